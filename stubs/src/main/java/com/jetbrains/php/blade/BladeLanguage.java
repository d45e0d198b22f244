// Stand-in for the host platform: the Blade template language.
package com.jetbrains.php.blade;

import com.intellij.lang.Language;

public class BladeLanguage extends Language {
  public static final BladeLanguage INSTANCE = new BladeLanguage();

  private BladeLanguage() {
    super("Blade");
  }
}
