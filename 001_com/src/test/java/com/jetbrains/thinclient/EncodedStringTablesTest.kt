package com.jetbrains.thinclient

import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll
import org.junit.jupiter.api.assertThrows

/**
 * These classes unpack an encoded string table that is empty in this tree, so they fail when they are loaded: the one
 * list of 001's load failures (recorded in the README; the tables are left as they are).
 */
class EncodedStringTablesTest {
  @Test
  fun classesWithAnEmptyTableFailAtLoad() {
    val names = listOf(
      "com.jetbrains.codeWithMe.encoding.BitString",
      "com.jetbrains.crypt.BeanDescriber",
      "com.jetbrains.crypt.ConfigSection",
      "com.jetbrains.crypto.ecc.CurveMath",
      "com.jetbrains.prime.RandomPrimeGenerator",
      "com.jetbrains.crypt.shaded.vendor.lib.crypto.engines.FieldCodec",
      "com.jetbrains.thinclient.actions.internal.LaunchTransferBlock",
      "com.jetbrains.thinclient.diagnostics.ThinClientLogProvider",
      "com.jetbrains.thinclient.cef.FrontendCefResourceHandler",
      "com.jetbrains.thinclient.link.ConnectionTrackerCollector",
      "com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget",
      "com.jetbrains.thinclient.options.ThinClientRemoteConfigurable",
      "com.jetbrains.thinclient.fs.ThinClientVirtualFile",
      "com.jetbrains.thinclient.unattendedHost.controlCenter.ui.HostLabelDropdown",
      "com.jetbrains.thinclient.reconnect.ThinClientConnector",
      "com.jetbrains.thinclient.reconnect.ConnectRetryLoop",
      "com.jetbrains.thinclient.reconnect.ReconnectWatcher",
      "com.jetbrains.thinclient.reconnect.ConnectionLifecycle",
      "com.jetbrains.thinclient.reconnect.SessionStarter",
      "com.intellij.ide.session.core.Z.Gz",
      "com.jetbrains.thinclient.sshAgentProxy.SshAgentProxyEndPoint",
      "com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog",
      "com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource",
      "com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter",
      "com.jetbrains.thinclient.lux.service.AreaPainter",
      "com.intellij.platform.kernel.frontend.split.ClientCausalityRequestInterceptor",
      "com.intellij.ide.session.SessionContext",
      "com.intellij.ide.session.SessionSettings",
      "com.intellij.ide.session.MachineIdProvider",
      "com.intellij.ide.session.LicenseNotification",
      "com.intellij.ide.session.json.SessionJsonReader",
      "com.intellij.ide.session.pages.PageList",
      "com.intellij.ide.session.FeedbackReporter",
      "com.intellij.ide.session.ReflectiveRemoteProxy",
      "com.intellij.ide.session.LicenseTicketRequest",
      "com.intellij.ide.snapshot.ReportWriter",
      "com.jetbrains.crypt.TicketRpcStub",
      "com.jetbrains.crypt.XmlResponseCodec",
      "com.intellij.ide.about.SubscriptionHub",
      "com.intellij.ide.about.ExternalLinkPanel",
      "com.intellij.ide.about.RemoteApplicationInfo",
      "com.intellij.ide.about.G.G",
      "com.intellij.ide.agreement.EulaUpdater",
      "com.intellij.ide.statistics.log.AbstractPageStore",
      "com.intellij.ide.settings.panel.LicenseListPanel",
      "com.intellij.ide.settings.panel.NotificationBannerPanel",
      "com.intellij.ide.settings.panel.OptionsPanel",
      "com.intellij.ide.codewithme.bridge.ClientSessionBridge",
      "com.intellij.ide.codewithme.bridge.ConsentDialogs",
      "com.intellij.ide.codewithme.bridge.ConsentPanel",
      "com.intellij.ide.dialogs.ConsentDialog",
      "com.intellij.ide.dialogs.SubscriptionPanel",
      "com.intellij.ide.dialogs.PluginListCellRenderer",
      "com.intellij.ide.dialogs.DialogPresenter",
      "com.intellij.ide.dialogs.OnboardingDialog",
      "com.intellij.ide.c.l.Gk",
      "com.intellij.ide.dialogs.G.A",
      "com.intellij.ide.dialogs.G.Y",
      "com.intellij.ide.dialogs.G.H",
      "com.intellij.ide.dialogs.G.V",
      "com.intellij.ide.dialogs.G.e",
      "com.intellij.ide.c.l.Gz",
      "com.intellij.ide.c.l.l",
      "com.intellij.ide.c.l.c.GJ",
      "com.intellij.ide.c.l.c.t",
    )
    assertAll(names.map { name ->
      {
        val error = assertThrows<ExceptionInInitializerError> { Class.forName(name, true, javaClass.classLoader) }
        assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      }
    })
  }
}
