package com.intellij.ide.session.data;

/** The signed-in account's record kept by the session context; its members are reached reflectively. */
public interface DataRecord {
}
