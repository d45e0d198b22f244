// Stand-in for the host platform: holder of the application.
package com.intellij.openapi.application

object ApplicationManager {
  @Volatile private var application: Application? = null

  @JvmStatic fun getApplication(): Application = application ?: synchronized(this) {
    application ?: StandInApplication().also { application = it }
  }

  @JvmStatic fun setApplication(app: Application) {
    application = app
  }
}
