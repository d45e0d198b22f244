package com.intellij.ide.session.core.Z;

import java.util.Date;

/** Query of a checker for a client id at a date. */
public class ZJ {
  private final String id;
  private final Date date;

  public ZJ(String id, Date date, long key) {
    this.id = id;
    this.date = date;
  }
}
