package com.intellij.ide.session.pages;

import com.intellij.ide.session.core.PageRef;

/** A page that hands its work to another one. */
abstract class DelegateItem implements PageRef<Object> {
}
