// Stand-in for the host platform's graph library: the last mouse coordinates in view space.
package c.c;

public class MouseCoordinates {
  public double y;
}
