// Stand-in for the host platform: the element type of a Blade directive token.
package com.jetbrains.php.blade.psi;

import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.BladeLanguage;

public class BladeDirectiveElementType extends IElementType {
  private final String text;

  public BladeDirectiveElementType(String text) {
    super(text, BladeLanguage.INSTANCE);
    this.text = text;
  }

  /** The directive as written, with its '@'. */
  public String getText() {
    return text;
  }
}
