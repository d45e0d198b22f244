package com.intellij.ide.session;

/** Settings of the client a sign-in is made for; its members are reached reflectively. */
public class ClientSettings {
}
