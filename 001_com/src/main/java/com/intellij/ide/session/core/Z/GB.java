package com.intellij.ide.session.core.Z;

import com.intellij.ide.c.m;

/** An item of a connection card; its members are reached reflectively. */
public class GB implements m {
}
