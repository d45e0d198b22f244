package com.jetbrains.codeWithMe.model;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ArgPackerTest {
  // The encoded entry table is empty in the first commit (see README), so the class cannot load:
  // its static initializer fills the constant table from it.
  @Test
  void loadingFailsOnTheEmptyEntryTable() {
    ExceptionInInitializerError e = assertThrows(ExceptionInInitializerError.class, () -> ArgPacker.packArgs(1L, 2));
    assertInstanceOf(NullPointerException.class, e.getCause());
  }
}
