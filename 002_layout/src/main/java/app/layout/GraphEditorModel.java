package app.layout;

/**
 * Editor model that holds the slider currently in use.
 */
class GraphEditorModel {
  SliderModel slider;

  static void setSlider(GraphEditorModel editor, SliderModel slider) {
    editor.slider = slider;
  }
}
