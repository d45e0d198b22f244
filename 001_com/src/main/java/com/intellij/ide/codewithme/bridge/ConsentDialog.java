package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** The privacy dialog that asks for a data-sharing consent. */
class ConsentDialog extends DialogWrapper {
  private final String versionName;
  private final Consent consent;

  ConsentDialog(short keyHigh, int keyMid, String versionName, int keyLow, Consent consent) {
    super(true);
    this.versionName = versionName;
    this.consent = consent;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(consent == null ? versionName : consent.getId());
  }
}
