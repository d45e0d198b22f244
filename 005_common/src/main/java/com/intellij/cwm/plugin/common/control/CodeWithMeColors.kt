package com.intellij.cwm.plugin.common.control

import com.intellij.openapi.editor.markup.TextAttributes
import com.jetbrains.codeWithMe.model.RdUserModel
import java.awt.Color

/** The colours users are told apart by: each user has a bucket of the palette. */
object CodeWithMeColors {
  private val palette = listOf(
    Color(0x3574F0), Color(0xE55765), Color(0x5FB865), Color(0xE08855),
    Color(0x955AE0), Color(0x2FC2B6), Color(0xD6AE58), Color(0xDB58B1),
  )

  fun getColor(colorBucket: Int): Color = palette[Math.floorMod(colorBucket, palette.size)]

  /** The bucket chosen by the name, or the next one that no user holds yet. */
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    val first = Math.floorMod(userName.hashCode(), palette.size)
    return (0 until palette.size).map { (first + it) % palette.size }.firstOrNull { it !in occupiedBuckets } ?: first
  }

  fun getMarkerAttributes(user: RdUserModel): TextAttributes =
    TextAttributes(foregroundColor = Color.WHITE, backgroundColor = getColor(user.colorBucket))
}

fun getBackgroundColor(user: RdUserModel): Color = CodeWithMeColors.getColor(user.colorBucket)
