// Stand-in for the host platform: the application icon (the frame's icon image, else the generic logo), at the asked size.
package com.intellij.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ui.scale.ScaleContext;

import java.awt.Frame;
import java.awt.Image;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class AppUIUtil {
  public static Icon loadApplicationIcon(ScaleContext context, int size) {
    int scaled = Math.round(size * context.getScale());
    for (Frame frame : Frame.getFrames()) {
      List<Image> images = frame.getIconImages();
      if (!images.isEmpty()) {
        return new ImageIcon(images.get(0).getScaledInstance(scaled, scaled, Image.SCALE_SMOOTH));
      }
    }
    return AllIcons.Plugins.PluginLogo;
  }
}
