package com.jetbrains.prime;

/** Outcome of a probable-prime test made by {@link RandomPrimeGenerator}. */
public class PrimeResult {
  private static volatile String tag;

  public static String getTag() { return tag; }
}
