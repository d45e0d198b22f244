package com.intellij.ide.session;

import java.util.concurrent.CompletableFuture;

/** The pending result of a sign-in request. */
public class ConsentFuture<T> extends CompletableFuture<T> {
}
