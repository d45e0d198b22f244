// Stand-in for the host platform: marks what handles cut in a component.
package com.intellij.ide

interface CutProvider
