package com.intellij.ide.license.dialog;

/** Details of a role's state; its members are reached reflectively. */
public class RoleDetails {
}
