package com.intellij.account.client;

/** Context of a licence entry's client; its members are reached reflectively. */
public interface ClientContext {
}
