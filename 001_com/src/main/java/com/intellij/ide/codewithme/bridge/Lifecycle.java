package com.intellij.ide.codewithme.bridge;

/** The lifecycle of a consent request that a {@link ConsentPanel} checks; its members are reached reflectively. */
class Lifecycle {
}
