// Stand-in for the host platform: builds the Swing view of a client-side control model for a lifetime.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JLabel

/** The view of a label follows its text while [lifetime] lives; other controls have no view in the stand-in. */
fun BeControl.getView(lifetime: Lifetime): JComponent = when (this) {
  is BeLabel -> JLabel().also { view -> text.advise(lifetime) { view.text = it } }
  else -> throw UnsupportedOperationException("No view for ${javaClass.name}")
}
