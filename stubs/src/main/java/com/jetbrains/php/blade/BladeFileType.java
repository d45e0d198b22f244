// Stand-in for the host platform: the Blade template file type.
package com.jetbrains.php.blade;

import com.intellij.openapi.fileTypes.FileType;

public class BladeFileType implements FileType {
  public static final BladeFileType INSTANCE = new BladeFileType();

  private BladeFileType() {
  }

  @Override
  public String getName() {
    return "Blade";
  }
}
