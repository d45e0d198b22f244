// Stand-in for the host platform: the open file editors of a project (a project service).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project

abstract class FileEditorManager {
  abstract val selectedEditor: FileEditor?
  abstract val allEditors: Array<FileEditor>

  companion object {
    @JvmStatic fun getInstance(project: Project): FileEditorManager =
      project.getService(FileEditorManager::class.java) ?: error("No FileEditorManager for $project")
  }
}
