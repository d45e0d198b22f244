// Stand-in for the host platform: the consents known to the product, kept in memory.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public final class ConsentOptions {
  private static final ConsentOptions instance = new ConsentOptions();
  private final List<Consent> consents = new CopyOnWriteArrayList<>();

  public static ConsentOptions getInstance() {
    return instance;
  }

  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> consent.getId().startsWith("eap");
  }

  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    return new Pair<>(consents.stream().filter(filter).toList(), false);
  }
}
