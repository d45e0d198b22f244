// Stand-in for the host platform: the product information (settings `idea.is.eap`, default false; `idea.subscription.form.id`, `idea.subscription.tips`).
package com.intellij.openapi.application.impl

class ApplicationInfoImpl private constructor() : com.intellij.openapi.application.ex.ApplicationInfoEx() {
  override val isEAP: Boolean get() = System.getProperty("idea.is.eap")?.toBoolean() ?: false

  /** The build, from `idea.product.code` and `idea.build.number`. */
  fun getBuild(): com.intellij.openapi.util.BuildNumber =
    com.intellij.openapi.util.BuildNumber(System.getProperty("idea.product.code", ""), System.getProperty("idea.build.number", ""))

  override fun getMajorReleaseBuildDate(): java.util.Calendar = java.util.Calendar.getInstance()

  fun getVersionName(): String = com.intellij.openapi.application.ApplicationNamesInfo.getInstance().getFullProductName()

  /** The product name with the build, from `idea.build.number`. */
  fun getFullApplicationName(): String = "${getVersionName()} ${System.getProperty("idea.build.number", "")}".trim()

  override fun getSubscriptionFormId(): String? = System.getProperty("idea.subscription.form.id")

  override fun areSubscriptionTipsAvailable(): Boolean = System.getProperty("idea.subscription.tips")?.toBoolean() ?: false

  companion object {
    private val shadow = ApplicationInfoImpl()

    @JvmStatic fun getShadowInstance(): ApplicationInfoImpl = shadow
  }
}
