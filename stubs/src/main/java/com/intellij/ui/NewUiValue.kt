// Stand-in for the host platform: the new-UI switch, overridable for one session.
package com.intellij.ui

object NewUiValue {
  @JvmStatic fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    System.setProperty("ide.experimental.ui", newUi.toString())
  }
}
