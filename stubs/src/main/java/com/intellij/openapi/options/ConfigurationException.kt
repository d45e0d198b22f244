// Stand-in for the host platform: a settings page's refusal to apply.
package com.intellij.openapi.options

import com.intellij.openapi.util.text.HtmlChunk

open class ConfigurationException(message: String?, private val title: String = "Cannot Save Settings") : Exception(message) {
  fun getTitle(): String = title

  fun getMessageHtml(): HtmlChunk = HtmlChunk.text(message ?: "")
}
