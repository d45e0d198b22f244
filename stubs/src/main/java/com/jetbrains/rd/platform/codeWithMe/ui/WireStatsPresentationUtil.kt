// Stand-in for the host platform: the text that shows the registered wires.
package com.jetbrains.rd.platform.codeWithMe.ui

object WireStatsPresentationUtil {
  @JvmStatic fun getWireStatsPresentableText(wires: Collection<Any>): String = wires.joinToString("\n")
}
