/*
 * Clipboard contents for remote files. RemoteFileListTransferable offers its file list under one
 * JVM-local flavor. CompoundTransferable merges several transferables and serves each flavor from
 * the first one that supports it. A helper replaces every character outside letters, digits, dot,
 * underscore and hyphen.
 */
package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.RemoteFileAddress
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException

/**
 * The JVM-local MIME type hands over the list object itself, and only within the same JVM.
 */
val remoteFileListDataFlavor: DataFlavor =
  DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.util.List", "Remote file list")

class RemoteFileListTransferable(private val files: List<RemoteFileAddress>) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(remoteFileListDataFlavor)

  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == remoteFileListDataFlavor

  override fun getTransferData(flavor: DataFlavor): Any {
    if (!isDataFlavorSupported(flavor)) throw UnsupportedFlavorException(flavor)
    return files
  }
}

class CompoundTransferable(private val transferables: Array<Transferable>) : Transferable {
  override fun getTransferDataFlavors(): Array<DataFlavor> =
    transferables.flatMap { it.transferDataFlavors.asList() }.distinct().toTypedArray()

  override fun isDataFlavorSupported(flavor: DataFlavor): Boolean =
    transferables.any { it.isDataFlavorSupported(flavor) }

  /**
   * The array order decides which transferable answers a flavor that several of them support.
   */
  override fun getTransferData(flavor: DataFlavor): Any =
    transferables.firstOrNull { it.isDataFlavorSupported(flavor) }?.getTransferData(flavor)
    ?: throw UnsupportedFlavorException(flavor)
}

/**
 * For example, "a b/c.txt" becomes "a_b_c.txt".
 */
fun sanitiseRemoteFileNameSegment(segment: String): String =
  segment.replace(Regex("[^A-Za-z0-9._-]"), "_")
