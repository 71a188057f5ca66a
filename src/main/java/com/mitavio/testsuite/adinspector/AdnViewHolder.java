/*
 * Binds one ad network row in a RecyclerView list: the constructor looks up the card's child views
 * once, and bind fills them from an AdnItem each time the holder is reused. bind sets the card's
 * top corner rounding from the row type and hides the divider on the last row. It shows the
 * network name, ad type and icon, then rebuilds a strip of status captions for the adapter, SDK,
 * configuration and instance checks. Tapping the card opens the detail screen for that network
 * through the click callback.
 */
package com.mitavio.testsuite.adinspector;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.testsuite.R;
import com.mitavio.testsuite.activities.TsDetailActivity;
import com.google.android.flexbox.FlexboxLayout;
import com.mitavio.testsuite.views.RoundRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class AdnViewHolder extends RecyclerView.ViewHolder {
    public final RoundRelativeLayout cardLayout;
    public final TextView titleView;
    public final TextView adsTypeView;
    public final View lineView;
    public final Context context;
    public final FlexboxLayout captionsContainer;
    public final ImageView iconView;

    public AdnViewHolder(View itemView) {
        super(itemView);
        cardLayout = itemView.findViewById(R.id.adts_adn_item_view);
        titleView = itemView.findViewById(R.id.adts_adn_title);
        adsTypeView = itemView.findViewById(R.id.adts_adn_ads_type);
        captionsContainer = itemView.findViewById(R.id.adts_captions_container);
        context = itemView.getContext();
        lineView = itemView.findViewById(R.id.adts_item_line);
        iconView = itemView.findViewById(R.id.adts_img_adn);
    }

    /**
     * Items that are not AdnItem make bind return at once, so the recycled views keep whatever the
     * previous bind put in them.
     */
    public void bind(int type, final ListItem item, AdnAdapter.OnItemClickListener callback, boolean isLast) {
        if (!(item instanceof AdnItem)) {
            return;
        }
        final AdnItem adapterItem = (AdnItem) item;
        // the first item gets rounded top corners
        if (type == 1) {
            cardLayout.setRadiusTop(context.getResources().getDimensionPixelSize(R.dimen.adts_16dp));
        } else {
            cardLayout.setRadiusTop(0);
        }
        lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        titleView.setText(adapterItem.name);
        adsTypeView.setText(adapterItem.getAdsType());
        // Any exception from the icon lookup is swallowed, so the image view keeps its previous
        // picture instead of failing the whole bind.
        try {
            iconView.setImageResource(AdnIcons.icons.get(adapterItem.adnId));
        } catch (Exception ignore) {
        }

        // Holders are recycled, so old captions are removed first; without this, each bind would
        // append four more captions to the ones already shown.
        captionsContainer.removeAllViewsInLayout();
        // Four captions are built in a fixed order: adapter and SDK carry their version text,
        // while configuration and instance carry only a status.
        List<LogItem> logItems = new ArrayList<>();
        logItems.add(new LogItem(adapterItem.checkResult.adapterStatus, 
                LogItem.LogItemType.ADAPTER, adapterItem.adapterVersion));
        logItems.add(new LogItem(adapterItem.checkResult.sdkStatus, 
                LogItem.LogItemType.SDK, adapterItem.sdkVersion));
        logItems.add(new LogItem(adapterItem.checkResult.configStatus, 
                LogItem.LogItemType.CONFIGURE));
        logItems.add(new LogItem(adapterItem.checkResult.instanceStatus, 
                LogItem.LogItemType.INSTANCE));

        if (logItems.isEmpty()) {
            captionsContainer.setVisibility(View.GONE);
        } else {
            for (final LogItem captionItem : logItems) {
                LogItemView logItemView = new LogItemView(context, captionItem);
                captionsContainer.addView(logItemView);
            }
            captionsContainer.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind so that it captures this item's adnId; with a
        // null callback a tap does nothing.
        cardLayout.setOnClickListener(view -> {
            if (callback != null) {
                BaseFragment fragment = (AdnListFragment) callback;
                TsDetailActivity.start(fragment.getLifecycleActivity(), adapterItem.adnId);
            }
        });

    }

}
