// Stand-in for the host platform: conversions between AWT geometry and the lux models.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxCursor
import com.jetbrains.rd.ide.model.LxPoint
import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rd.ide.model.LxSize
import java.awt.Cursor
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle

fun LxSize.fromLx(): Dimension = Dimension(width, height)

fun Dimension.toLx(): LxSize = LxSize(width, height)

fun Point.toLx(): LxPoint = LxPoint(x, y)

fun LxRectangle.fromLx(): Rectangle = Rectangle(x, y, width, height)

fun Rectangle.toLx(): LxRectangle = LxRectangle(x, y, width, height)

fun LxCursor.fromLx(): Cursor = Cursor.getPredefinedCursor(type)
