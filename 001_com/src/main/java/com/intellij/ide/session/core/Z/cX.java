package com.intellij.ide.session.core.Z;

/** Option of a card request; its constants are reached reflectively. */
public class cX {
}
