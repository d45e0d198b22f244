package com.intellij.ide.c.l;

/** Entry of a session's dialog that a choice is applied to; its members are reached reflectively. */
class A {
}
