/*
 * The node and its two runs point to each other, so a run can reach its widget's position and
 * visibility.
 */
package com.mitavio.testsuite.adinspector;

/**
 * A widget of the resolver: a horizontal and a vertical run, its position and its visibility
 * (8 is gone).
 */
public class WidgetNode {

  public final WidgetRun horizontalRun = new WidgetRun(this);
  public final WidgetRun verticalRun = new WidgetRun(this);
  public int visibility;
  public int x;
  public int y;

}
