package com.intellij.ide.onboarding.statistics;

public interface EventKind {
}
