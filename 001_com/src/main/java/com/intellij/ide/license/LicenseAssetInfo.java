package com.intellij.ide.license;

/** Information on a licensed asset; its members are reached reflectively. */
public class LicenseAssetInfo {
}
