package com.jetbrains.crypt.shaded.vendor.lib.crypto;

/** Parameters of a cipher. */
public interface Parameters {
}
