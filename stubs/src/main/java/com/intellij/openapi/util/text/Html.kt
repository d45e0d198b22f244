// Stand-in for the host platform: small HTML builders.
package com.intellij.openapi.util.text

open class HtmlChunk internal constructor(private val html: String) {
  open fun wrapWith(tag: String): HtmlChunk = HtmlChunk("<$tag>$html</$tag>")

  fun wrapWith(element: Element): HtmlChunk = HtmlChunk("<${element.tag}${element.attributes}>$html</${element.tag}>")

  override fun toString(): String = html

  class Element internal constructor(val tag: String, private val content: String = "", internal val attributes: String = "") :
    HtmlChunk(if (content.isEmpty()) "<$tag$attributes/>" else "<$tag$attributes>$content</$tag>") {
    fun addRaw(raw: String): Element = Element(tag, content + raw)
  }

  companion object {
    @JvmStatic fun text(text: String): HtmlChunk =
      HtmlChunk(text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))

    @JvmStatic fun html(): Element = Element("html")
    @JvmStatic fun body(): Element = Element("body")
    @JvmStatic fun tag(tag: String): Element = Element(tag)
    @JvmStatic fun raw(html: String): HtmlChunk = HtmlChunk(html)
    @JvmStatic fun br(): Element = Element("br")
    @JvmStatic fun div(style: String): Element = Element("div", attributes = " style=\"$style\"")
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
