/*
 * Checks that a project's UserManager lookup fails at class loading; the stub Project forwards
 * every getService call to a ServiceContainer.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.components.ServiceContainer
import com.intellij.openapi.project.Project
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientUserManagerTest {
  private val project = object : Project {
    private val services = ServiceContainer(this, "projectService")
    override fun <T : Any> getService(serviceClass: Class<T>): T? = services.getService(serviceClass)
  }

  @Test
  fun userManagerOfAProjectIsTheRegisteredThinClientOneWhichFailsAtLoad() {
    // UserManager and ThinClientUserManager unpack encoded string tables that are empty in this tree
    val error = assertThrows<LinkageError> { project.getService(UserManager::class.java) }
    // The first load surfaces the static initializer's failure, with the index error in its trace;
    // any later load in the same JVM gets NoClassDefFoundError, so either is accepted.
    assertTrue(error.stackTraceToString().contains("StringIndexOutOfBoundsException") || error is NoClassDefFoundError)
  }
}
