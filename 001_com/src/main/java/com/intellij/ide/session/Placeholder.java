package com.intellij.ide.session;

/** Key standing for any client, asked of a licence entry's checker. */
public class Placeholder {
}
