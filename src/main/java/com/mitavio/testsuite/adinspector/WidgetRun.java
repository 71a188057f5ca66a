/*
 * A plain run leaves both hooks and resolveSize empty and always reports that it can resolve
 * directly. Its two anchors are created with it and point back to it.
 */
package com.mitavio.testsuite.adinspector;

/**
 * A widget's extent on one axis, from its start anchor to its end anchor. A plain run takes its
 * anchors' values from their targets; barrier runs override the hooks.
 */
public class WidgetRun implements ResolutionRule {

  public final WidgetNode widget;
  public final ResolutionAnchor start = new ResolutionAnchor(this);
  public final ResolutionAnchor end = new ResolutionAnchor(this);
  public Object group;

  public WidgetRun(WidgetNode widget) {
    this.widget = widget;
  }

  public void resolveBarrierConnections() {
  }

  public void applyBarrierSize() {
  }

  @Override
  public void resolveSize(ResolutionRule rule) {
  }

  /**
   * Clears group and this run's own two anchors. The widget's other run is left as it is.
   */
  public void reset() {
    group = null;
    start.clear();
    end.clear();
  }

  public boolean canResolveDirectly() {
    return true;
  }

}
