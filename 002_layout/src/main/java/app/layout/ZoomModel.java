package app.layout;

/**
 * Model of the zoom of a view.
 */
interface ZoomModel {
  void setZoom(double zoom);

  void refresh();
}
