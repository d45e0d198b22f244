// Stand-in for the host platform: the text component of an editor.
package com.intellij.openapi.editor.impl

import javax.swing.JComponent

open class EditorComponentImpl(val editor: EditorImpl) : JComponent()
