// Stand-in for the host platform: Swing helpers.
package com.intellij.util.ui

import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities

object UIUtil {
  @JvmStatic fun getLabelDisabledForeground(): java.awt.Color =
    javax.swing.UIManager.getColor("Label.disabledForeground") ?: java.awt.Color.GRAY

  @JvmStatic fun isUnderDarcula(): Boolean = javax.swing.UIManager.getLookAndFeel()?.name?.contains("Darcula") ?: false

  @JvmStatic fun getListBackground(): java.awt.Color = javax.swing.UIManager.getColor("List.background") ?: java.awt.Color.WHITE

  @JvmStatic fun getListBackground(selected: Boolean, focused: Boolean): java.awt.Color =
    if (selected) javax.swing.UIManager.getColor("List.selectionBackground") ?: java.awt.Color(0x2675BF) else getListBackground()

  @JvmStatic fun getListForeground(selected: Boolean, focused: Boolean): java.awt.Color =
    (if (selected) javax.swing.UIManager.getColor("List.selectionForeground") else javax.swing.UIManager.getColor("List.foreground"))
      ?: if (selected) java.awt.Color.WHITE else java.awt.Color.BLACK

  /** CSS rules giving the body the font and colour and links the link colour. */
  @JvmStatic fun getCssFontDeclaration(font: java.awt.Font, fgColor: java.awt.Color?, linkColor: java.awt.Color?, liImg: String?): String {
    fun hex(c: java.awt.Color) = String.format("#%02x%02x%02x", c.red, c.green, c.blue)
    val body = "body, div, td, p {font-family:${font.family}; font-size:${font.size}pt;" + (fgColor?.let { " color:${hex(it)};" } ?: "") + "}"
    val link = linkColor?.let { " a {color:${hex(it)};}" } ?: ""
    val li = liImg?.let { " li {list-style-image:url($it);}" } ?: ""
    return "<style>$body$link$li</style>"
  }

  /** Index of the mnemonic character marked by '&' (or '_' as a fallback), in the text without the marker; -1 if none. */
  @JvmStatic fun getDisplayMnemonicIndex(text: String): Int {
    val at = text.indexOf('&').takeIf { it >= 0 && it + 1 < text.length } ?: return -1
    return at
  }

  @JvmStatic fun removeMnemonic(text: String): String {
    val at = text.indexOf('&')
    return if (at < 0) text else text.removeRange(at, at + 1)
  }

  private val fosterParents = java.util.Collections.synchronizedMap(java.util.WeakHashMap<java.awt.Window, Component>())

  @JvmStatic fun setFosterParent(window: java.awt.Window, parent: Component?) {
    if (parent == null) fosterParents.remove(window) else fosterParents[window] = parent
  }

  @JvmStatic fun getFosterParent(window: java.awt.Window): Component? = fosterParents[window]

  @JvmStatic fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }

  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }

  @JvmStatic fun invokeLaterIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeLater(runnable)
  }

  @JvmStatic fun setCursor(component: Component, cursor: java.awt.Cursor?) {
    component.cursor = cursor
  }

  @JvmStatic fun uiTraverser(component: Component?): com.intellij.util.containers.JBTreeTraverser<Component> =
    com.intellij.util.containers.JBTreeTraverser(component) { (it as? java.awt.Container)?.components?.asList().orEmpty() }

  @JvmStatic fun layoutRecursively(component: Component) {
    uiTraverser(component).preOrderDfsTraversal().forEach { it.doLayout() }
  }

  @JvmStatic fun toAlpha(color: java.awt.Color?, alpha: Int): java.awt.Color {
    val base = color ?: java.awt.Color.BLACK
    return java.awt.Color(base.red, base.green, base.blue, alpha)
  }
}
