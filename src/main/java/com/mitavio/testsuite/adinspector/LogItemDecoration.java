/*
 * Leaves an 8 dp gap below every row, the last row included. It sets only the bottom offset and
 * leaves the other sides as they come.
 */
package com.mitavio.testsuite.adinspector;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LogItemDecoration extends RecyclerView.ItemDecoration {

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    outRect.bottom = CommonUtils.dpToPx(parent.getContext(), 8);
  }
}
