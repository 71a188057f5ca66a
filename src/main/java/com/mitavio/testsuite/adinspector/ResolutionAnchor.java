/*
 * Values spread along anchor links. resolve stores a value and notifies each dependency, which
 * waits until all of its own targets are resolved. It then either copies the notifier's value or,
 * when delegateToRun is set, lets its run decide.
 */
package com.mitavio.testsuite.adinspector;

import java.util.ArrayList;
import java.util.List;

/**
 * One end of a run. Dependencies are the anchors that take their value from this one; targets are
 * the anchors this one takes its value from.
 */
public class ResolutionAnchor implements ResolutionRule {

  public enum AnchorSide { LEFT, RIGHT, TOP, BOTTOM }

  public final WidgetRun run;
  public final List<ResolutionAnchor> dependencies = new ArrayList<>();
  public final List<ResolutionAnchor> targets = new ArrayList<>();
  public AnchorSide side;
  public int value;
  public boolean resolved;
  // When set, the run decides this anchor's value once all targets are resolved.
  public boolean delegateToRun;

  public ResolutionAnchor(WidgetRun run) {
    this.run = run;
  }

  /** Records the value and passes it on to every dependency. */
  public void resolve(int value) {
    this.value = value;
    resolved = true;
    // Iterating over a copy lets a dependency change these links while it is being notified,
    // without a ConcurrentModificationException.
    for (ResolutionAnchor dependency : new ArrayList<>(dependencies)) {
      dependency.resolveSize(this);
    }
  }

  @Override
  public void resolveSize(ResolutionRule rule) {
    // An anchor with no targets passes at once. With targets A and B, A's notice stops here until
    // B is resolved as well.
    for (ResolutionAnchor target : targets) {
      if (!target.resolved) {
        return;
      }
    }
    if (delegateToRun) {
      run.resolveSize(this);
    } else if (rule instanceof ResolutionAnchor) {
      // The anchor takes the value of the last target to resolve. With A = 10 and then B = 40,
      // this anchor becomes 40 and passes 40 on.
      resolve(((ResolutionAnchor) rule).value);
    }
  }

  /**
   * Clears only this anchor's own lists, so anchors linked to it keep their entries.
   */
  public void clear() {
    dependencies.clear();
    targets.clear();
    value = 0;
    resolved = false;
    delegateToRun = false;
  }

}
