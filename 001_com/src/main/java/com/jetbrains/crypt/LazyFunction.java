package com.jetbrains.crypt;

/** Pool of lazily made values, lent out as leases; its members are reached reflectively. */
public class LazyFunction<T> {
  public LazyFunction(long key, int size, DocumentBuilderSupplier factory) {
  }
}
