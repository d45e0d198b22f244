package com.intellij.cwm.plugin.license2

import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PluginLoadTest {
  private val project = object : Project {
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  @Test
  fun withoutAKeyOrLicenceServiceTheCheckFallsToTheUserCountWhoseManagerFailsAtLoad() {
    assertTrue(System.getProperty("cwm.license.keys").isNullOrEmpty())
    val error = assertThrows<LinkageError> { LicenseChecker.instance.isLicensed(project) }
    assertTrue(error.stackTraceToString().contains("com.intellij.cwm.plugin.common.users.UserManager"))
  }
}
