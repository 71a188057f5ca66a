/*
 * Runs after every scroll of the log list and switches the fragment's pinned filter row and its
 * shadow together, both VISIBLE or both GONE. limit is a screen y in pixels, compared with the top
 * of the list's own row.
 */
package com.mitavio.testsuite.adinspector;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Shows the pinned filter row while the list's filter row (position 1) is above limit. */
public class LogScrollListener extends RecyclerView.OnScrollListener {
  private final AiLogDetailFragment fragment;
  private final LinearLayoutManager layoutManager;
  private final int limit;

  public LogScrollListener(AiLogDetailFragment fragment, LinearLayoutManager layoutManager,
      int limit) {
    this.fragment = fragment;
    this.layoutManager = layoutManager;
    this.limit = limit;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    View filterRow = layoutManager.findViewByPosition(1);
    boolean pinned;
    // Row 1 has no view once it leaves the laid-out range. A first visible position above 1 means
    // it went off the top; 0, or -1 for an empty list, means it did not.
    if (filterRow == null) {
      pinned = layoutManager.findFirstVisibleItemPosition() > 1;
    } else {
      int[] location = new int[2];
      filterRow.getLocationOnScreen(location);
      // With limit 200, a row top at 150 pins, and a top at 200 does not.
      pinned = location[1] < limit;
    }
    int visibility = pinned ? View.VISIBLE : View.GONE;
    fragment.filterItemView.setVisibility(visibility);
    fragment.shadowView.setVisibility(visibility);
  }
}
