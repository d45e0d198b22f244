package com.intellij.ide.session;

/** Properties read by the machine id's WMI query. */
enum WmiProperty {
  Manufacturer, Model
}
