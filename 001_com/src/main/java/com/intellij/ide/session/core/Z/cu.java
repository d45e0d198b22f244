package com.intellij.ide.session.core.Z;

/** Kind of a connection; its constants are reached reflectively. */
public class cu {
}
