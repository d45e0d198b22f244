package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.jetbrains.rd.ide.model.TextControlId
import java.util.Collections
import java.util.WeakHashMap

// The client-side text control of a host editor
class BackendEditorSynchronizer(val editor: Editor, val textControlId: TextControlId?)

// Editors shown on clients and their synchronizers
class BackendEditorHost {
  companion object {
    private val synchronizers: MutableMap<Editor, BackendEditorSynchronizer> = Collections.synchronizedMap(WeakHashMap())

    fun getSynchronizer(editor: Editor): BackendEditorSynchronizer? = synchronizers[editor]
  }
}

val Editor.textControlId: TextControlId?
  get() = BackendEditorHost.getSynchronizer(this)?.textControlId
