// Stand-in for the host platform: a product build number such as "RD-252.1234.5".
package com.intellij.openapi.util;

public final class BuildNumber {
  private final String productCode;
  private final String number;

  public BuildNumber(String productCode, String number) {
    this.productCode = productCode;
    this.number = number;
  }

  public String getProductCode() {
    return productCode;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return number.replace(".SNAPSHOT", "");
  }
}
