package com.intellij.ide.statistics.log;

public interface EventLogger {
}
