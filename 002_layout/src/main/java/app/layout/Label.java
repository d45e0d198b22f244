/*
 * Serializable holder of a single name, which is null until assigned.
 */
package app.layout;

import java.io.Serializable;

final class Label implements Serializable {
  String name;
}
