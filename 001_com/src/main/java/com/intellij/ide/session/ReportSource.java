package com.intellij.ide.session;

import com.intellij.account.context.ClientContext;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.Matcher;

import java.util.Date;

/** Source of a licence task's records and of the payload they are written to. */
public interface ReportSource {
  boolean isCompressed(short keyHigh, int keyMid, int keyLow);

  ClientContext createContext(String name, long key);

  DescriptorRecord createDescriptor(String name, short keyHigh, long number, String code, int keyMid, String title, int amount,
                                    String info, int keyLow, String comment, String extra);

  Matcher createMatcher();

  Payload getWriter(short keyHigh, int keyMid, int keyLow);

  int getLimit(long key);

  ClientId2 getClientId(short keyHigh, int keyMid, int keyLow);

  Date getCreatedAt(long key);
}
