// Stand-in for the host platform: a component drags are dropped on.
package com.intellij.ide.dnd

interface DnDTarget {
  fun drop(event: DnDEvent)
}
