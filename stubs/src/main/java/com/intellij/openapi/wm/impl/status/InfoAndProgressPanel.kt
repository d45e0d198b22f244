// Stand-in for the host platform: the status bar's progress panel and the client property of its fake balloon.
package com.intellij.openapi.wm.impl.status

class InfoAndProgressPanel {
  companion object {
    @JvmField val FAKE_BALLOON: Any = Any()
  }
}
