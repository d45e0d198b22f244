package com.intellij.ide.subscription;

public interface ClientId {
}
