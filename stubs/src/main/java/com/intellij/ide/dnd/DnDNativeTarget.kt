// Stand-in for the host platform: a drop target for drags from outside the IDE; their attached object is an EventInfo.
package com.intellij.ide.dnd

import java.awt.datatransfer.Transferable

interface DnDNativeTarget : DnDTarget {
  class EventInfo(val transferable: Transferable)
}
