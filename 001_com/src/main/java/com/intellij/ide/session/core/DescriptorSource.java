package com.intellij.ide.session.core;

/** Source of the session's descriptor; its members are reached reflectively. */
public interface DescriptorSource {
}
