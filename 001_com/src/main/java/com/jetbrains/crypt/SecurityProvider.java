package com.jetbrains.crypt;

/** Provider of the keys a signed response is verified with; its members are reached reflectively. */
public class SecurityProvider {
}
