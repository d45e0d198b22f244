package com.intellij.ide.session.pages;

/** Owner of the page cache that the pages of a {@link PageList} share. */
public class ExecutionGuard {
}
