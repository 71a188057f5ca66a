/*
 * Common callback type that lets an anchor notify either another anchor or a run.
 */
package com.mitavio.testsuite.adinspector;

/** Something that resolves again when a rule it depends on has changed. */
public interface ResolutionRule {

  void resolveSize(ResolutionRule rule);

}
