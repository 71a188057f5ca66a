/*
 * LogAdapter gives any instance view type 1 and binds it to an AiLogFilterItemView.
 */
package com.mitavio.testsuite.adinspector;

import java.util.Set;

/** The filter row of the log list; null or empty tags mean no filter. */
public class FilterPlaceholder {
  public Set<Integer> selectedTags;
}
