package com.intellij.ide.dialogs;

interface ActionResult {
}
