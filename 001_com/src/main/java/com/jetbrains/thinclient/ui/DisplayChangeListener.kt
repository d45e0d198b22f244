package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.AWTEvent
import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.awt.event.AWTEventListener
import java.awt.event.WindowEvent

// Calls the listener when the bounds or scale of the screens change, while the lifetime lives.
// AWT announces no such change, so the screens are compared each time a window is activated.
fun addDisplayChangeListener(lifetime: Lifetime, listener: () -> Unit) {
  var screens = currentScreens()
  val awtListener = AWTEventListener { event ->
    if (event.id != WindowEvent.WINDOW_ACTIVATED) return@AWTEventListener
    val now = currentScreens()
    if (now != screens) {
      screens = now
      listener()
    }
  }
  lifetime.bracketIfAlive({ Toolkit.getDefaultToolkit().addAWTEventListener(awtListener, AWTEvent.WINDOW_EVENT_MASK) },
                          { Toolkit.getDefaultToolkit().removeAWTEventListener(awtListener) })
}

private fun currentScreens(): List<Any> =
  if (GraphicsEnvironment.isHeadless()) emptyList()
  else GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices.map { it.defaultConfiguration.let { c -> c.bounds to c.defaultTransform.scaleX } }
