// Stand-in for the host platform: the product information.
package com.intellij.openapi.application

abstract class ApplicationInfo {
  companion object {
    @JvmStatic fun getInstance(): ApplicationInfo = com.intellij.openapi.application.impl.ApplicationInfoImpl.getShadowInstance()
  }
}
