/*
 * Binds the filter row from a placeholder and the fragment. Each bind replaces the click listener,
 * so the row always acts for the placeholder bound last.
 */
package com.mitavio.testsuite.adinspector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mitavio.testsuite.adinspector.AiLogDetailFragment;
import com.mitavio.testsuite.adinspector.FilterPlaceholder;

import java.util.Set;
import java.util.TreeSet;

/** A filter row: shows the tags in force, and a tap opens the filter panel set to them. */
public class AiLogFilterItemView extends TextView {

  public AiLogFilterItemView(Context context) {
    super(context);
  }

  public AiLogFilterItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void bind(FilterPlaceholder placeholder, AiLogDetailFragment fragment) {
    Set<Integer> tags = placeholder.selectedTags;
    // TreeSet sorts the tags for display, so {20, 10} reads "Filter: tags [10, 20]".
    setText(tags == null || tags.isEmpty() ? "Filter: all tags"
        : "Filter: tags " + new TreeSet<>(tags));
    setOnClickListener(view -> {
      // selectedTags is read at tap time, not bind time, so the panel checks whatever set the
      // placeholder holds when the row is tapped.
      fragment.filterView.show(fragment.logs, placeholder.selectedTags);
      fragment.filterLayer.setVisibility(VISIBLE);
    });
  }
}
