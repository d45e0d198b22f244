package com.intellij.ide.statistics.log;

/** Kind of a logged error; its members are reached reflectively. */
public class ErrorKind {
}
