// Stand-in for the host platform: the Swing frame of a project.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.wm.IdeFrame
import javax.swing.JFrame

open class IdeFrameImpl : JFrame(), IdeFrame
