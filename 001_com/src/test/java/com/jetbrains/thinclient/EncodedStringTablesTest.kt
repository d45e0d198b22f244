package com.jetbrains.thinclient

import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll
import org.junit.jupiter.api.assertThrows

/** These classes unpack an encoded string table that is empty in this tree, so they fail when they are loaded. */
class EncodedStringTablesTest {
  @Test
  fun classesWithAnEmptyTableFailAtLoad() {
    val names = listOf(
      "com.jetbrains.thinclient.actions.internal.LaunchTransferBlock",
      "com.jetbrains.thinclient.fs.ThinClientVirtualFile",
      "com.jetbrains.thinclient.diagnostics.ThinClientLogProvider",
      "com.jetbrains.thinclient.options.ThinClientRemoteConfigurable",
      "com.jetbrains.thinclient.cef.FrontendCefResourceHandler",
      "com.jetbrains.thinclient.link.ConnectionTrackerCollector",
      "com.jetbrains.thinclient.quickDoc.ThinClientDocumentationTarget",
    )
    assertAll(names.map { name ->
      {
        val error = assertThrows<ExceptionInInitializerError> { Class.forName(name, true, javaClass.classLoader) }
        assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      }
    })
  }
}
