// Stand-in for the host platform: the frame around a tool window's content.
package com.intellij.toolWindow

import javax.swing.JPanel

open class InternalDecoratorImpl : JPanel()
