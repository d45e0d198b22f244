package com.intellij.ide.codewithme.bridge;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/** The dialog that asks for a session consent: it shows a {@link ConsentPanel} for the handler. */
class SessionConsentDialog extends DialogWrapper {
  private final long key;
  private final ConsentHandler handler;
  private final ConsentInfo info;
  private final String versionName;

  SessionConsentDialog(long key, ConsentHandler handler, ConsentInfo info, String versionName) {
    super(true);
    this.key = key;
    this.handler = handler;
    this.info = info;
    this.versionName = versionName;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new ConsentPanel(handler, () -> close(OK_EXIT_CODE), null, key, versionName);
  }
}
