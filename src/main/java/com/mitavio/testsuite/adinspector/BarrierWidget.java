/*
 * Holds a barrier's settings. Being a WidgetNode itself, it has its own runs and position, and its
 * widgets array starts empty.
 */
package com.mitavio.testsuite.adinspector;

/** A barrier over the first widgetCount widgets. Types: 0 left, 1 right, 2 top, 3 bottom. */
public class BarrierWidget extends WidgetNode {

  public WidgetNode[] widgets = new WidgetNode[0];
  public int widgetCount;
  public int barrierType;
  public int margin;
  public boolean allowsGoneWidget;

}
