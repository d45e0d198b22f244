// Stand-in for the host platform: the product names (setting `idea.product.name`).
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return System.getProperty("idea.product.name", "IDE");
  }

  public String getLowercaseProductName() {
    return getFullProductName().toLowerCase();
  }
}
