/*
 * Offers Blade directive completions and ranks directives that would balance the file above the
 * rest. Each call first scans the Blade file with a BladeDirectiveStack to find directives lacking
 * a partner and turns them into ordered lists of partner names. It then adds lookup elements for
 * the optional-parameter directives and for each directive known to the injection mapping service.
 * Priorities depend on whether '@' precedes the typed prefix and on a name's position in the
 * missing lists.
 */
package com.jetbrains.php.blade.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.PrioritizedLookupElement;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.MultiMap;
import com.jetbrains.php.blade.injection.BladeInjectionInfo;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService;
import com.jetbrains.php.blade.parser.BladeDirectiveStack;
import com.jetbrains.php.blade.parser.BladeDirectiveStructureData;
import com.jetbrains.php.blade.psi.BladeDirectiveElementType;
import com.jetbrains.php.blade.psi.BladeFileImpl;
import com.jetbrains.php.blade.psi.BladePsiDirective;
import com.jetbrains.php.blade.psi.BladeTokenTypes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class BladeDirectiveCompletionProvider extends CompletionProvider<CompletionParameters> {

  /**
   * Ranks the partners of a few openers: a later position means higher priority, so for a section
   * ENDSECTION outranks SHOW, which outranks STOP.
   */
  private static final MultiMap<IElementType, IElementType> CLOSING_PREDEFINED_ORDER =
    new MultiMap(new HashMap(Map.of(BladeTokenTypes.IF_DIRECTIVE, List.of(BladeTokenTypes.ENDIF_DIRECTIVE),
                                    BladeTokenTypes.ISSET_DIRECTIVE, List.of(BladeTokenTypes.ENDISSET_DIRECTIVE),
                                    BladeTokenTypes.SECTION_DIRECTIVE,
                                    List.of(BladeTokenTypes.ENDSECTION_DIRECTIVE, BladeTokenTypes.SHOW_DIRECTIVE, BladeTokenTypes.STOP_DIRECTIVE))));
  /**
   * Same pairs keyed the other way round, e.g. ENDIF maps to IF; each closing type here has one
   * opener.
   */
  private static final MultiMap<IElementType, IElementType> OPENING_PREDEFINED_ORDER = reverse(CLOSING_PREDEFINED_ORDER);
  /**
   * Closing type to its opening types, derived from the shared opener-to-closers table.
   */
  private static final MultiMap<IElementType, IElementType> OPENING_DIRECTIVES = reverse(BladeDirectiveStructureData.CLOSING_DIRECTIVES);
  /**
   * Directives whose parameter may be left out; each gets an extra lookup element built with its
   * last flag true.
   */
  private static final Collection<BladeDirectiveElementType> OPTIONAL_PARAMETERIZED_DIRECTIVES = List.of(BladeTokenTypes.PHP_DIRECTIVE,
                                                                                                         BladeTokenTypes.LANG_DIRECTIVE);

  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters,
                                @NotNull ProcessingContext context,
                                @NotNull CompletionResultSet result) {

    Map<String, BladeInjectionInfo> infos =
      BladeInjectionMappingService.getInstance(parameters.getOriginalFile().getProject()).getDirectiveInfos();
    String prefix = result.getPrefixMatcher().getPrefix();
    PsiElement position = parameters.getPosition();
    // Caret offset measured from the start of the element at the caret.
    int offsetInPosition = parameters.getOffset() - position.getTextRange().getStartOffset();

    // True only when '@' sits directly before the prefix inside the same element. Example: element
    // text '@fo', caret offset 3, prefix 'fo': 3 > 2 and charAt(0) is '@'. When the prefix starts
    // the element, nothing before it is checked and hasAt is false.
    boolean hasAt = offsetInPosition > prefix.length()
                    && position.getText().charAt(offsetInPosition - prefix.length() - 1) == '@';

    // Missing-partner names must be known before any element is added, since they drive both
    // skipping and priorities.
    MissingDirectives missingDirectives = getMissingDirectives(parameters);
    MissingDirectiveNames missingDirectiveNames =
      new MissingDirectiveNames(getSortedDirectiveNames(missingDirectives.closing, BladeDirectiveStructureData.CLOSING_DIRECTIVES,
                                                        CLOSING_PREDEFINED_ORDER),
                                getSortedDirectiveNames(missingDirectives.opening, OPENING_DIRECTIVES, OPENING_PREDEFINED_ORDER));
    for (BladeDirectiveElementType directive : OPTIONAL_PARAMETERIZED_DIRECTIVES) {
      String directiveText = directive.getText();
      // A name already in the missing-opening list is left to the infos loops below, which rank it
      // by that list.
      if (missingDirectiveNames.opening.contains(directiveText)) {
        continue;
      }
      // The first character of the directive text is dropped before comparing, because the prefix
      // holds only what was typed after it.
      if (directiveText.substring(1).startsWith(prefix)) {
        BladeDirectiveLookupElement lookupElement =
          new BladeDirectiveLookupElement(directiveText, parameters, Collections.emptyList(), null, hasAt, true);
        // The raw prefix is added as an extra lookup string so the prefix matcher also accepts the
        // element.
        if (hasAt) {
          lookupElement.addLookupString(prefix);
        }
        result.addElement(PrioritizedLookupElement.withPriority(lookupElement, hasAt ? 2 : 0));
      }
    }


    // With '@' typed, matching entries are added first in key order, each accepting the raw prefix
    // and starting from base priority 2.
    if (hasAt) {
      infos.entrySet().stream()
        .filter(e -> e.getKey().substring(1).startsWith(prefix))
        .sorted(Map.Entry.comparingByKey())
        .map(e -> createBladeLookupElement(e, parameters, missingDirectives.opening, true))
        .peek(e -> e.addLookupString(prefix))
        .map(e -> prioritizeMissingDirectives(e, missingDirectiveNames, 2))
        .forEach(result::addElement);
    }

    for (Map.Entry<String, BladeInjectionInfo> entry : infos.entrySet()) {
      // Skips entries the stream above already added; non-matching entries are still added and
      // ranked by the same rules.
      if (hasAt && entry.getKey().substring(1).startsWith(prefix)) {
        continue;
      }
      BladeDirectiveLookupElement element = createBladeLookupElement(entry, parameters, missingDirectives.opening, hasAt);
      LookupElement prioritizedElement = prioritizeMissingDirectives(element, missingDirectiveNames, hasAt ? 2 : 0);
      result.addElement(prioritizedElement);
    }
  }

  private static BladeDirectiveLookupElement createBladeLookupElement(Map.Entry<String, BladeInjectionInfo> entry,
                                                                      @NotNull CompletionParameters parameters,
                                                                      @NotNull List<BladePsiDirective> missingOpeningDirectives,
                                                                      boolean hasAt) {
    // A directive counts as parameterized when it has injection info and is not an optional one,
    // so optional directives coming from infos get false here while the earlier loop added them
    // with true.
    boolean isParametrized =
      entry.getValue() != null && !ContainerUtil.exists(OPTIONAL_PARAMETERIZED_DIRECTIVES,
                                                        (directive) -> directive.getText().equals(entry.getKey()));
    return new BladeDirectiveLookupElement(entry.getKey(),
                                           parameters,
                                           missingOpeningDirectives,
                                           hasAt,
                                           isParametrized);
  }

  @NotNull
  private static LookupElement prioritizeMissingDirectives(BladeDirectiveLookupElement element,
                                                           MissingDirectiveNames missingDirectives,
                                                           int basePriority) {
    // Priority is the base plus the one-based index in the closing list, else in the opening list,
    // else just the base; a name in both lists takes its closing index. Example: closing list [A,
    // B, C] with base 2 gives C priority 5, while a name in neither list stays at 2.
    int index = missingDirectives.closing.indexOf(element.getLookupString()) + 1;
    index = index == 0 ? missingDirectives.opening.indexOf(element.getLookupString()) + 1 : index;
    LookupElement element1 = PrioritizedLookupElement.withPriority(element, index > 0 ? index + basePriority : basePriority);
    return element1;
  }

  /**
   * @return list of names in order of insertion to the front
   */
  private static List<String> getSortedDirectiveNames(List<BladePsiDirective> directives,
                                                     MultiMap<IElementType, IElementType> pairedDirectives,
                                                     MultiMap<IElementType, IElementType> predefinedOrder) {
    // Reversing puts partners of later-reported directives first; the first child's element type
    // identifies each directive.
    return ContainerUtil.reverse(directives).stream()
      .map(d -> d.getFirstChild().getNode().getElementType())
      .flatMap(type -> pairedDirectives.get(type).stream().sorted(predefinedOrderComparator(predefinedOrder.getModifiable(type))))
      .map(d -> ObjectUtils.tryCast(d, BladeDirectiveElementType.class))
      .filter(Objects::nonNull)
      .map(d -> d.getText())
      .collect(Collectors.toList());
  }

  @NotNull
  private static MissingDirectives getMissingDirectives(@NotNull CompletionParameters parameters) {
    List<BladePsiDirective> missingClosingDirectives = new ArrayList<>();
    List<BladePsiDirective> missingOpeningDirectives = new ArrayList<>();
    // Reports from the stack land in these two local lists, which are filled only by handleFile
    // below.
    BladeDirectiveStack directiveStack = new BladeDirectiveStack() {
      @Override
      protected void reportMissingOpeningProblem(BladePsiDirective directive) {
        missingOpeningDirectives.add(directive);
      }

      @Override
      protected void reportMissingClosingProblem(BladePsiDirective directive) {
        missingClosingDirectives.add(directive);
      }
    };

    // Takes the Blade file among the view provider's files, since the caret may sit in another
    // language's file of the same provider.
    BladeFileImpl bladeFile = (BladeFileImpl)ContainerUtil
      .findInstance(parameters.getOriginalFile().getViewProvider().getAllFiles(), BladeFileImpl.class);
    directiveStack.handleFile(bladeFile);
    return new MissingDirectives(missingClosingDirectives, missingOpeningDirectives);
  }

  /**
   * Sort key: types absent from the predefined list get -1 and sort first; listed ones get size
   * minus index, so the first listed sorts last. Example with [ENDSECTION, SHOW, STOP]: STOP 1,
   * SHOW 2, ENDSECTION 3.
   */
  private static Comparator<IElementType> predefinedOrderComparator(@Nullable Collection<IElementType> predefinedOrder) {
    if (predefinedOrder == null) {
      // Without a predefined order all keys are equal, and the stable sort keeps the incoming
      // order.
      return Comparator.comparing(s -> 0);
    }
    ArrayList<IElementType> list = new ArrayList<>(predefinedOrder);
    return Comparator.comparing(o -> {
      int index = list.indexOf(o);
      if (index == -1) return index;
      return list.size() - index;
    });
  }

  /**
   * Flips key-to-values into value-to-keys; a value shared by several keys collects all of them.
   * The combiner does nothing, which matters only for parallel streams.
   */
  private static <V, K> MultiMap<V, K> reverse(MultiMap<K, V> source) {
    return source.entrySet().stream()
      .flatMap(e -> e.getValue().stream().map(v -> Map.entry(v, e.getKey())))
      .collect(MultiMap::new, (acc, a) -> acc.putValue(a.getKey(), a.getValue()), (a, b) -> {});
  }

  /**
   * Directives whose closing or opening partner the stack reported missing, in report order.
   */
  private record MissingDirectives(List<BladePsiDirective> closing, List<BladePsiDirective> opening) {
  }

  /**
   * Partner names in the order getSortedDirectiveNames produces, where a later index means a
   * higher priority.
   */
  private record MissingDirectiveNames(List<String> closing, List<String> opening) {
  }
}
