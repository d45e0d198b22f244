// Stand-in for the host platform: builders of message dialogs, answered through the messages service.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.messages.MessagesService;

import java.awt.Component;

public final class MessageDialogBuilder {
  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo {
    private final String title;
    private final String message;
    private String yesText = "Yes";
    private String noText = "No";

    private YesNo(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public YesNo yesText(String yesText) {
      this.yesText = yesText;
      return this;
    }

    public YesNo noText(String noText) {
      this.noText = noText;
      return this;
    }

    public boolean ask(Component parent) {
      return MessagesService.getInstance().showMessageDialog(null, message, title, new String[]{yesText, noText}, 0, -1, null, null) == 0;
    }
  }

  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = {"OK"};
    private String defaultButton;

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    public Message defaultButton(String defaultButton) {
      this.defaultButton = defaultButton;
      return this;
    }

    /** The text of the button chosen. */
    public String show(Project project, Component parent) {
      int defaultIndex = Math.max(0, java.util.Arrays.asList(buttons).indexOf(defaultButton));
      int answer = MessagesService.getInstance().showMessageDialog(project, message, title, buttons, defaultIndex, -1, null, null);
      return answer < 0 ? null : buttons[answer];
    }
  }
}
