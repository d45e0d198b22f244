/*
 * Sets a value once from a base and a step; a later update that yields a different value
 * invalidates the owning Bounds and leaves the value unchanged.
 */
package app.layout;

final class AnimatedValue {
  final Bounds owner;
  final double base;
  final double delta;
  private double current;
  private boolean applied;

  AnimatedValue(Bounds owner_, double base_, double current_) {
    owner = owner_;
    base = base_;
    current = current_;
    delta = current - base;
  }

  double getCurrent() {
    return current;
  }

  /**
   * Example: base 10 and current 15 give delta 5, so maxStep -3 returns 10 and maxStep 2 returns
   * 12.
   */
  double computeValue(double maxStep) {
    // if maxStep is <0 and delta > 0 --> constant
    // if maxStep is >0 and delta < 0 --> constant
    return maxStep < 0 && delta > 0 || maxStep > 0 && delta < 0 ? base : base + maxStep;
  }

  void update(double maxStep) {
    double newCurrent = computeValue(maxStep);
    if (applied) {
      if (current == newCurrent) {
        // no change
        return;
      } else {
        owner.invalidate();
        return;
      }
    }
    current = newCurrent;
    applied = true;
  }
}
