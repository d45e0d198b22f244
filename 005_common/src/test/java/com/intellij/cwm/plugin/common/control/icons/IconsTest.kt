package com.intellij.cwm.plugin.common.control.icons

import java.awt.Color
import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class IconsTest {
  private fun paint(icon: Icon, size: Int, x: Int = 0, y: Int = 0): BufferedImage {
    val image = BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB)
    val g = image.createGraphics()
    icon.paintIcon(JLabel(), g, x, y)
    g.dispose()
    return image
  }

  @Test
  fun followedIconPaintsThreeBarsAtTheBottom() {
    val icon = FollowedIcon.create().apply { color = Color.RED }
    val image = paint(icon, 24)

    assertEquals(16, icon.iconWidth)
    assertEquals(24, icon.iconHeight)
    assertEquals(Color.RED.rgb, image.getRGB(1, 23))
    assertEquals(0, image.getRGB(5, 23))
    assertEquals(Color.RED.rgb, image.getRGB(7, 23))
    assertEquals(Color.RED.rgb, image.getRGB(14, 23))
    assertEquals(0, image.getRGB(7, 10))
  }

  @Test
  fun fullSyncIconPaintsOneBarInGrayWithoutAColour() {
    val image = paint(FullSyncIcon.create(), 24)

    assertEquals(Color.GRAY.rgb, image.getRGB(8, 23))
    assertEquals(0, image.getRGB(8, 10))
  }

  @Test
  fun barsMoveWithThePaintPosition() {
    val followed = paint(FollowedIcon.create().apply { color = Color.RED }, 40, 3, 10)
    val fullSync = paint(FullSyncIcon.create(), 40, 3, 10)

    assertEquals(Color.RED.rgb, followed.getRGB(4, 33))
    assertEquals(0, followed.getRGB(4, 23))
    assertEquals(Color.GRAY.rgb, fullSync.getRGB(4, 33))
    assertEquals(0, fullSync.getRGB(4, 23))
  }

  @Test
  fun newUiIconsPaintARingAroundTheirArea() {
    val icon = FullSyncIcon.createNewUi().apply { color = Color.BLUE }
    val image = paint(icon, 30, 5, 5)

    assertEquals(Color.BLUE.rgb, image.getRGB(15, 1))
    assertEquals(0, image.getRGB(15, 15))
    val followed = paint(FollowedIcon.createNewUi().apply { color = Color.BLUE }, 30, 5, 5)
    assertTrue((0 until 30).any { followed.getRGB(it, 1) != 0 })
    assertEquals(0, followed.getRGB(15, 15))
  }
}
