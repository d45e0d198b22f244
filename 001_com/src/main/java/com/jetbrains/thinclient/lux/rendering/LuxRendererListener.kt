package com.jetbrains.thinclient.lux.rendering

import java.awt.Rectangle

// Told when the renderer has drawn what the host sent
interface LuxRendererListener {
  fun imageDrawn(bounds: Rectangle)
}
