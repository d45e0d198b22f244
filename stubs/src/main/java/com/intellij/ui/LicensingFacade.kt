// Stand-in for the host platform: the facade of the IDE licence; no licence is ever held here.
package com.intellij.ui

open class LicensingFacade {
  open fun getConfirmationStamp(productCode: String): String? = null

  companion object {
    @JvmStatic fun getInstance(): LicensingFacade? = null
  }
}
