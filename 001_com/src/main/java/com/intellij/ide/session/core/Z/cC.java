package com.intellij.ide.session.core.Z;

/** Checker a client context hands out for queries; its members are reached reflectively. */
public class cC {
}
