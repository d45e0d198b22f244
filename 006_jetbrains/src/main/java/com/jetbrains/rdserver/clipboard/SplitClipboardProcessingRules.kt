/*
 * Converts clipboard contents between AWT transferables and the ClipboardContent model, in both
 * directions. Outgoing, text and file lists are read via extractTransferDataOfType, which yields
 * null instead of throwing. Incoming, only files from the accepted origin are rebuilt, otherwise
 * plain text is returned. Local files are tagged Host or Client by the current app mode.
 */
package com.jetbrains.rdserver.clipboard

import com.intellij.idea.AppMode
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.rd.ide.model.ClipboardContent
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException

fun wrapClipboardTransferableIntoModel(content: Transferable?, internal: Boolean): ClipboardContent {
  val text: String? = extractTransferDataOfType(content, DataFlavor.stringFlavor)
  val remoteFiles = chooseUploadingCandidates(content)

  // Missing text becomes an empty string, so the model always holds non-null text.
  return ClipboardContent(text ?: "", remoteFiles, internal)
}

private fun chooseUploadingCandidates(content: Transferable?): List<RemoteFileAddress> {
  val remoteFiles: List<RemoteFileAddress>? = extractTransferDataOfType(content, remoteFileListDataFlavor)
  // A non-empty remote file list wins; local files are read only when it is absent or empty.
  if (!remoteFiles.isNullOrEmpty()) return remoteFiles

  return extractTransferDataOfType<List<File>>(content, DataFlavor.javaFileListFlavor)
           ?.map { file ->
             toRemoteFileAddress(file.absolutePath)
           }
         ?: emptyList<RemoteFileAddress>()
}

fun toRemoteFileAddress(localFilePath: String): RemoteFileAddress {
  val ide = if (AppMode.isRemoteDevHost()) SplitIde.Host else SplitIde.Client
  return RemoteFileAddress(localFilePath, ide)
}

fun extractClipboardTransferableFromModel(model: ClipboardContent, acceptableOrigin: SplitIde): Transferable {
  val text = StringSelection(model.text)

  val acceptableRemoteFiles = model.remoteFiles.filter { file ->
    file.origin == acceptableOrigin
  }
  // With no matching files, only the text selection is returned.
  if (acceptableRemoteFiles.isEmpty()) {
    return text
  }

  val transferables = arrayOf(text, RemoteFileListTransferable(acceptableRemoteFiles))
  return CompoundTransferable(transferables)
}

@Suppress("SSBasedInspection")
@RequiresEdt
inline fun <reified T> extractTransferDataOfType(content: Transferable?, flavor: DataFlavor): T? {
  if (content == null) return null

  if (!content.isDataFlavorSupported(flavor)) return null

  return try {
    // The safe cast turns a payload of another type into null; generic arguments such as File in
    // List<File> are not checked.
    content.getTransferData(flavor) as? T
  }
  catch (e: UnsupportedFlavorException) {
    null
  }
  catch (e: IOException) {
    null
  }
}
