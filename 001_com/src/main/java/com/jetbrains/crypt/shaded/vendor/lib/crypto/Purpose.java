package com.jetbrains.crypt.shaded.vendor.lib.crypto;

/** What a cipher is used for. */
public class Purpose {
}
