package com.intellij.ide.settings.license.model;

/** The licence entry selected in the licence list; its members are reached reflectively. */
public class SelectedLicense {
}
