package com.intellij.ide.session;

/** Handle on the licence entries a task checked; its members are reached reflectively. */
public class EntryHandle {
}
