// Stand-in for the host platform: which Blade directives close which.
package com.jetbrains.php.blade.parser;

import com.intellij.psi.tree.IElementType;
import com.intellij.util.containers.MultiMap;

import static com.jetbrains.php.blade.psi.BladeTokenTypes.*;

public final class BladeDirectiveStructureData {
  /** Opening directive type to the types that close it. */
  public static final MultiMap<IElementType, IElementType> CLOSING_DIRECTIVES = new MultiMap<>();

  static {
    CLOSING_DIRECTIVES.putValue(IF_DIRECTIVE, ENDIF_DIRECTIVE);
    CLOSING_DIRECTIVES.putValue(ISSET_DIRECTIVE, ENDISSET_DIRECTIVE);
    CLOSING_DIRECTIVES.putValue(SECTION_DIRECTIVE, ENDSECTION_DIRECTIVE);
    CLOSING_DIRECTIVES.putValue(SECTION_DIRECTIVE, SHOW_DIRECTIVE);
    CLOSING_DIRECTIVES.putValue(SECTION_DIRECTIVE, STOP_DIRECTIVE);
    CLOSING_DIRECTIVES.putValue(FOREACH_DIRECTIVE, ENDFOREACH_DIRECTIVE);
  }

  private BladeDirectiveStructureData() {
  }
}
