// Stand-in for the host platform: the application listener told when a balloon is shown.
package com.intellij.openapi.ui.popup;

import com.intellij.util.messages.Topic;

public interface BalloonListener {
  Topic<BalloonListener> TOPIC = Topic.create("balloon shown", BalloonListener.class);

  void balloonShown(Balloon balloon);
}
