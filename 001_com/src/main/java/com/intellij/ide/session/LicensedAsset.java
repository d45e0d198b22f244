package com.intellij.ide.session;

/** A licensed asset of the client context; its getters are reached reflectively. */
public interface LicensedAsset {
}
