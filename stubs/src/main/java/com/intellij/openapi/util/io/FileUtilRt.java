// Stand-in for the host platform: file name helpers.
package com.intellij.openapi.util.io;

import java.io.File;
import java.io.IOException;

public class FileUtilRt {
  public static String getNameWithoutExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  public static String getExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }

  public static File createTempFile(String prefix, String suffix, boolean deleteOnExit) throws IOException {
    File file = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix);
    if (deleteOnExit) file.deleteOnExit();
    return file;
  }
}
