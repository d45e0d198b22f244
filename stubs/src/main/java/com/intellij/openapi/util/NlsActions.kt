// Stand-in for the host platform: localisation markers for action texts.
package com.intellij.openapi.util

object NlsActions {
  @Retention(AnnotationRetention.SOURCE)
  annotation class ActionText
}
