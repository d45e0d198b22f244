// Stand-in for the host platform: what a drag carries.
package com.intellij.ide.dnd

class DnDDragStartBean(val attachedObject: Any)
