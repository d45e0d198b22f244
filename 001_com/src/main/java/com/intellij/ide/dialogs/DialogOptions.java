package com.intellij.ide.dialogs;

// Options the dialog models are set up with; filled reflectively.
final class DialogOptions {
}
