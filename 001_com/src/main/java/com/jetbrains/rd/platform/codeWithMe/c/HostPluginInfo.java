package com.jetbrains.rd.platform.codeWithMe.c;

/** A plug-in listed in the product data of a connection. */
public interface HostPluginInfo {
  String Z();

  String r();

  String c();

  String G();

  int number();

  boolean flag();
}
