/*
 * Shows the log list for one placement: a summary row, a filter placeholder row, then the
 * placement's log entries. All of these sit in one mutable items list that the LogAdapter reads.
 * newInstance stores the placement id in the arguments, and onViewCreated builds the list and
 * wires the filter panel, the scroll listener and the two jump buttons. Confirming tags in the
 * filter view calls applyFilter, which rebuilds items from logs; refresh then notifies the adapter
 * and rebinds the filter row. reloadLogs fetches logs again from InspectorManager and reapplies
 * the last selected tags.
 */
package com.mitavio.testsuite.adinspector;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.sdk.inspector.InspectorManager;
import com.mitavio.sdk.inspector.logs.BaseLog;
import com.mitavio.sdk.inspector.logs.InitLog;
import com.mitavio.testsuite.R;
import com.mitavio.testsuite.adinspector.view.AiLogFilterItemView;
import com.mitavio.testsuite.adinspector.view.AiLogFilterView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AiLogDetailFragment extends BaseFragment implements LogAdapter.Listener {

  /**
   * Rows for the adapter: index 0 is the summary, index 1 the filter placeholder, and logs follow.
   * The adapter holds this same list, so it is changed in place and never replaced.
   */
  public List<Object> items;
  public LogAdapter adapter;
  /**
   * Unfiltered logs of the placement; may be null, which applyFilter treats as nothing to show.
   */
  public List<BaseLog> logs;
  public RecyclerView recyclerView;

  public View filterLayer;
  public AiLogFilterView filterView;

  public AiLogFilterItemView filterItemView;

  /**
   * Last tags passed to applyFilter; null or empty means every log is shown.
   */
  public Set<Integer> selectedTags;
  public View shadowView;

  /**
   * Stays -1 when the fragment has no arguments.
   */
  public int placementId;

  public FilterSummary summaryItem;
  public FilterPlaceholder placeholderItem;

  /**
   * The "p_id" key written here is the one onViewCreated reads back.
   */
  public static AiLogDetailFragment newInstance(int placementId) {
    Bundle args = new Bundle();
    AiLogDetailFragment fragment = new AiLogDetailFragment();
    args.putInt("p_id", placementId);
    fragment.setArguments(args);
    return fragment;
  }

  public static void dispatchFilter(AiLogDetailFragment fragment, Set<Integer> tags) {
    fragment.applyFilter(tags);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, 
      final ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.adts_ai_fragment_detail, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    shadowView = view.findViewById(R.id.adts_log_filter_shadow);
    filterItemView = view.findViewById(R.id.adts_ai_log_filter_item);
    filterItemView.setBackgroundResource(R.color.adts_FFFFFF);
    this.items = new ArrayList<>();
    this.placementId = -1;
    if (getArguments() != null) {
      placementId = getArguments().getInt("p_id");
    }
    summaryItem = PlacementRepository.Holder.INSTANCE.getPlacement(placementId);
    // work on a copy so the shared placement is left untouched
    FilterSummary newSummary = new FilterSummary();
    newSummary.title = summaryItem.title;
    newSummary.id = summaryItem.id;
    newSummary.description = summaryItem.description;
    newSummary.name = summaryItem.name;
    newSummary.status = summaryItem.status;
    newSummary.type = summaryItem.type;
    newSummary.extras = summaryItem.extras;
    newSummary.mode = summaryItem.mode;
    summaryItem = newSummary;
    // The mode is set to 1 on the copy only, so the repository's placement keeps its own mode.
    summaryItem.mode = 1;
    items.add(summaryItem);
    placeholderItem = new FilterPlaceholder();
    items.add(placeholderItem);
    logs = InspectorManager.getInstance().getPlacementLog(String.valueOf(
        placementId)).getLogList();
    if (logs != null) {
      items.addAll(logs);
    }
    // The adapter is built only after both header rows and any logs are in items, so its first
    // layout already shows them.
    adapter = new LogAdapter(items, this);
    filterLayer = view.findViewById(R.id.adts_ai_filter_layer);
    filterView = view.findViewById(R.id.adts_filter_view);
    filterView.setOnActionListener(new AiLogFilterView.OnActionListener() {
      @Override
      public void onConfirm(Set<Integer> tags) {
        dispatchFilter(AiLogDetailFragment.this, tags);
        hideFilterPanel();
      }
    });
    recyclerView = view.findViewById(R.id.adts_recycler);
    FragmentActivity context = getLifecycleActivity();
    int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
    // Toolbar height plus status bar, passed to the scroll listener; at density 3 with a 72 px
    // status bar this is 168 + 72 = 240 px.
    int limit = CommonUtils.dpToPx(context, 56.0F) + statusBarHeight;
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addItemDecoration(new LogItemDecoration());
    recyclerView.addOnScrollListener(new LogScrollListener(this, 
        layoutManager, limit));
    recyclerView.setAdapter(adapter);

    view.findViewById(R.id.adts_fab_up).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Besides scrolling to the top, this fetches the logs again and reapplies the current
        // filter.
        recyclerView.smoothScrollToPosition(0);
        reloadLogs();
      }
    });

    view.findViewById(R.id.adts_fab_bottom).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The guard keeps the target index from becoming -1 on an empty list.
        if (!items.isEmpty()) {
          recyclerView.smoothScrollToPosition(items.size() - 1);
        }
      }
    });

  }

  public final void reloadLogs() {
    logs = InspectorManager.getInstance().getPlacementLog(String
        .valueOf(placementId)).getLogList();
    applyFilter(selectedTags);
  }

  /**
   * Returns early while detached or when there are no logs; in that case selectedTags, the
   * placeholder and items all stay as they were.
   */
  public final void applyFilter(final Set<Integer> tags) {
    if (getLifecycleActivity() == null) {
      return;
    }

    if (logs == null || logs.isEmpty()) {
      return;
    }
    selectedTags = tags;
    placeholderItem.selectedTags = tags;
    List<BaseLog> filterData = logs;
    if (tags != null && !tags.isEmpty()) {
      filterData = new ArrayList<>();
      for (final BaseLog log : logs) {
        if (log == null) {
          continue;
        }
        // InitLog entries are matched on their log tag, all other logs on their event tag. For
        // example, with tags {2}, an InitLog with log tag 2 and an event log with event tag 2 are
        // kept and the rest are dropped.
        if (log instanceof InitLog) {
          if (tags.contains(log.getLogTag())) {
            filterData.add(log);
          }
        } else {
          if (tags.contains(log.getEventTag())) {
            filterData.add(log);
          }
        }
      }
      // The list is rebuilt in the same order so the two header rows stay at positions 0 and 1.
      items.clear();
      items.add(summaryItem);
      items.add(placeholderItem);
      items.addAll(filterData);
    } else {
      items.clear();
      items.add(summaryItem);
      items.add(placeholderItem);
      items.addAll(logs);
    }
    refresh();
  }

  @Override
  public void onResume() {
    super.onResume();
    // The adapter is created in onViewCreated, which runs before onResume, so it is ready here.
    refresh();
  }

  /**
   * The whole list may have been replaced, so the adapter is told about every row; rebinding the
   * filter row shows the placeholder's current tags.
   */
  public void refresh() {
    adapter.notifyDataSetChanged();
    filterItemView.bind(placeholderItem, this);
  }

  public void hideFilterPanel() {
    Animation anim = AnimationUtils.loadAnimation(getLifecycleActivity(), R.anim.adts_top_out);
    // FilterHideListener receives this fragment so it can react when the slide-out animation ends.
    anim.setAnimationListener(new FilterHideListener(this));
    filterView.startAnimation(anim);
  }

}
