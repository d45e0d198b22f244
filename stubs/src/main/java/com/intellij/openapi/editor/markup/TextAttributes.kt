// Stand-in for the host platform: colours and font type of a text range.
package com.intellij.openapi.editor.markup

import java.awt.Color
import java.awt.Font

open class TextAttributes(
  var foregroundColor: Color? = null,
  var backgroundColor: Color? = null,
  var effectColor: Color? = null,
  var fontType: Int = Font.PLAIN,
)
