package com.jetbrains.rdserver.jba

import com.intellij.codeWithMe.ClientId
import com.intellij.ui.JBAccountInfoService
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.JbaAuthDataModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class BackendJbaInfoModelHostTest {
  private val protocol = Protocol("test")
  private val session = RemoteAppSessionImpl(protocol, ClientId("jba"), isController = true)

  @Test
  fun userDataFollowsTheClientsAuthData() {
    val host = BackendJbaInfoModelHost.getInstance(session)
    assertNull(host.userData.value)
    protocol.jbaInfoModel.jbaAuthData.value = JbaAuthDataModel(JbaUserModel("42", "guest", null, "Guest"), "token")
    assertEquals("guest", host.userData.value?.loginName)
    assertEquals("token", host.idToken.value)
  }

  @Test
  fun loginIsAskedOfTheClientWithTheConvertedMode() {
    var askedMode: LoginModeModel? = null
    protocol.jbaInfoModel.performLogin.set { params ->
      askedMode = params.mode
      LoginResultModel(null, "refused")
    }
    val result = runBlocking { BackendJbaInfoModelHost.getInstance(session).performLogin(JBAccountInfoService.LoginMode.BROWSER, null) }
    assertEquals(LoginModeModel.BROWSER, askedMode)
    assertEquals(JBAccountInfoService.LoginResult.LoginFailed("refused"), result)
  }
}
