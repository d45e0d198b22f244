package com.intellij.ide.codewithme.bridge;

/** The session state a {@link ConsentPanel} shows; its members are reached reflectively. */
class SessionModel {
}
