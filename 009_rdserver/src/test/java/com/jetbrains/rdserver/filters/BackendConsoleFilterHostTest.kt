package com.jetbrains.rdserver.filters

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.filters.HyperlinkInfo
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FilterContext
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.getProtocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.SwingUtilities

// Registered in the test descriptor: links every "Foo.kt" of a console line
class FileLinkFilterProvider : ConsoleFilterProvider {
  override fun getDefaultFilters(project: Project): Array<Filter> = arrayOf(Filter { line, entireLength ->
    val at = line.indexOf("Foo.kt")
    if (at < 0) null
    else {
      val start = entireLength - line.length + at
      Filter.Result(listOf(Filter.ResultItem(start, start + 6, HyperlinkInfo { }, null, null)))
    }
  })
}

class BackendConsoleFilterHostTest {
  @TempDir lateinit var dir: Path
  private val session by lazy {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())!!
    RemoteProjectSessionImpl(RemoteAppSessionImpl(Protocol("filters"), ClientId("filters"), isController = true), project).also { ClientSessionsManager.registerProjectSession(it) }
  }

  @Test
  fun consoleTextGetsTheLinksOfTheRegisteredFilters() {
    // A remote client's service: the host's own client has none
    assertNull(session.project.getService(BackendConsoleFilterHost::class.java))
    assertNotNull(ClientId.withClientId(session.clientId) { session.project.getService(BackendConsoleFilterHost::class.java) })
    SwingUtilities.invokeAndWait { }
    val model = getProtocolModel(session).filterProviderModel
    val result = runBlocking { model.applyFilter.startSuspending(FilterContext("plain line\nat Foo.kt:12\n", FilterKind.Console)) }
    assertEquals(1, result.size)
    val link = result.single()
    assertTrue(link is FilterHyperlinkModel)
    assertEquals(14, link.start)
    assertEquals(20, link.end)
    assertEquals("HYPERLINK_ATTRIBUTES", link.key.externalName)
  }

  @Test
  fun stackTraceKindAsksNoConsoleFilter() {
    ClientId.withClientId(session.clientId) { session.project.getService(BackendConsoleFilterHost::class.java) }
    SwingUtilities.invokeAndWait { }
    val model = getProtocolModel(session).filterProviderModel
    val result = runBlocking { model.applyFilter.startSuspending(FilterContext("at Foo.kt:12\n", FilterKind.StackTrace)) }
    assertTrue(result.isEmpty())
  }
}
