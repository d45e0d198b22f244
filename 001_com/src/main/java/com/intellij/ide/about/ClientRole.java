package com.intellij.ide.about;

/** Role of the client in the options panel; its members are reached reflectively. */
public interface ClientRole extends EventSource {
}
