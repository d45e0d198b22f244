package app.layout;

/**
 * Zoom slider control; {@link ZoomListener} passes slider changes to its model.
 */
class ZoomControl {
  ZoomModel zoomModel;
  private boolean adjusting;

  ZoomControl(ZoomModel zoomModel) {
    this.zoomModel = zoomModel;
  }

  static boolean isAdjusting(ZoomControl zc) {
    return zc.adjusting;
  }

  static void setAdjusting(ZoomControl zc, boolean adjusting) {
    zc.adjusting = adjusting;
  }
}
