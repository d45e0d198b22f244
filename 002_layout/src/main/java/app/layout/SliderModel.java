package app.layout;

import javax.swing.DefaultBoundedRangeModel;

/**
 * Range model of a slider that tells whether its value is still being adjusted.
 */
class SliderModel extends DefaultBoundedRangeModel {
  boolean isAdjusting() {
    return getValueIsAdjusting();
  }
}
