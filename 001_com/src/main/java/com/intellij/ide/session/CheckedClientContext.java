package com.intellij.ide.session;

import com.intellij.account.client.ClientContext;

/** Client context that was checked against the licence server; its members are reached reflectively. */
public interface CheckedClientContext extends ClientContext {
}
