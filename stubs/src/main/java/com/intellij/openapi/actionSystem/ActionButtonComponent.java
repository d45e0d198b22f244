// Stand-in for the host platform: a toolbar button and its states (normal, hovered, pressed, focused).
package com.intellij.openapi.actionSystem;

public interface ActionButtonComponent {
  int NORMAL = 0;
  int POPPED = 1;
  int PUSHED = -1;
  int SELECTED = 2;

  int getPopState();
}
