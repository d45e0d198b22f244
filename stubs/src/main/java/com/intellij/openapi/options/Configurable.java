// Stand-in for the host platform: a named settings page.
package com.intellij.openapi.options;

import com.intellij.openapi.project.Project;
import java.awt.Component;
import javax.swing.JComponent;

public interface Configurable extends UnnamedConfigurable {
  String getDisplayName();

  interface TopComponentController {
    void setLeftComponent(Component component);

    void showProject(boolean hasProject);

    void setProject(Project project);

    default void showProgress(boolean start) {
    }
  }

  interface TopComponentProvider {
    default boolean isAvailable() {
      return true;
    }

    JComponent getCenterComponent(TopComponentController controller);
  }

  interface VariableProjectAppLevel {
    boolean isProjectLevel();
  }

  interface NoScroll {
  }

  interface NoMargin {
  }
}
