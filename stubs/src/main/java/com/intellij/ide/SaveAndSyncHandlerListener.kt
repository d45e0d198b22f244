// Stand-in for the host platform: listener of save-and-sync.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface SaveAndSyncHandlerListener {
  fun beforeRefresh() {}
  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}

  companion object {
    @JvmField val TOPIC: Topic<SaveAndSyncHandlerListener> = Topic(SaveAndSyncHandlerListener::class.java)
  }
}
