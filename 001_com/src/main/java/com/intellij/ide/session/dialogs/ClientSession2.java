package com.intellij.ide.session.dialogs;

/** Session a licence task opens for a client; its members are reached reflectively. */
public interface ClientSession2 {
}
