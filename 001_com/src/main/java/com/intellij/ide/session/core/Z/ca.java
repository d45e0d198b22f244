package com.intellij.ide.session.core.Z;

import com.intellij.client.context.ClientContext;

/** A client context checked for by the default connector; its members are reached reflectively. */
public class ca implements ClientContext {
}
