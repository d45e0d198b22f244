// Stand-in for the host platform: message dialogs (recorded here; the first option is the answer).
package com.intellij.openapi.ui.messages

import com.intellij.openapi.project.Project
import javax.swing.Icon

class MessagesService {
  /** (title, message) of each dialog shown. */
  val shown: MutableList<Pair<String?, String>> = java.util.Collections.synchronizedList(mutableListOf())

  fun showMessageDialog(project: Project?, message: String, title: String?, options: Array<String>, defaultOptionIndex: Int = 0,
                        focusedOptionIndex: Int = -1, icon: Icon?, doNotAskOption: Any?): Int {
    shown.add(title to message)
    return defaultOptionIndex
  }

  companion object {
    private val instance = MessagesService()
    @JvmStatic fun getInstance(): MessagesService = instance
  }
}
