package com.intellij.ide.session;

/** Folder of republished sessions passed with an event; its members are reached reflectively. */
public class RemoteFolder {
}
