// Stand-in for the host platform: the product information (setting `idea.is.eap`, default false).
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() {
  val isEAP: Boolean get() = System.getProperty("idea.is.eap")?.toBoolean() ?: false

  companion object {
    private val shadow = ApplicationInfoImpl()

    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = shadow
  }
}
