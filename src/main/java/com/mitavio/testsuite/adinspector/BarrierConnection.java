/*
 * Resolves a barrier's position in a dependency graph of layout anchors. resolveBarrierConnections
 * records the matching edge anchor of each counted referenced widget as a target of the barrier's
 * start anchor. It also makes the barrier widget's own start and end anchors dependencies of that
 * start anchor. resolveSize places the start anchor at the smallest or largest target position
 * plus the margin, and applyBarrierSize copies that value into the widget's x or y. reset clears
 * the group and the start anchor before another pass.
 */
package com.mitavio.testsuite.adinspector;

public class BarrierConnection extends WidgetRun {

  public BarrierConnection(WidgetNode anchor) {
    super(anchor);
  }

  /**
   * Adds a two-way link: to becomes a dependency of start, and start becomes a target of to.
   */
  public final void connectTo(ResolutionAnchor to) {
    start.dependencies.add(to);
    to.targets.add(start);
  }

  @Override
  public void resolveBarrierConnections() {
    // Only barrier widgets get links; for any other widget this method changes nothing.
    if (widget instanceof BarrierWidget) {
      start.delegateToRun = true;
      BarrierWidget barrier = (BarrierWidget) widget;
      int barrierType = barrier.barrierType;
      final boolean allowsGoneWidget = barrier.allowsGoneWidget;
      // barrier types: 0 left, 1 right, 2 top, 3 bottom; visibility 8 is GONE
      switch (barrierType) {
        case 0:
          start.side = ResolutionAnchor.AnchorSide.LEFT;
          for (int i = 0; i < barrier.widgetCount; i++) {
            WidgetNode ref = barrier.widgets[i];
            // Gone referenced widgets are left out unless allowsGoneWidget is set, so they don't
            // pull the barrier. Left and top barriers link to the start anchors of references,
            // right and bottom barriers to their end anchors.
            if (allowsGoneWidget || ref.visibility != 8) {
              ResolutionAnchor target = ref.horizontalRun.start;
              target.dependencies.add(start);
              start.targets.add(target);
            }
          }
          connectTo(widget.horizontalRun.start);
          connectTo(widget.horizontalRun.end);
          break;
        case 1:
          start.side = ResolutionAnchor.AnchorSide.RIGHT;
          for (int i = 0; i < barrier.widgetCount; i++) {
            WidgetNode ref = barrier.widgets[i];
            if (allowsGoneWidget || ref.visibility != 8) {
              ResolutionAnchor target = ref.horizontalRun.end;
              target.dependencies.add(start);
              start.targets.add(target);
            }
          }
          connectTo(widget.horizontalRun.start);
          connectTo(widget.horizontalRun.end);
          break;
        case 2:
          start.side = ResolutionAnchor.AnchorSide.TOP;
          for (int i = 0; i < barrier.widgetCount; i++) {
            WidgetNode ref = barrier.widgets[i];
            if (allowsGoneWidget || ref.visibility != 8) {
              ResolutionAnchor target = ref.verticalRun.start;
              target.dependencies.add(start);
              start.targets.add(target);
            }
          }
          connectTo(widget.verticalRun.start);
          connectTo(widget.verticalRun.end);
          break;
        case 3:
          start.side = ResolutionAnchor.AnchorSide.BOTTOM;
          for (int i = 0; i < barrier.widgetCount; i++) {
            WidgetNode ref = barrier.widgets[i];
            if (allowsGoneWidget || ref.visibility != 8) {
              ResolutionAnchor target = ref.verticalRun.end;
              target.dependencies.add(start);
              start.targets.add(target);
            }
          }
          connectTo(widget.verticalRun.start);
          connectTo(widget.verticalRun.end);
          break;
        // Any other barrier type adds no links and leaves the side unset.
        default:
          break;
      }
    }
  }

  @Override
  public void applyBarrierSize() {
    if (widget instanceof BarrierWidget) {
      int barrierType = ((BarrierWidget) widget).barrierType;
      // Types 0 and 1 are horizontal and set x; every other type sets y.
      if (barrierType == 0 ||
          barrierType == 1) {
        widget.x = start.value;
      } else {
        widget.y = start.value;
      }
    }
  }

  @Override
  public void resolveSize(ResolutionRule rule) {
    // Example: targets at 40, 25 and 60 with margin 8 resolve a left or top barrier at 25 + 8 = 33
    // and a right or bottom barrier at 60 + 8 = 68. With no targets, smallest stays -1 and largest
    // 0, giving margin - 1 or margin.
    BarrierWidget barrier = (BarrierWidget) widget;
    int barrierType = barrier.barrierType;
    int smallest = -1;
    int largest = 0;
    for (ResolutionAnchor target : start.targets) {
      int position = target.value;
      // -1 marks that no position has been taken yet, so the first target sets smallest.
      if (smallest == -1 || position < smallest) {
        smallest = position;
      }
      if (largest < position) {
        largest = position;
      }
    }
    // left and top barriers take the smallest position, the others the largest
    if (barrierType == 0 || barrierType == 2) {
      start.resolve(smallest + barrier.margin);
    } else {
      start.resolve(largest + barrier.margin);
    }
  }

  @Override
  public void reset() {
    group = null;
    start.clear();
  }

  @Override
  public boolean canResolveDirectly() {
    return false;
  }

}
