package com.intellij.ide.codewithme.bridge;

/** What a consent dialog asks for; its members are reached reflectively. */
public class ConsentInfo {
}
