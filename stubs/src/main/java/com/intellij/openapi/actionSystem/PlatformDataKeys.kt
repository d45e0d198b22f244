// Stand-in for the host platform: data keys of the copy, cut, paste and delete providers.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider

object PlatformDataKeys {
  @JvmField val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey.create("deleteElementProvider")
  @JvmField val COPY_PROVIDER: DataKey<CopyProvider> = DataKey.create("copyProvider")
  @JvmField val CUT_PROVIDER: DataKey<CutProvider> = DataKey.create("cutProvider")
  @JvmField val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey.create("pasteProvider")
}
