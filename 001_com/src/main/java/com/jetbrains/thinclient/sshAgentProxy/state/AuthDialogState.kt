package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import java.nio.file.Path
import javax.swing.SwingUtilities
import kotlin.io.path.exists

/** What the access dialog shows and the user picks there; the dialog writes into it on OK. */
class AuthDialogState {
  val connectionParams: ConnectionParams = ConnectionParams()
  var accessType: ProvideAccessType = ProvideAccessType.AllowForThisRequest

  /** Looks for a default key file under ~/.ssh: it is used when [keyTextField] stays empty, and its tooltip shows it. */
  fun syncKeyPathState(keyTextField: Cell<TextFieldWithBrowseButton>) {
    val sshDirectory = Path.of(System.getProperty("user.home"), ".ssh")
    val detected = DEFAULT_KEY_FILES.map { sshDirectory.resolve(it) }.firstOrNull { it.exists() }?.toString()
    connectionParams.autodetectedKeyPath = detected
    SwingUtilities.invokeLater { keyTextField.component.textField.toolTipText = detected }
  }

  private companion object {
    val DEFAULT_KEY_FILES = listOf("id_ed25519", "id_ecdsa", "id_rsa")
  }
}
