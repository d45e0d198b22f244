// Stand-in for the host platform: common button texts.
package com.intellij

object CommonBundle {
  @JvmStatic fun getCancelButtonText(): String = "Cancel"
  @JvmStatic fun getOkButtonText(): String = "OK"
}
