package com.jetbrains.rd.platform.codeWithMe.c;

import java.util.Date;
import java.util.List;

/** Product data of a connection: the product code, its plug-ins and the licence details the session starts with. */
public interface w {
  String M();

  List<HostPluginInfo> c();

  boolean G();

  String Z();

  String r();

  Date timestamp();

  int attempt();
}
