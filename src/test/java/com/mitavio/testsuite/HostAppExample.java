/*
 * Drives the inspector's screens with made-up data and prints what they show. It also provides the
 * helpers that ScreensTest imports statically. Every screen replaces the last one in the content
 * view of one FragmentActivity. Results are read back through texts, which flattens the visible
 * text views into bracketed strings.
 */
package com.mitavio.testsuite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.sdk.inspector.InspectorManager;
import com.mitavio.sdk.inspector.logs.*;
import com.mitavio.testsuite.activities.TsDetailActivity;
import com.mitavio.testsuite.adinspector.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

/** Plays the host app: gives each screen its input and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

  @Test
  public void run() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    View cards = show(activity, AdnListFragment.newInstance(Arrays.asList(
        network(1, "Alpha Ads", true), network(2, "Beta Media", false))));
    System.out.println("Ad network cards: " + texts(cards));
    // findViewById returns the first match in the tree, which is the first card, so network 1's
    // detail opens.
    cards.findViewById(R.id.adts_adn_item_view).performClick();
    System.out.println("Tapped the first card: " + startedActivity(activity));
    // The three logs show as tags 1, 10 and 20, because the init log goes by its first argument
    // and the others by their second.
    View logs = logScreen(activity, 7, new InitLog(1, 0, "SDK initialized"),
        new BaseLog(0, 10, "Ad requested"), new BaseLog(0, 20, "Ad loaded"));
    System.out.println("Placement 7: " + texts(logs.findViewById(R.id.adts_recycler)));
    // Child 1 is the box for tag 10, the second of the sorted tags 1, 10 and 20, so only the tag
    // 10 log remains.
    System.out.println("Filter panel, tag 10 chosen: " + choose(logs, 1));
    System.out.println("Waterfall conditions: "
        + texts(conditions(activity, "vip,new", "US", "CA", "GB", "DE", "FR")));
    // Widgets at 10 (gone, but allowed), 40 and 25. A right barrier takes the largest, 40, plus 8,
    // and prints 48.
    System.out.println("Right barrier over 10, 40, 25 with margin 8: x = "
        + barrier(1, true, 10, 40, 25).widget.x);
  }

  static AdnItem network(int adnId, String name, boolean passed) {
    AdnItem item = new AdnItem();
    item.adnId = adnId;
    item.name = name;
    item.adapterVersion = "1." + adnId + ".0";
    item.sdkVersion = "5." + adnId;
    item.adsTypes = Arrays.asList("Banner", "Interstitial");
    // Adapter and SDK always pass, and passed decides configure and instance. Versions come from
    // the id, so id 9 gives 1.9.0 and 5.9.
    item.checkResult.adapterStatus = item.checkResult.sdkStatus = true;
    item.checkResult.configStatus = item.checkResult.instanceStatus = passed;
    return item;
  }

  /** The texts of the activity that the given one has started. */
  static String startedActivity(FragmentActivity activity) {
    // Robolectric records a started intent instead of launching it. getNextStartedActivity removes
    // that intent from the queue, or returns null when nothing was started.
    return texts(Robolectric.buildActivity(TsDetailActivity.class,
        shadowOf(activity).getNextStartedActivity()).setup().get().getWindow().getDecorView());
  }

  static View show(FragmentActivity activity, Fragment fragment) {
    // commitNow attaches the fragment at once so its view exists. Idling the main looper then runs
    // any work posted during setup.
    activity.getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, fragment).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    return fragment.getView();
  }

  /** Records the logs as the SDK would, puts the placement in and opens its screen. */
  static View logScreen(FragmentActivity activity, int placementId, BaseLog... logs) {
    for (BaseLog log : logs) {
      // Logs are keyed by the id as a string, "7" for 7. ScreensTest records later logs under that
      // same key.
      InspectorManager.getInstance().record(String.valueOf(placementId), log);
    }
    FilterSummary placement = new FilterSummary();
    placement.id = placementId;
    placement.title = "Placement";
    placement.name = "Home";
    placement.type = "Banner";
    placement.status = "Ready";
    placement.description = "On top";
    PlacementRepository.Holder.INSTANCE.putPlacement(placement);
    return show(activity, AiLogDetailFragment.newInstance(placementId));
  }

  /** Opens the filter panel from the list's filter row, taps the given choices and confirms. */
  static String choose(View screen, int... children) {
    RecyclerView list = screen.findViewById(R.id.adts_recycler);
    // Position 0 is the summary and position 1 is the list's filter row. Clicking that row opens
    // the panel with the current tags checked.
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    ViewGroup panel = screen.findViewById(R.id.adts_filter_view);
    for (int child : children) {
      // Each click toggles a box, so choosing a box that is already checked clears it.
      panel.getChildAt(child).performClick();
    }
    panel.getChildAt(panel.getChildCount() - 1).performClick();
    // Advances the main looper's clock by a second so delayed work has run. ScreensTest then finds
    // the filter layer gone.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The panel itself stays visible, so its boxes come before the list in the result.
    return texts(panel) + texts(list);
  }

  static WaterfallConditionView conditions(Context context, String tags, String... regions) {
    ConditionData data = new ConditionData();
    data.regions = Arrays.asList(regions);
    data.tags = Arrays.asList(tags.split(","));
    data.appVersions = Arrays.asList("1.0", "1.1");
    data.osVersions = Arrays.asList("14");
    WaterfallConditionView view = new WaterfallConditionView(context);
    view.setData(data);
    return view;
  }

  /** A barrier with margin 8 over widgets at the positions, the first of them gone. */
  static BarrierConnection barrier(int type, boolean allowsGone, int... positions) {
    BarrierWidget barrier = new BarrierWidget();
    barrier.widgets = new WidgetNode[positions.length];
    barrier.widgetCount = positions.length;
    barrier.barrierType = type;
    barrier.margin = 8;
    barrier.allowsGoneWidget = allowsGone;
    Arrays.setAll(barrier.widgets, i -> new WidgetNode());
    // The first widget is always gone (View.GONE is 8), so allowsGone decides whether its position
    // counts.
    barrier.widgets[0].visibility = View.GONE;
    BarrierConnection run = new BarrierConnection(barrier);
    // The run is driven in three steps. It connects first, then every widget's start and end
    // resolve to the widget's position, and finally applyBarrierSize runs.
    run.resolveBarrierConnections();
    for (int i = 0; i < positions.length; i++) {
      WidgetNode widget = barrier.widgets[i];
      (type < 2 ? widget.horizontalRun : widget.verticalRun).start.resolve(positions[i]);
      (type < 2 ? widget.horizontalRun : widget.verticalRun).end.resolve(positions[i]);
    }
    run.applyBarrierSize();
    return run;
  }

  /** The texts of the shown text views under the view, in order. */
  static String texts(View view) {
    // A hidden or gone view drops its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      // This is checked before ViewGroup, so Button and CheckBox count as text. Line breaks become
      // spaces, so a four-line summary reads as one line.
      return "[" + ((TextView) view).getText().toString().replace('\n', ' ') + "] ";
    }
    String text = "";
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      text += texts(((ViewGroup) view).getChildAt(i));
    }
    return text;
  }
}
