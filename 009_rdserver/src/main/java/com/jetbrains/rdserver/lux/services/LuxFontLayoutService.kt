package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.editor.impl.view.FontLayoutService
import java.awt.FontMetrics

// Text measurement on a remote host: the client draws the text, the host keeps the original measures
internal class LuxFontLayoutService(private val delegate: FontLayoutService) : FontLayoutService() {
  override fun charWidth(fontMetrics: FontMetrics, c: Int): Int = delegate.charWidth(fontMetrics, c)
}
