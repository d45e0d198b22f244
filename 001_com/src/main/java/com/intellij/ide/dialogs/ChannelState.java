package com.intellij.ide.dialogs;

/** State of the channel a client session is opened on; its members are reached reflectively. */
public interface ChannelState {
}
