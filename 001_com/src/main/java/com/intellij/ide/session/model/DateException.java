package com.intellij.ide.session.model;

import java.util.Date;

/** Rejects a licence entry for its date. */
public class DateException extends RuntimeException {
  public DateException(short keyHigh, Date date, int keyMid, int keyLow) {
  }
}
