package com.intellij.ide.c;

import com.intellij.ide.session.core.Connector2;
import com.intellij.ide.session.core.L;
import com.intellij.ide.session.core.N;
import com.intellij.ide.session.core.U;

import kotlinx.coroutines.Deferred;

/** Provider of the licence session services; the long arguments are keys for reflective lookups. */
public abstract class p {
  // flow flag read by c.l.c.t; true is the normal path
  private static volatile boolean flag = true;

  public static boolean r() { return flag; }

  public abstract Iterable G_8(long key);

  public abstract boolean G_9(long key);

  public abstract void G(String first, short keyHigh, int keyMid, String second, int keyLow, f callback);

  public abstract void G(U listener, long key);

  public abstract Connector2 G_3(long key);

  public abstract N G_4(long key);

  public abstract String G_6(long key);

  public abstract L G_7(short keyHigh, int keyMid, int keyLow);

  public abstract Deferred G_18(long key);
}
