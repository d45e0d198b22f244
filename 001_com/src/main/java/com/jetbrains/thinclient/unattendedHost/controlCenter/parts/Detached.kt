package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

@Volatile private var detached = false

/** Whether the control-centre popup is detached from the toolbar. */
fun isDetached(): Boolean = detached

fun setDetached(value: Boolean) {
  detached = value
}
