package com.jetbrains.php.blade.completion;

import com.intellij.codeInsight.completion.CompletionLocation;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.codeInsight.completion.PlainPrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.testFramework.LightVirtualFile;
import com.jetbrains.php.blade.BladeFileType;
import com.jetbrains.php.blade.BladeLanguage;
import com.jetbrains.php.blade.injection.BladeInjectionInfo;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService;
import com.jetbrains.php.blade.psi.BladeFileImpl;
import com.jetbrains.php.blade.psi.BladePsiDirective;
import com.jetbrains.php.blade.psi.BladeTokenTypes;
import com.jetbrains.php.lang.PhpLanguage;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BladeCompletionTest {
  private static final Language HTML = new Language("HTML") {
  };
  private static final IElementType HTML_TEXT = new IElementType("HTML_TEXT", HTML);
  private static final IElementType PHP_VARIABLE = new IElementType("VARIABLE", PhpLanguage.INSTANCE);

  private final Project project = (Project)Proxy.newProxyInstance(
    Project.class.getClassLoader(), new Class<?>[]{Project.class},
    (proxy, method, args) -> switch (method.getName()) {
      case "hashCode" -> System.identityHashCode(proxy);
      case "equals" -> proxy == args[0];
      default -> "project";
    });

  @Test
  void typedPrefixAfterAtOffersMatchingDirectivesInOrder() {
    LeafPsiElement position = new LeafPsiElement(HTML_TEXT, "@fo");
    BladeFileImpl file = bladeFile(BladeLanguage.INSTANCE, new LeafPsiElement(HTML_TEXT, "<p>"), position);

    assertEquals(List.of("@for", "@foreach", "@forelse"), complete(file, position, "fo"));
  }

  @Test
  void closerOfAnUnclosedDirectiveComesFirst() {
    LeafPsiElement position = new LeafPsiElement(HTML_TEXT, "@en");
    BladeFileImpl file = bladeFile(BladeLanguage.INSTANCE,
                                   new BladePsiDirective(new LeafPsiElement(BladeTokenTypes.IF_DIRECTIVE, "@if")),
                                   new LeafPsiElement(HTML_TEXT, " x "), position);

    assertEquals(List.of("@endif", "@endforeach", "@endsection"), complete(file, position, "en"));
  }

  @Test
  void phpVariableInsideForeachIsOfferedLoopAndOutsideNothing() {
    LeafPsiElement inside = new LeafPsiElement(PHP_VARIABLE, "$lo");
    LeafPsiElement outside = new LeafPsiElement(PHP_VARIABLE, "$lo");
    BladeFileImpl file = bladeFile(BladeLanguage.INSTANCE,
                                   new BladePsiDirective(new LeafPsiElement(BladeTokenTypes.FOREACH_DIRECTIVE, "@foreach")),
                                   inside,
                                   new BladePsiDirective(new LeafPsiElement(BladeTokenTypes.ENDFOREACH_DIRECTIVE, "@endforeach")),
                                   outside);

    assertEquals(List.of("$loop"), complete(file, inside, "$lo"));
    assertEquals(List.of(), complete(file, outside, "$lo"));
  }

  @Test
  void weigherPutsDirectivesAfterOtherItemsOnlyInBladeFiles() {
    BladeFileImpl bladeFile = bladeFile(BladeLanguage.INSTANCE);
    BladeFileImpl htmlFile = bladeFile(HTML);

    assertEquals(List.of("$name", "@if"), weighed(bladeFile));
    assertEquals(List.of("@if", "$name"), weighed(htmlFile));
  }

  private List<String> weighed(BladeFileImpl file) {
    CompletionParameters parameters = new CompletionParameters(file, file, CompletionType.BASIC, 0);
    CompletionResultSet result = new CompletionResultSet(new PlainPrefixMatcher(""));
    result.addElement(new BladeDirectiveLookupElement("@if", parameters, List.of(), false, false));
    result.addElement(new LookupElement() {
      @Override
      public String getLookupString() {
        return "$name";
      }
    });
    return lookupStrings(result.getSortedElements(new CompletionLocation(parameters), new BladeCompletionWeigher()));
  }

  private List<String> complete(BladeFileImpl file, PsiElement position, String prefix) {
    Map<String, BladeInjectionInfo> infos = BladeInjectionMappingService.getInstance(project).getDirectiveInfos();
    for (String directive : List.of("@for", "@foreach", "@forelse", "@if", "@section", "@endforeach")) {
      infos.put(directive, new BladeInjectionInfo());
    }
    infos.put("@foreach", new BladeInjectionInfo("$loop"));
    infos.put("@endif", null);
    infos.put("@endsection", null);

    CompletionParameters parameters =
      new CompletionParameters(position, file, CompletionType.BASIC, position.getTextRange().getEndOffset());
    CompletionResultSet result = new CompletionResultSet(new PlainPrefixMatcher(prefix));
    new BladeCompletionContributor().fillCompletionVariants(parameters, result);
    return lookupStrings(result.getSortedElements(new CompletionLocation(parameters), new BladeCompletionWeigher()));
  }

  private static List<String> lookupStrings(List<LookupElement> elements) {
    return elements.stream().map(LookupElement::getLookupString).toList();
  }

  private BladeFileImpl bladeFile(Language baseLanguage, PsiElement... children) {
    List<PsiFile> files = new ArrayList<>();
    VirtualFile virtualFile = new LightVirtualFile("view.blade.php", BladeFileType.INSTANCE, "");
    FileViewProvider viewProvider = new FileViewProvider() {
      @Override
      public Language getBaseLanguage() {
        return baseLanguage;
      }

      @Override
      public List<PsiFile> getAllFiles() {
        return files;
      }

      @Override
      public VirtualFile getVirtualFile() {
        return virtualFile;
      }
    };
    BladeFileImpl file = new BladeFileImpl(viewProvider, project, children);
    files.add(file);
    return file;
  }
}
