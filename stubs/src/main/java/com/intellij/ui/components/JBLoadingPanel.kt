// Stand-in for the host platform: a panel that shows a loading text until its content is ready; added components go to its content panel.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.Component
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants

open class JBLoadingPanel(manager: LayoutManager?, @Suppress("UNUSED_PARAMETER") parent: Disposable) : JPanel(BorderLayout()) {
  val contentPanel: JPanel = JPanel(manager)
  private val loadingLabel = JLabel("Loading...", SwingConstants.CENTER)

  var isLoading: Boolean = false
    private set

  init {
    super.addImpl(contentPanel, BorderLayout.CENTER, -1)
  }

  fun startLoading() {
    if (isLoading) return
    isLoading = true
    remove(contentPanel)
    super.addImpl(loadingLabel, BorderLayout.CENTER, -1)
    revalidate()
  }

  fun stopLoading() {
    if (!isLoading) return
    isLoading = false
    remove(loadingLabel)
    super.addImpl(contentPanel, BorderLayout.CENTER, -1)
    revalidate()
  }

  override fun addImpl(comp: Component, constraints: Any?, index: Int) {
    contentPanel.add(comp, constraints, index)
  }
}
