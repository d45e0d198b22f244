package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JList

class BackendBePopupChooserBuilderTest {
  private val session = object : ClientAppSession {
    private val helper = BackendFeelLuckyUiHelper()
    override val isController: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getService(serviceClass: Class<T>): T? =
      if (serviceClass == BackendFeelLuckyUiHelper::class.java) helper as T else null
  }

  @Test
  fun createdPopupCarriesTheRecordedSettingsAndTellsListenersOnCancel() {
    val list = JList(arrayOf("a", "b"))
    val closed = mutableListOf<Boolean>()
    val popup = BackendBePopupChooserBuilder<String>(session, list)
      .setTitle("Choose")
      .setResizable(true)
      .addListener(object : JBPopupListener {
        override fun onClosed(event: LightweightWindowEvent) {
          closed.add(event.isOk)
        }
      })
      .createPopup()

    popup as BackendBeAbstractPopup
    assertEquals("Choose", popup.settings.title)
    assertTrue(popup.settings.resizable)
    assertSame(list, popup.settings.content)
    popup.cancel()
    assertEquals(listOf(false), closed)
  }
}
