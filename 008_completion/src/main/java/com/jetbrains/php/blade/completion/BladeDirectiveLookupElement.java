/*
 * A completion item for one directive text, tagged through its user data. Its primary lookup
 * string is always the directive text. The set of all lookup strings starts with that text and
 * grows through addLookupString, keeping insertion order and dropping duplicates. The parameters,
 * the missingOpeningDirectives list, optional injection info and the hasAt and parametrized flags
 * are stored with the item.
 */
package com.jetbrains.php.blade.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Key;
import com.jetbrains.php.blade.injection.BladeInjectionInfo;
import com.jetbrains.php.blade.psi.BladePsiDirective;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A Blade directive item of the completion list, marked so the weigher can tell directives from other items.
 */
final class BladeDirectiveLookupElement extends LookupElement {
  /**
   * The main constructor stores TRUE under this key on each instance, and the other constructor
   * delegates to it.
   */
  static final Key<Boolean> DIRECTIVE_LOOKUP_USER_DATA_MARKER_KEY = Key.create("BLADE_DIRECTIVE_LOOKUP_USER_DATA_MARKER");

  private final String directiveText;
  /**
   * A LinkedHashSet keeps the directive text first and ignores repeated strings.
   */
  private final Set<String> lookupStrings = new LinkedHashSet<>();
  private final CompletionParameters parameters;
  private final List<BladePsiDirective> missingOpeningDirectives;
  private final BladeInjectionInfo injectionInfo;
  private final boolean hasAt;
  private final boolean parametrized;

  BladeDirectiveLookupElement(@NotNull String directiveText,
                              @NotNull CompletionParameters parameters,
                              @NotNull List<BladePsiDirective> missingOpeningDirectives,
                              @Nullable BladeInjectionInfo injectionInfo,
                              boolean hasAt,
                              boolean parametrized) {
    this.directiveText = directiveText;
    this.parameters = parameters;
    this.missingOpeningDirectives = missingOpeningDirectives;
    this.injectionInfo = injectionInfo;
    this.hasAt = hasAt;
    this.parametrized = parametrized;
    lookupStrings.add(directiveText);
    putUserData(DIRECTIVE_LOOKUP_USER_DATA_MARKER_KEY, Boolean.TRUE);
  }

  BladeDirectiveLookupElement(@NotNull String directiveText,
                              @NotNull CompletionParameters parameters,
                              @NotNull List<BladePsiDirective> missingOpeningDirectives,
                              boolean hasAt,
                              boolean parametrized) {
    // Delegates with null injection info.
    this(directiveText, parameters, missingOpeningDirectives, null, hasAt, parametrized);
  }

  void addLookupString(@NotNull String lookupString) {
    lookupStrings.add(lookupString);
  }

  @Override
  public @NotNull String getLookupString() {
    return directiveText;
  }

  /**
   * Returns the live set rather than a copy, so callers see later addLookupString calls.
   */
  @Override
  public Set<String> getAllLookupStrings() {
    return lookupStrings;
  }
}
