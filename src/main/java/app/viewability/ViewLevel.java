/*
 * Three levels a view can take in viewability: parent, obstruction or underlying.
 */
package app.viewability;

public enum ViewLevel {
  PARENT_VIEW,
  OBSTRUCTION_VIEW,
  UNDERLYING_VIEW
}
