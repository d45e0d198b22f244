package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import javax.swing.JComponent

// Content and title of a balloon rendered on the client
class RdBalloonSettings(val content: JComponent, var title: String? = null) {
  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(title)
}
