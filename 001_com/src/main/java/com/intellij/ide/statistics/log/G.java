package com.intellij.ide.statistics.log;

/** Status a session panel model reports; its constants are reached reflectively. */
public class G {
}
