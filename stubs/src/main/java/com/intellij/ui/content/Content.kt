// Stand-in for the host platform: a tab of a tool window.
package com.intellij.ui.content

import javax.swing.JComponent

open class Content(val component: JComponent, var displayName: String?)
