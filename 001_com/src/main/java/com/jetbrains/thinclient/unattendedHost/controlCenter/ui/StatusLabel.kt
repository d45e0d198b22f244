package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.ui.JBColor
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelKind
import java.awt.Color
import javax.swing.JLabel

/** The host label's status: its text in the colour of its kind, hidden while there is no text. */
open class StatusLabel : JLabel() {
    init {
        isVisible = false
    }

    fun updateStatus(kind: StatusLabelKind, text: String) {
        this.text = text
        foreground = when (kind) {
            StatusLabelKind.INFO -> JBColor.foreground()
            StatusLabelKind.WARNING -> JBColor.namedColor("Label.warningForeground", Color.ORANGE)
            StatusLabelKind.ERROR -> JBColor.namedColor("Label.errorForeground", Color.RED)
        }
        isVisible = text.isNotEmpty()
    }
}
