package com.jetbrains.rd.platform.codeWithMe

import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll
import org.junit.jupiter.api.assertThrows

/** These classes read an encoded string table that is empty in this tree, so they fail when they are loaded. */
class EncodedStringTablesTest {
  @Test
  fun classesWithAnEmptyTableFailAtLoad() {
    val names = listOf(
      "com.jetbrains.rd.platform.codeWithMe.state.ConnectionStateManager",
      "com.jetbrains.rd.platform.codeWithMe.diagnostics2.LockedProperty",
      "com.jetbrains.rd.platform.codeWithMe.diagnostics2.ReliableChannelSender",
      "com.jetbrains.rd.platform.codeWithMe.transport.QueuedByteChannel",
      "com.jetbrains.rd.platform.codeWithMe.transport.ByteChannelFrameTransport",
      "com.jetbrains.rd.platform.codeWithMe.transport.ChannelWatcherKt",
      "com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketWrapper",
      "com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.SocketWrapperForPort",
      "com.jetbrains.rd.platform.codeWithMe.session.connect.TransportCreatorRegistry",
      "com.jetbrains.rd.platform.codeWithMe.session.connect.ConnectSessionJob",
      "com.jetbrains.rd.platform.codeWithMe.network.quic.StunConnector",
      "com.jetbrains.rd.platform.codeWithMe.network.quic.QuicClientStreamTransport",
      "com.jetbrains.rd.platform.codeWithMe.network.turn.KeepAliveLoop",
      "com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionHandler",
      "com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigInternalWidgetModel",
      "com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.ConnectionConfigInternalWidgetTab",
      "com.jetbrains.rd.platform.codeWithMe.blockmap.DirMerger",
      "com.jetbrains.codeWithMe.certpath.CertPathFactory",
      "com.jetbrains.codeWithMe.certpath.SignedLicense",
    )
    assertAll(names.map { name ->
      {
        val error = assertThrows<ExceptionInInitializerError> { Class.forName(name, true, javaClass.classLoader) }
        assertInstanceOf(IndexOutOfBoundsException::class.java, error.cause, name)
      }
    })
  }
}
