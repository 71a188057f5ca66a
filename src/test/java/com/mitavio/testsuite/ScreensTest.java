/*
 * Asserts on what the screens show through HostAppExample's helpers: the cards and the detail they
 * open, the log screen's reload, pinning and filtering, the waterfall condition view, and barrier
 * positions. JUnit makes a new instance for each test, so every test gets a fresh activity.
 */
package com.mitavio.testsuite;

import static com.mitavio.testsuite.HostAppExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.sdk.inspector.InspectorManager;
import com.mitavio.sdk.inspector.logs.*;
import com.mitavio.testsuite.adinspector.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  private final FragmentActivity activity =
      Robolectric.buildActivity(FragmentActivity.class).setup().get();

  @Test
  public void cardsShowEachNetworkAndATapOpensItsDetail() {
    RecyclerView list = (RecyclerView) show(activity, AdnListFragment.newInstance(
        Arrays.asList(network(1, "Alpha", true), network(9, "Beta", false))));
    // Beta's adapter 1.9.0 and SDK 5.9 come from id 9. Its failed configure and instance checks
    // show crosses without versions.
    assertTrue(texts(list).endsWith("[Beta] [Banner, Interstitial] [Adapter 1.9.0 \u2713] "
        + "[SDK 5.9 \u2713] [Configure \u2717] [Instance \u2717] "));
    AdnViewHolder first = (AdnViewHolder) list.findViewHolderForAdapterPosition(0);
    AdnViewHolder last = (AdnViewHolder) list.findViewHolderForAdapterPosition(1);
    // Only the first card's top corners are rounded; radiusTop reads the top-left x radius.
    assertTrue(radiusTop(first) > 0 && radiusTop(last) == 0);
    assertEquals(View.VISIBLE, first.lineView.getVisibility());
    assertEquals(View.GONE, last.lineView.getVisibility());
    // Id 9 has no entry in AdnIcons, so no drawable is set.
    assertNull(last.iconView.getDrawable());
    last.cardLayout.performClick();
    assertTrue(startedActivity(activity).contains("[Ad network 9]"));

    // startedActivity already removed the earlier intent from the queue, so null here means the
    // tap with a null callback started nothing.
    first.bind(1, network(2, "Gamma", true), null, true);
    first.cardLayout.performClick();
    assertNull(shadowOf(activity).getNextStartedActivity());
  }

  private static float radiusTop(AdnViewHolder holder) {
    return ((GradientDrawable) holder.cardLayout.getBackground()).getCornerRadii()[0];
  }

  private static String reload(View screen) {
    // Clicks adts_fab_up and then idles, so the reloaded rows are in place before they are read.
    screen.findViewById(R.id.adts_fab_up).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return texts(screen.findViewById(R.id.adts_recycler));
  }

  @Test
  public void logScreenShowsSummaryFilterRowAndLogsAndTheUpButtonReloads() {
    View screen = logScreen(activity, 31, new InitLog(1, 0, "init"),
        new BaseLog(0, 10, "requested"));
    // The rows are the summary, then the filter row with no tags chosen, then the logs in the
    // order they were recorded.
    assertEquals("[Placement Home (31) Banner | Ready On top] "
        + "[Filter: all tags] [Tag 1: init] [Tag 10: requested] ", reload(screen));
    InspectorManager.getInstance().record("31", new BaseLog(0, 20, "loaded"));
    // A log recorded after the screen opened shows at the end once the list reloads.
    assertTrue(reload(screen).endsWith("[Tag 10: requested] [Tag 20: loaded] "));
    // Placement 32 has no logs, so its list ends with the filter row.
    assertTrue(reload(logScreen(activity, 32)).endsWith("top] [Filter: all tags] "));
  }

  @Test
  public void pinnedFilterRowShowsOnlyOnceTheListsFilterRowHasScrolledAway() {
    BaseLog[] logs = new BaseLog[40];
    Arrays.setAll(logs, i -> new BaseLog(0, i, "log " + i));
    View screen = logScreen(activity, 33, logs);
    RecyclerView list = screen.findViewById(R.id.adts_recycler);
    View pinned = screen.findViewById(R.id.adts_ai_log_filter_item);
    assertEquals(View.GONE, pinned.getVisibility());
    // Scrolling 2000 px down takes the list's filter row above the limit, so the pinned row and
    // its shadow appear.
    list.scrollBy(0, 2000);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.adts_log_filter_shadow).getVisibility());
    assertEquals(View.VISIBLE, pinned.getVisibility());
    // Scrolling back up stops at the top, where the list's own filter row is below the limit
    // again.
    list.scrollBy(0, -4000);
    assertEquals(View.GONE, pinned.getVisibility());
  }

  @Test
  public void confirmingATagInTheFilterPanelFiltersTheLogs() {
    View screen = logScreen(activity, 41, new InitLog(1, 0, "init"),
        new BaseLog(0, 10, "requested"));
    // The panel's texts come first, Tag 1, Tag 10 and Confirm, and then the list keeps only the
    // tag 10 log.
    assertTrue(choose(screen, 1).matches(
        "\\[Tag 1] \\[Tag 10] \\[Confirm] .*\\[Filter: tags \\[10]] \\[Tag 10: requested] "));
    assertEquals(View.GONE, screen.findViewById(R.id.adts_ai_filter_layer).getVisibility());
    assertEquals("Filter: tags [10]",
        ((TextView) screen.findViewById(R.id.adts_ai_log_filter_item)).getText().toString());
  }

  @Test
  public void filterMatchesInitLogsByLogTagOthersByEventTagAndKeepsTheChoiceOnReload() {
    View screen = logScreen(activity, 42, new InitLog(10, 20, "init"),
        new BaseLog(10, 20, "event 20"), new BaseLog(20, 10, "event 10"));
    // The init log goes by its log tag, 10, and the two events by their event tags, 20 and 10.
    // Choosing child 0, tag 10, keeps init and event 10.
    assertTrue(choose(screen, 0).endsWith("[Tag 10: init] [Tag 10: event 10] "));
    InspectorManager.getInstance().record("42", new BaseLog(0, 10, "later"));
    InspectorManager.getInstance().record("42", new BaseLog(0, 20, "other"));
    // The tag 10 choice survives the reload: later shows and other does not.
    assertTrue(reload(screen).endsWith("[Tag 10: event 10] [Tag 10: later] "));
    // The panel reopens with tag 10 checked, so the tap unchecks it. The empty set then clears the
    // filter and every log returns.
    assertTrue(choose(screen, 0).contains("[Filter: all tags] [Tag 10: init] [Tag 20: event 20]"));
  }

  @Test
  public void waterfallConditionsShowShortRegionsTagCountAndVersionsAndExpand() {
    WaterfallConditionView view = conditions(activity, "vip,new", "US", "CA", "GB", "DE", "FR");
    // Collapsed, the five regions show as the first three with an ellipsis, and the two tags show
    // as a count.
    assertEquals("[Regions: ] [US, CA, GB...] [Tags: ] [2 tags] [App versions: ] [1.0, 1.1] "
        + "[OS versions: ] [14] ", texts(view));
    view.regionLayout.performClick();
    view.customTagsLayout.performClick();
    // The taps expand both fields: every region appears, and the tags appear joined with spaces.
    assertTrue(texts(view).startsWith(
        "[Regions: ] [] [US, CA, GB, DE, FR] [Tags: ] [2 tags] [vip new]"));
    view.regionLayout.performClick();
    assertTrue(texts(view).startsWith("[Regions: ] [US, CA, GB...] [Tags: ]"));
  }

  @Test
  public void fewRegionsHaveNoArrowOneTagIsSingularAndNullHides() {
    WaterfallConditionView view = conditions(activity, "vip", "US", "CA", "GB");
    view.regionLayout.performClick();
    // With three regions the arrow is gone and no ellipsis shows.
    assertEquals(View.GONE, view.regionArrow.getVisibility());
    assertTrue(texts(view).startsWith("[Regions: ] [US, CA, GB] [Tags: ] [1 tag] "));
    view.customTagsLayout.performClick();
    view.setData(null);
    assertEquals(View.GONE, view.getVisibility());
    view.setData(new ConditionData());
    // Empty ConditionData, whose lists are all null, shows every field blank, and tapping tags
    // afterwards changes nothing.
    String blank = "[Regions: ] [] [Tags: ] [] [App versions: ] [] [OS versions: ] [] ";
    assertEquals(blank, texts(view));
    view.customTagsLayout.performClick();
    assertEquals(blank, texts(view));
  }

  @Test
  public void barriersTakeTheSmallestOrLargestPositionPlusMargin() {
    // Left takes the smallest position, 10 + 8 = 18, and right takes the largest, 40 + 8 = 48.
    assertEquals(18, barrier(0, true, 10, 40, 25).widget.x);
    assertEquals(48, barrier(1, true, 10, 40, 25).widget.x);
  }

  @Test
  public void goneWidgetsCountOnlyWhenAllowedTopAndBottomSetYAndResetClears() {
    // When the gone widget is not allowed, 10 is dropped, so left takes 25 + 8 = 33; top does the
    // same on y, and bottom without 50 takes 30 + 8 = 38.
    assertEquals(33, barrier(0, false, 10, 40, 25).widget.x);
    assertEquals(18, barrier(2, true, 10, 40, 25).widget.y);
    assertEquals(38, barrier(3, false, 50, 30, 25).widget.y);
    BarrierConnection run = barrier(1, true, 10);
    run.reset();
    // reset clears the run's own start anchor but leaves its widget's horizontal start resolved.
    assertTrue(!run.start.resolved && run.widget.horizontalRun.start.resolved);
  }
}
