/*
 * Binds a mixed list of plain objects by their runtime type. A FilterPlaceholder becomes an
 * AiLogFilterItemView that holds the fragment, and a FilterSummary becomes a four-line text.
 * Anything else is cast to BaseLog, so the list may hold only these three kinds. The adapter keeps
 * the caller's list, not a copy.
 */
package com.mitavio.testsuite.adinspector;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.sdk.inspector.logs.BaseLog;
import com.mitavio.sdk.inspector.logs.InitLog;
import com.mitavio.testsuite.adinspector.view.AiLogFilterItemView;

import java.util.List;

/** Rows of the log screen: the summary, the filter row, then one row per log. */
public class LogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /** The screen that hosts the rows. */
  public interface Listener {
  }

  public final List<Object> items;
  public final AiLogDetailFragment fragment;

  public LogAdapter(List<Object> items, AiLogDetailFragment fragment) {
    this.items = items;
    this.fragment = fragment;
  }

  /** Init logs go by their log tag, all others by their event tag. */
  public static int tagOf(BaseLog log) {
    // InitLog(10, 20, "init") shows as tag 10, while BaseLog(10, 20, ...) shows as tag 20, as
    // ScreensTest checks. The filter panel uses the same rule, so the panel and the list agree.
    return log instanceof InitLog ? log.getLogTag() : log.getEventTag();
  }

  @Override
  public int getItemViewType(int position) {
    // Only the filter row needs its own view type. Summaries and logs share type 0 because both
    // bind into a plain TextView.
    return items.get(position) instanceof FilterPlaceholder ? 1 : 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // AiLogFilterItemView extends TextView, so both kinds get the same padding and full-width
    // layout set below. For example, 12 dp becomes 24 px at density 2.
    TextView view = viewType == 1 ? new AiLogFilterItemView(parent.getContext())
        : new TextView(parent.getContext());
    int padding = CommonUtils.dpToPx(parent.getContext(), 12);
    view.setPadding(padding, padding, padding, padding);
    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    // ViewHolder is abstract, hence the empty anonymous subclass. Rows need nothing beyond
    // itemView.
    return new RecyclerView.ViewHolder(view) {
    };
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Object item = items.get(position);
    View view = holder.itemView;
    if (item instanceof FilterPlaceholder) {
      ((AiLogFilterItemView) view).bind((FilterPlaceholder) item, fragment);
    } else if (item instanceof FilterSummary) {
      // Placement 31 reads "Placement", "Home (31)", "Banner | Ready" and "On top" on four lines.
      FilterSummary summary = (FilterSummary) item;
      ((TextView) view).setText(summary.title + "\n" + summary.name + " (" + summary.id + ")\n"
          + summary.type + " | " + summary.status + "\n" + summary.description);
    } else {
      // A log row reads "Tag 10: requested" for BaseLog(0, 10, "requested").
      BaseLog log = (BaseLog) item;
      ((TextView) view).setText("Tag " + tagOf(log) + ": " + log.getContent());
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
