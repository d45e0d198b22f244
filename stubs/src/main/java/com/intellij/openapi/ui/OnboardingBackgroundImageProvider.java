// Stand-in for the host platform: background images of onboarding dialogs (none are bundled here, so there is none to set).
package com.intellij.openapi.ui;

import java.awt.Image;

public final class OnboardingBackgroundImageProvider {
  private static final OnboardingBackgroundImageProvider INSTANCE = new OnboardingBackgroundImageProvider();

  public static OnboardingBackgroundImageProvider getInstance() {
    return INSTANCE;
  }

  public Image getImage(boolean isDark) {
    return null;
  }

  public void setBackgroundImageToDialog(DialogWrapper dialog, Image image) {
  }
}
