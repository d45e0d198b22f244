// Stand-in for the host platform: marks a view that can show a selected file.
package com.intellij.ide

interface SelectInTarget
