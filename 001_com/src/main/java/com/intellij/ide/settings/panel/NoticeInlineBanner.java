package com.intellij.ide.settings.panel;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

/** The banner a notice panel shows for one notice. */
class NoticeInlineBanner extends InlineBanner {
  final NotificationBannerPanel<?> owner;

  NoticeInlineBanner(NotificationBannerPanel<?> owner, String html, EditorNotificationPanel.Status status) {
    super(html, status);
    this.owner = owner;
  }
}
