// Stand-in for the host platform: keeps a Mac from napping; the returned runnable ends the activity (no Mac here, so it ends nothing).
package com.intellij.ui.mac.foundation

object MacUtil {
  @JvmStatic fun wakeUpNeo(reason: String): Runnable = Runnable {}
}
