package com.jetbrains.rd.platform.codeWithMe.c;

/** Licence data of a connection: the session name the client's licence session runs under. */
public interface l {
  String c();
}
