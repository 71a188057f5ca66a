package com.mitavio.testsuite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mitavio.sdk.inspector.InspectorManager;
import com.mitavio.sdk.inspector.logs.BaseLog;
import com.mitavio.sdk.inspector.logs.InitLog;
import com.mitavio.testsuite.activities.TsDetailActivity;
import com.mitavio.testsuite.adinspector.AdnItem;
import com.mitavio.testsuite.adinspector.AdnListFragment;
import com.mitavio.testsuite.adinspector.AiLogDetailFragment;
import com.mitavio.testsuite.adinspector.BarrierConnection;
import com.mitavio.testsuite.adinspector.BarrierWidget;
import com.mitavio.testsuite.adinspector.ConditionData;
import com.mitavio.testsuite.adinspector.FilterSummary;
import com.mitavio.testsuite.adinspector.ListItem;
import com.mitavio.testsuite.adinspector.PlacementRepository;
import com.mitavio.testsuite.adinspector.WaterfallConditionView;
import com.mitavio.testsuite.adinspector.WidgetNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The host app's part: hands the library a few items of input, opens each screen and prints what
 * it shows. Run it with: mvn test -Dtest=TestSuiteExample
 */
@RunWith(RobolectricTestRunner.class)
public class TestSuiteExample {

  @Test
  public void run() {
    InspectorManager.getInstance().record("7", new InitLog(1, 0, "SDK initialized"));
    InspectorManager.getInstance().record("7", new BaseLog(0, 10, "Ad requested"));
    InspectorManager.getInstance().record("7", new BaseLog(0, 20, "Ad loaded"));
    FilterSummary placement = new FilterSummary();
    placement.id = 7;
    placement.title = "Placement";
    placement.name = "Home banner";
    placement.type = "Banner";
    placement.status = "Ready";
    placement.description = "Top of the home screen";
    PlacementRepository.Holder.INSTANCE.putPlacement(placement);

    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    List<ListItem> networks = Arrays.asList(network(1, "Alpha Ads", true),
        network(2, "Beta Media", false));
    View cards = show(activity, AdnListFragment.newInstance(networks));
    System.out.println("Ad network cards: " + texts(cards));
    cards.findViewById(R.id.adts_adn_item_view).performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    TsDetailActivity detail = Robolectric.buildActivity(TsDetailActivity.class, intent).setup().get();
    System.out.println("Tapped the first card: " + texts(detail.getWindow().getDecorView()));

    View logs = show(activity, AiLogDetailFragment.newInstance(7));
    System.out.println("Placement 7 logs: " + texts(logs.findViewById(R.id.adts_recycler)));
    logs.findViewById(R.id.adts_ai_log_filter_item).performClick();
    ViewGroup panel = logs.findViewById(R.id.adts_filter_view);
    System.out.println("Filter panel: " + texts(panel));
    panel.getChildAt(1).performClick();
    panel.getChildAt(panel.getChildCount() - 1).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Filtered by tag 10: " + texts(logs.findViewById(R.id.adts_recycler)));

    ConditionData data = new ConditionData();
    data.regions = Arrays.asList("US", "CA", "GB", "DE", "FR");
    data.tags = Arrays.asList("vip", "new");
    data.appVersions = Arrays.asList("1.0", "1.1");
    data.osVersions = Arrays.asList("13", "14");
    WaterfallConditionView conditions = new WaterfallConditionView(activity);
    conditions.setData(data);
    System.out.println("Waterfall conditions: " + texts(conditions));

    BarrierWidget barrier = new BarrierWidget();
    barrier.widgets = new WidgetNode[] {new WidgetNode(), new WidgetNode(), new WidgetNode()};
    barrier.widgetCount = 3;
    barrier.barrierType = 1;
    barrier.margin = 8;
    BarrierConnection run = new BarrierConnection(barrier);
    run.resolveBarrierConnections();
    int[] ends = {10, 40, 25};
    for (int i = 0; i < ends.length; i++) {
      barrier.widgets[i].horizontalRun.end.resolve(ends[i]);
    }
    run.applyBarrierSize();
    System.out.println("Right barrier over ends 10, 40, 25 with margin 8: x = " + barrier.x);
  }

  private static AdnItem network(int adnId, String name, boolean passed) {
    AdnItem item = new AdnItem();
    item.adnId = adnId;
    item.name = name;
    item.adapterVersion = "1." + adnId + ".0";
    item.sdkVersion = "5." + adnId;
    item.adsTypes = Arrays.asList("Banner", "Interstitial");
    item.checkResult.adapterStatus = true;
    item.checkResult.sdkStatus = true;
    item.checkResult.configStatus = passed;
    item.checkResult.instanceStatus = passed;
    return item;
  }

  private static View show(FragmentActivity activity, Fragment fragment) {
    activity.getSupportFragmentManager().beginTransaction()
        .replace(android.R.id.content, fragment).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    return fragment.getView();
  }

  /** The texts of the shown text views under the view, in order. */
  private static String texts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      return "[" + ((TextView) view).getText().toString().replace('\n', ' ') + "] ";
    }
    StringBuilder text = new StringBuilder();
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        text.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return text.toString();
  }
}
