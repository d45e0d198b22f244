package com.intellij.account.context;

public interface ClientContext {
}
