package com.jetbrains.crypt;

/** Maker of the XML document builders a pool lends out; its members are reached reflectively. */
public class DocumentBuilderSupplier {
}
