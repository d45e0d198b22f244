/*
 * Turns a string into a rich text of one part, with an optional foreground color.
 */
package com.jetbrains.rdserver

import com.jetbrains.ide.model.uiautomation.RichText
import com.jetbrains.ide.model.uiautomation.RichTextPart
import java.awt.Color

fun String.toRichText(foreground: Color? = null): RichText = RichText(listOf(RichTextPart(this, foreground)))
