package com.intellij.ide.statistics.log;

/** Stack of a logged error; its members are reached reflectively. */
public class StackInfo {
}
