package com.intellij.ide.c.l;

/** Choice made in a session's options dialog; its members are reached reflectively. */
class GT {
}
