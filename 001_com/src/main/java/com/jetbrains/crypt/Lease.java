package com.jetbrains.crypt;

/** A value lent out of a pool until released; its members are reached reflectively. */
public class Lease {
}
