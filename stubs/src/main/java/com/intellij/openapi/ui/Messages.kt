// Stand-in for the host platform: message dialogs, answered through the messages service.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.messages.MessagesService
import javax.swing.Icon
import javax.swing.UIManager

object Messages {
  const val OK: Int = 0
  const val CANCEL: Int = 2

  @JvmStatic
  fun showOkCancelDialog(project: Project?, message: String, title: String, okText: String, cancelText: String, icon: Icon?): Int {
    val answer = MessagesService.getInstance().showMessageDialog(project, message, title, arrayOf(okText, cancelText), 0, -1, icon, null)
    return if (answer == 0) OK else CANCEL
  }

  @JvmStatic
  fun showErrorDialog(project: Project?, message: String, title: String) {
    MessagesService.getInstance().showMessageDialog(project, message, title, arrayOf("OK"), 0, -1, getErrorIcon(), null)
  }

  @JvmStatic
  fun showErrorDialog(message: String, title: String) = showErrorDialog(null, message, title)

  @JvmStatic
  fun showMessageDialog(project: Project?, message: String, title: String, icon: Icon?) {
    MessagesService.getInstance().showMessageDialog(project, message, title, arrayOf("OK"), 0, -1, icon, null)
  }

  @JvmStatic
  fun showMessageDialog(parent: java.awt.Component?, message: String, title: String, icon: Icon?) {
    MessagesService.getInstance().showMessageDialog(null, message, title, arrayOf("OK"), 0, -1, icon, null)
  }

  @JvmStatic
  fun showDialog(parent: java.awt.Component?, message: String, title: String, options: Array<String>, defaultOptionIndex: Int, icon: Icon?): Int =
    MessagesService.getInstance().showMessageDialog(null, message, title, options, defaultOptionIndex, -1, icon, null)

  @JvmStatic fun getWarningIcon(): Icon? = UIManager.getIcon("OptionPane.warningIcon")
  @JvmStatic fun getErrorIcon(): Icon? = UIManager.getIcon("OptionPane.errorIcon")
}
