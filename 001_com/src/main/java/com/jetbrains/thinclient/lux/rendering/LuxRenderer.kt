package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.ide.model.LxImage
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.AlphaComposite
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

// Draws what the host sends for a panel into a bitmap of the panel's size, and paints the bitmap
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  @Volatile private var bitmap: BufferedImage? = null

  init {
    graphics.images.advise(lifetime) { drawImage(it) }
    lifetime.onTermination { bitmap = null }
  }

  /** Makes the bitmap match the panel's size, keeping what it holds. */
  fun updateRenderer() {
    val width = panel.width
    val height = panel.height
    if (width <= 0 || height <= 0) return
    val old = bitmap
    if (old != null && old.width == width && old.height == height) return
    val new = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    if (old != null) {
      val g = new.createGraphics()
      g.drawImage(old, 0, 0, null)
      g.dispose()
    }
    bitmap = new
  }

  private fun drawImage(image: LxImage) {
    val target = bitmap ?: return
    val source = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_ARGB)
    source.setRGB(0, 0, image.width, image.height, image.pixels, 0, image.width)
    val g = target.createGraphics()
    g.composite = AlphaComposite.Src
    g.drawImage(source, image.x, image.y, null)
    g.dispose()
    val bounds = Rectangle(image.x, image.y, image.width, image.height)
    panel.repaint(bounds)
    for (l in listeners) l.imageDrawn(bounds)
  }

  fun draw(g: Graphics2D) {
    bitmap?.let { g.drawImage(it, 0, 0, null) }
  }

  val bitmapSizeInBytes: Long
    get() = bitmap?.let { it.width.toLong() * it.height * 4 } ?: 0L
}
