package com.intellij.ide.session.core.Z;

/** Session a panel model connects over; its members are reached reflectively. */
public class Zx {
}
