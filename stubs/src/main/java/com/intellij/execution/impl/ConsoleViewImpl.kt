// Stand-in for the host platform: a console view holding an output editor.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import java.awt.BorderLayout
import javax.swing.JPanel

open class ConsoleViewImpl(open val editor: Editor?) : JPanel(BorderLayout())
