// Stand-in for the host platform: colours the attributed parts of backend HTML (no colour scheme here, so the markup stays as sent).
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic fun highlightAttributedParts(html: String): String = html
}
