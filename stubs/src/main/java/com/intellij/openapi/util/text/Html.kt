// Stand-in for the host platform: small HTML builders.
package com.intellij.openapi.util.text

open class HtmlChunk internal constructor(private val html: String) {
  open fun wrapWith(tag: String): HtmlChunk = HtmlChunk("<$tag>$html</$tag>")

  override fun toString(): String = html

  class Element internal constructor(val tag: String) : HtmlChunk("<$tag/>")

  companion object {
    @JvmStatic fun text(text: String): HtmlChunk =
      HtmlChunk(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))

    @JvmStatic fun html(): Element = Element("html")
    @JvmStatic fun br(): Element = Element("br")
  }
}

class HtmlBuilder {
  private val content = StringBuilder()

  fun append(text: String): HtmlBuilder = append(HtmlChunk.text(text))

  fun append(chunk: HtmlChunk): HtmlBuilder = apply { content.append(chunk) }

  fun br(): HtmlBuilder = append(HtmlChunk.br())

  fun wrapWith(element: HtmlChunk.Element): HtmlChunk = HtmlChunk(content.toString()).wrapWith(element.tag)

  override fun toString(): String = content.toString()
}
