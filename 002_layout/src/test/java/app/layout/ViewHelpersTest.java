/*
 * Exercises small Swing helpers of the layout package without a display. The zoom tests drive a
 * ZoomListener with slider change events and record what it hands to a stub ZoomModel. The mouse
 * test checks that one listener keeps only the latest event. The painter test compares the
 * declared bounds with the pixels actually drawn. The last test checks that ChangeListenerAdapter
 * unhooks itself and clears the editor's slider once the slider stops adjusting.
 */
package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;

import org.junit.jupiter.api.Test;

import c.c.MouseCoordinates;

class ViewHelpersTest {

  static {
    // Set in a static initializer so the property is in place before any test method creates a
    // Swing component or image, letting them run without a screen.
    System.setProperty("java.awt.headless", "true");
  }

  @Test
  void zoomListenerSetsTenToTheSliderValueOverHundred() {
    List<Double> zooms = new ArrayList<>();
    int[] refreshes = new int[1];
    ZoomControl control = new ZoomControl(new ZoomModel() {
      public void setZoom(double zoom) { zooms.add(zoom); }
      public void refresh() { refreshes[0]++; }
    });
    ZoomListener listener = new ZoomListener(control);
    JSlider slider = new JSlider(-200, 200, 100);

    listener.stateChanged(new ChangeEvent(slider));
    slider.setValue(-100);
    listener.stateChanged(new ChangeEvent(slider));

    assertEquals(2, zooms.size());
    // The zoom is ten raised to the slider value over 100: value 100 gives 10^1 = 10, and value
    // -100 gives 10^-1 = 0.1.
    assertEquals(10.0, zooms.get(0), 1e-9);
    assertEquals(0.1, zooms.get(1), 1e-9);
    assertEquals(2, refreshes[0]);
    // After both events the adjusting flag is expected to be clear.
    assertFalse(ZoomControl.isAdjusting(control));
  }

  @Test
  void zoomListenerIgnoresEventsWhileAdjusting() {
    List<Double> zooms = new ArrayList<>();
    ZoomControl control = new ZoomControl(new ZoomModel() {
      public void setZoom(double zoom) { zooms.add(zoom); }
      public void refresh() { }
    });
    ZoomControl.setAdjusting(control, true);

    new ZoomListener(control).stateChanged(new ChangeEvent(new JSlider()));

    assertTrue(zooms.isEmpty());
  }

  @Test
  void lastMouseListenerKeepsMostRecentEvent() {
    JPanel panel = new JPanel();
    LastMouseListener listener = new LastMouseListener();
    MouseEvent pressed = new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 2, 1, false);
    MouseEvent dragged = new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, 5, 6, 0, false);

    assertNull(listener.lastEvent);
    listener.mousePressed(pressed);
    listener.mouseDragged(dragged);

    assertSame(dragged, listener.lastEvent);
  }

  @Test
  void guideLinePainterBoundsCoverPaintedLine() {
    MouseCoordinates mouse = new MouseCoordinates();
    mouse.y = 100;
    GuideLinePainter painter = new GuideLinePainter(() -> new Point2D.Double(50, 200), mouse);

    Rectangle bounds = painter.getBounds();
    // With the point at x 50 and the mouse at y 100, the expected box spans x 40 to 60 and y 30 to
    // 270.
    assertEquals(new Rectangle(40, 30, 20, 240), bounds);

    BufferedImage image = new BufferedImage(120, 320, BufferedImage.TYPE_INT_ARGB);
    java.awt.Graphics2D g = image.createGraphics();
    g.setColor(java.awt.Color.BLACK);
    painter.paint(g);
    g.dispose();
    // The top eight bits of an ARGB pixel are its alpha, and nonzero means something was drawn
    // there: y 40 and 260 lie inside the bounds and must be drawn, while y 20 and 270 lie at or
    // beyond their edge and must stay empty.
    assertNotEquals(0, image.getRGB(50, 40) >>> 24);
    assertNotEquals(0, image.getRGB(50, 260) >>> 24);
    assertEquals(0, image.getRGB(50, 20) >>> 24);
    assertEquals(0, image.getRGB(50, 270) >>> 24);
  }

  @Test
  void changeListenerAdapterDetachesWhenSliderStopsAdjusting() {
    GraphEditorModel editor = new GraphEditorModel();
    SliderModel slider = new SliderModel();
    editor.slider = slider;
    ChangeListenerAdapter adapter = new ChangeListenerAdapter(editor);
    slider.setValueIsAdjusting(true);
    slider.addChangeListener(adapter);

    slider.setValue(10);
    assertSame(slider, editor.slider);

    slider.setValueIsAdjusting(false);
    assertNull(editor.slider);
    assertEquals(0, slider.getChangeListeners().length);
  }
}
