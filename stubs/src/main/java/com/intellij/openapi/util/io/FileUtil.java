// Stand-in for the host platform: file helpers.
package com.intellij.openapi.util.io;

public class FileUtil extends FileUtilRt {
  public static String sanitizeFileName(String name) {
    StringBuilder result = new StringBuilder();
    for (char c : name.toCharArray()) {
      result.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '_');
    }
    return result.toString();
  }
}
