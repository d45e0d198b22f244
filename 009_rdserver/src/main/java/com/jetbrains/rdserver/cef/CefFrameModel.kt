/*
 * Adapts a model frame into a CefFrame that reads identifier, name and URL straight from it.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrame
import org.cef.browser.CefFrame

internal fun fromModel(frame: RdCefFrame): CefFrame = object : CefFrame {
  override fun getIdentifier(): String = frame.identifier
  override fun getName(): String? = frame.name
  override fun getURL(): String? = frame.url
}
