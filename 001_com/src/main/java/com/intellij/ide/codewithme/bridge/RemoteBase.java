package com.intellij.ide.codewithme.bridge;

/** The remote side a {@link ClientSessionBridge} delegates to; its members are reached reflectively. */
class RemoteBase {
}
