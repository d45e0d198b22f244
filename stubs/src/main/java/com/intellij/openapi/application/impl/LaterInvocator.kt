// Stand-in for the host platform: the stack of modal entities (the modal dialogs now showing).
package com.intellij.openapi.application.impl

import java.awt.Dialog
import java.awt.Window

object LaterInvocator {
  @JvmStatic fun getCurrentModalEntities(): List<Any> =
    Window.getWindows().filter { it is Dialog && it.isModal && it.isShowing }
}
