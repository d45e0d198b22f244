/*
 * Drives call-window and joining-call actions on one session. It checks their effects on the
 * session's properties and on the call-window signal. Each test gets a new session and a listener
 * that records each requested project until the lifetime ends after the test.
 */
package com.intellij.cwm.plugin.common.telephony

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TelephonyTest {
  /**
   * A project stub whose service lookups all return null.
   */
  private val project = object : Project {
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }
  private val session = TelephonySession(project)
  private val lifetime = LifetimeDefinition()
  private val opened = ArrayList<Project>().also { list -> OpenCallWindowAction.callWindowRequested.advise(lifetime) { list.add(it) } }

  @AfterEach
  fun end() = lifetime.terminate()

  @Test
  fun callWindowOpensOnlyWhenTheCallIsNotInABrowser() = runBlocking {
    OpenCallWindowIfNotInBrowser(session).run()
    session.isCallInBrowser.set(true)
    OpenCallWindowIfNotInBrowser(session).run()
    OpenCallWindow(session).run()

    // Only the first conditional run and the unconditional run open a window.
    assertEquals(listOf(project, project), opened)
  }

  @Test
  fun joiningCallTurnsIntoJoinedConference() = runBlocking {
    ResetJoiningCall(session).run()
    assertFalse(session.conferenceJoined.value)

    session.joiningCall.set(true)
    ResetJoiningCall(session).run()
    assertTrue(session.conferenceJoined.value)
    assertFalse(session.joiningCall.value)
  }
}
