// Stand-in for the host platform: a flow layout that wraps its rows.
package com.intellij.util.ui

import java.awt.FlowLayout

class WrapLayout(align: Int) : FlowLayout(align)
