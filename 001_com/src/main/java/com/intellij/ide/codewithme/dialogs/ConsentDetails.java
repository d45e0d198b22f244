package com.intellij.ide.codewithme.dialogs;

/** Details of a consent that is asked for; its members are reached reflectively. */
public class ConsentDetails {
}
