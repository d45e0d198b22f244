/*
 * Follows clipboard text into the model and back out. Wrapping a StringSelection keeps its text
 * and no remote files, and an address made by toRemoteFileAddress carries the Client origin.
 * Extracting for Client keeps the remote file flavor, while extracting for Host drops it.
 */
package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SplitClipboardProcessingRulesTest {
  @Test
  fun remoteFilesPassOnlyForTheAcceptedSide() {
    val model = wrapClipboardTransferableIntoModel(StringSelection("text"), internal = true)
    assertEquals("text", model.text)
    assertTrue(model.remoteFiles.isEmpty())

    val withFile = model.copy(remoteFiles = listOf(toRemoteFileAddress("/tmp/x.txt")))
    assertEquals(SplitIde.Client, withFile.remoteFiles.single().origin)

    val forClient = extractClipboardTransferableFromModel(withFile, SplitIde.Client)
    assertTrue(forClient.isDataFlavorSupported(remoteFileListDataFlavor))
    assertEquals("text", forClient.getTransferData(DataFlavor.stringFlavor))
    // Wrapping the Client extraction again gives back the same remote file list.
    assertEquals(withFile.remoteFiles, wrapClipboardTransferableIntoModel(forClient, false).remoteFiles)

    val forHost = extractClipboardTransferableFromModel(withFile, SplitIde.Host)
    assertFalse(forHost.isDataFlavorSupported(remoteFileListDataFlavor))
  }
}
