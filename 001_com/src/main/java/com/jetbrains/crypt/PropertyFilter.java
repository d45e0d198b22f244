package com.jetbrains.crypt;

/** Chooses the bean properties written to XML; its members are reached reflectively. */
public interface PropertyFilter {
}
