// Stand-in for the host platform: sets of Blade token types.
package com.jetbrains.php.blade.psi;

import com.intellij.psi.tree.TokenSet;

import static com.jetbrains.php.blade.psi.BladeTokenTypes.*;

public interface BladeTokenSets {
  TokenSet DIRECTIVES = TokenSet.create(IF_DIRECTIVE, ENDIF_DIRECTIVE, ISSET_DIRECTIVE, ENDISSET_DIRECTIVE, SECTION_DIRECTIVE,
                                        ENDSECTION_DIRECTIVE, SHOW_DIRECTIVE, STOP_DIRECTIVE, PHP_DIRECTIVE, LANG_DIRECTIVE);
}
