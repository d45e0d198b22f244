package com.intellij.cwm.plugin.license

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The licence service of a project; there is no licence server here, so it never accepts. */
class LicenseService {
  private val valid = Property(false)

  fun isLicenseValid(): IPropertyView<Boolean> = valid
}

class LicenseKeyChecker {
  /** Keys given by the setting `cwm.license.keys` (comma-separated). */
  val licenseKeys: List<String>
    get() = System.getProperty("cwm.license.keys").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

  fun getLicenseService(project: Project): LicenseService = LicenseService()
}

object LicenseHolder {
  val checker = LicenseKeyChecker()
}
