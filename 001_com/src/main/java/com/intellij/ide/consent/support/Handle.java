package com.intellij.ide.consent.support;

public interface Handle {
}
