/*
 * Rebuilt from the logs on each show: one CheckBox per distinct tag in ascending order, then
 * Confirm as the last child. Confirm reports the checked tags as a new set through the listener,
 * which must be set before the button is tapped.
 */
package com.mitavio.testsuite.adinspector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.mitavio.sdk.inspector.logs.BaseLog;
import com.mitavio.testsuite.adinspector.LogAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The filter panel: a choice per tag that the logs carry, and a confirm button. */
public class AiLogFilterView extends LinearLayout {

  public interface OnActionListener {
    void onConfirm(Set<Integer> tags);
  }

  public OnActionListener listener;

  public AiLogFilterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
  }

  public void setOnActionListener(OnActionListener listener) {
    this.listener = listener;
  }

  /** Offers the logs' tags, with the selected ones checked. */
  public void show(List<BaseLog> logs, Set<Integer> selected) {
    // Removes the previous boxes and button, so repeated shows do not stack.
    removeAllViews();
    Set<Integer> tags = new TreeSet<>();
    for (BaseLog log : logs) {
      if (log != null) {
        // Logs with tags 1, 10 and 10 give two boxes, Tag 1 and Tag 10.
        tags.add(LogAdapter.tagOf(log));
      }
    }
    for (int tag : tags) {
      CheckBox box = new CheckBox(getContext());
      box.setText("Tag " + tag);
      // The Integer tag lets the confirm handler find each box again with findViewWithTag, which
      // matches by equals.
      box.setTag(tag);
      box.setChecked(selected != null && selected.contains(tag));
      addView(box);
    }
    Button confirm = new Button(getContext());
    confirm.setText("Confirm");
    confirm.setOnClickListener(view -> {
      // Nothing checked gives an empty set, and ScreensTest shows the list then treats that as no
      // filter.
      Set<Integer> chosen = new HashSet<>();
      for (int tag : tags) {
        if (((CheckBox) findViewWithTag(tag)).isChecked()) {
          chosen.add(tag);
        }
      }
      listener.onConfirm(chosen);
    });
    addView(confirm);
  }
}
