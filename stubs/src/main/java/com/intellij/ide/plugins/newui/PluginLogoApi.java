// Stand-in for the host platform: plugin logos (the generic plugin logo, scaled to the asked size).
package com.intellij.ide.plugins.newui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;

import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class PluginLogoApi {
  public static Icon getIcon(IdeaPluginDescriptor descriptor, int width, int height, Object logger) {
    Icon logo = AllIcons.Plugins.PluginLogo;
    BufferedImage image = new BufferedImage(logo.getIconWidth(), logo.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    logo.paintIcon(null, image.getGraphics(), 0, 0);
    return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
  }
}
