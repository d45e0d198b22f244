package com.jetbrains.thinclient.settings

import com.intellij.openapi.application.StandInApplication
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

class FrontendSettingsControllerTest {
  @Test
  fun applicationControllerFromTheDescriptorMakesFrontendControllersForProjects() {
    val controller = StandInApplication().getService(DelegatedSettingsController::class.java)
    val appController = assertInstanceOf(FrontendSettingsController::class.java, controller)
    val project = object : Project {
      override fun <T : Any> getService(serviceClass: Class<T>): T? = null
    }
    assertInstanceOf(FrontendSettingsController::class.java, appController.createProjectController(project))
  }
}
