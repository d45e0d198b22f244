// Stand-in for the host platform: the standard text attribute keys of code insight.
package com.intellij.openapi.editor.colors

object CodeInsightColors {
  @JvmField val HYPERLINK_ATTRIBUTES: TextAttributesKey = TextAttributesKey.createTextAttributesKey("HYPERLINK_ATTRIBUTES")
  @JvmField val FOLLOWED_HYPERLINK_ATTRIBUTES: TextAttributesKey = TextAttributesKey.createTextAttributesKey("FOLLOWED_HYPERLINK_ATTRIBUTES")
}
