// Stand-in for the host platform: the kind of a drag-and-drop.
package com.intellij.ide.dnd

enum class DnDAction { COPY, MOVE }
