// Stand-in for the host platform: marks what handles paste in a component.
package com.intellij.ide

interface PasteProvider
