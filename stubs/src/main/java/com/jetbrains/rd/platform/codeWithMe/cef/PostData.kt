// Stand-in for the host platform: reading a CEF request body.
package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement
import java.io.ByteArrayOutputStream
import java.util.Vector

fun CefPostData?.asByteArray(): ByteArray? {
  if (this == null) return null
  val elements = Vector<CefPostDataElement>().also { getElements(it) }
  val out = ByteArrayOutputStream()
  for (element in elements) {
    val bytes = ByteArray(element.bytesCount)
    val n = element.getBytes(bytes.size, bytes)
    out.write(bytes, 0, n)
  }
  return out.toByteArray()
}
