package com.intellij.ide.session.core.Z;

import com.intellij.client.context.ClientContext;

/** Content a card item yields once a request is attached; its members are reached reflectively. */
public class c5 implements ClientContext {
}
