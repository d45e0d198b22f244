// Stand-in for the host platform: the editor split action and its key that forbids splitting a file's tab.
package com.intellij.ide.actions

import com.intellij.openapi.util.Key

abstract class SplitAction {
  companion object {
    @JvmField val FORBID_TAB_SPLIT: Key<Boolean> = Key.create("SplitActionBlocked")
  }
}
