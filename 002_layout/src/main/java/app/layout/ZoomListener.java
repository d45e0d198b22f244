package app.layout;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Bridge between the {@link ZoomControl} slider and its model.
 */
class ZoomListener implements ChangeListener {
  private final ZoomControl zoomControl;

  /**
   * Instantiates a new listener.
   */
  ZoomListener(ZoomControl view) {
    this.zoomControl = view;
  }

  public void stateChanged(ChangeEvent e) {
    // The flag blocks re-entry, so change events raised while the model updates are ignored.
    if (!ZoomControl.isAdjusting(zoomControl)) {
      ZoomControl.setAdjusting(zoomControl, true);

      // the slider value is a hundred times the base-10 logarithm of the zoom
      double zoom = Math.pow(10.0d, ((JSlider)e.getSource()).getValue() / 100.0d);
      // For example, slider value 100 gives 10.0, 0 gives 1.0 and -100 gives 0.1.
      zoomControl.zoomModel.setZoom(zoom);
      zoomControl.zoomModel.refresh();

      ZoomControl.setAdjusting(zoomControl, false);
    }
  }
}
