// Stand-in for the host platform: a dimension in scaled UI units.
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale
import java.awt.Dimension

class JBDimension(width: Int, height: Int) : Dimension(JBUIScale.scale(width), JBUIScale.scale(height))
