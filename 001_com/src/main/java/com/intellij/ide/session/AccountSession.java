package com.intellij.ide.session;

/** The account service a session context works for; its members are reached reflectively. */
public class AccountSession {
}
