// Stand-in for the host platform: builder of a "got it" balloon with a header, text and links.
package com.intellij.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonBuilder
import com.intellij.openapi.ui.popup.WindowBalloon
import javax.swing.JLabel
import javax.swing.JPanel

class GotItTextBuilder {
  internal val links = LinkedHashMap<String, () -> Unit>()

  fun link(text: String, action: () -> Unit): String {
    links[text] = action
    return text
  }
}

class GotItComponentBuilder(textSupplier: GotItTextBuilder.() -> String) {
  private val textBuilder = GotItTextBuilder()
  private val text = textBuilder.textSupplier()
  private var header = ""
  private var showButton = true

  fun withHeader(header: String): GotItComponentBuilder = apply { this.header = header }
  fun showButton(show: Boolean): GotItComponentBuilder = apply { showButton = show }

  fun build(parentDisposable: Any, builder: BalloonBuilder.() -> Unit): Balloon {
    // Here the configured builder, the links, the button flag and parentDisposable go unused,
    // while the platform balloon applies them.
    BalloonBuilder().builder()
    val panel = JPanel()
    panel.add(JLabel(header))
    panel.add(JLabel(text))
    return WindowBalloon(panel)
  }
}
