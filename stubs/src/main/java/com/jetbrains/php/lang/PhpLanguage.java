// Stand-in for the host platform: the PHP language of the PHP support.
package com.jetbrains.php.lang;

import com.intellij.lang.Language;

public class PhpLanguage extends Language {
  public static final PhpLanguage INSTANCE = new PhpLanguage();

  private PhpLanguage() {
    super("PHP");
  }
}
