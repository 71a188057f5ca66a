/*
 * Displays a waterfall's conditions, namely regions, custom tags, app versions and OS versions,
 * from a ConditionData. The constructor inflates the layout and caches the child views. setData
 * fills them and hides the whole view when given null. More than three regions show the first
 * three followed by "...", and tapping the region row toggles the full list. The tag row shows a
 * count and toggles a newline-joined list of the tags. The two expanded flags are the state that
 * setData and the toggle handlers share.
 */
package com.mitavio.testsuite.adinspector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitavio.testsuite.R;

import java.util.List;

public class WaterfallConditionView extends RelativeLayout {
    /**
     * Kept from the last setData so toggleRegion can rebuild the short text; null when the data
     * has no regions.
     */
    public List<String> regions;
    public TextView regionText;
    public TextView fullRegionText;
    public ImageView regionArrow;

    public boolean regionExpanded;
    public TextView expandableTagText;
    public View regionLayout;

    public ImageView tagArrow;
    public boolean tagsExpanded;
    public View customTagsLayout;

    public TextView tagsText;
    public TextView appVersionText;
    public TextView osVersionText;

    /**
     * Collapsing restores the summary of the first three regions, and expanding blanks it because
     * the full list is then visible. As in setData, the summary text changes only for more than
     * three regions, e.g. with five regions a collapse shows the first three followed by "...".
     */
    private void toggleRegion(View view) {
        int total = 0;
        if (regions != null) {
            total = regions.size();
        }
        if (regionExpanded) {
            fullRegionText.setVisibility(GONE);
            regionArrow.setImageResource(R.drawable.adts_ai_expand);
            if (total > 3) {
                regionText.setText(CommonUtils.joinFirst(regions, 3) + "...");
            }
        } else {
            fullRegionText.setVisibility(VISIBLE);
            regionArrow.setImageResource(R.drawable.adts_ai_collapse);
            if (total > 3) {
                regionText.setText("");
            }
        }
        // The flag flips after the views are updated, so the next tap reverses this one.
        regionExpanded = !regionExpanded;
    }

    /**
     * Shows or hides the one-tag-per-line list and swaps the arrow, then flips the flag.
     */
    private void toggleTags(View view) {
        if (tagsExpanded) {
            expandableTagText.setVisibility(GONE);
            tagArrow.setImageResource(R.drawable.adts_ai_expand);
        } else {
            expandableTagText.setVisibility(VISIBLE);
            tagArrow.setImageResource(R.drawable.adts_ai_collapse);
        }
        tagsExpanded = !tagsExpanded;
    }

    public WaterfallConditionView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Must run before setData, which uses every field set here; the constructor calls it right
     * after super.
     */
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adts_ai_waterfall_condition, this);
        regionText = findViewById(R.id.adts_ai_region);
        regionArrow = findViewById(R.id.adts_ai_region_arrow);
        tagArrow = findViewById(R.id.adts_img_tag_arrow);
        fullRegionText = findViewById(R.id.adts_ai_full_region);
        tagsText = findViewById(R.id.adts_ai_tags);
        expandableTagText = findViewById(R.id.adts_expandable_tag_text);
        appVersionText = findViewById(R.id.adts_ai_app_version);
        osVersionText = findViewById(R.id.adts_ai_os_version);
        regionLayout = findViewById(R.id.adts_ai_region_layout);
        customTagsLayout = findViewById(R.id.adts_layout_custom_tags);
    }

    public void setData(ConditionData conditionData) {
        if (conditionData == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // The region state is reset first because the same view can receive new data with fewer
        // regions, which must not keep the old click handler.
        fullRegionText.setVisibility(GONE);
        regionLayout.setOnClickListener(null);
        regions = conditionData.regions;
        if (regions != null) {
            String regionSource = CommonUtils.join(regions, ", ");
            int total = regions.size();
            fullRegionText.setText(regionSource);
            // more than three regions are collapsed behind an expand arrow
            if (total > 3) {
                regionLayout.setOnClickListener(view -> toggleRegion(view));
                regionArrow.setVisibility(VISIBLE);
                fullRegionText.setVisibility(VISIBLE);
                regionText.setText(CommonUtils.joinFirst(regions, 3) + "...");
            } else {
                regionText.setText(regionSource);
                regionArrow.setVisibility(GONE);
                fullRegionText.setVisibility(GONE);
            }
        } else {
            regionText.setText("");
            regionArrow.setVisibility(GONE);
        }
        // Regions start collapsed on every setData, so the full list ends hidden and the arrow
        // shows expand, whatever the branch above set.
        regionExpanded = false;
        if (regionExpanded) {
            fullRegionText.setVisibility(VISIBLE);
            regionArrow.setImageResource(R.drawable.adts_ai_collapse);
        } else {
            fullRegionText.setVisibility(GONE);
            regionArrow.setImageResource(R.drawable.adts_ai_expand);
        }

        // Unlike regions, the tag expanded state is kept across setData calls, so new data opens
        // in the same tag state as before.
        if (tagsExpanded) {
            expandableTagText.setVisibility(VISIBLE);
            tagArrow.setImageResource(R.drawable.adts_ai_collapse);
        } else {
            expandableTagText.setVisibility(GONE);
            tagArrow.setImageResource(R.drawable.adts_ai_expand);
        }
        customTagsLayout.setOnClickListener(view -> toggleTags(view));
        List<String> tags = conditionData.tags;
        if (tags != null) {
            int total = tags.size();
            // Exactly one tag gets the singular text, and any other count, zero included, the
            // plural; e.g. three tags show "3 tags" and three lines in the expandable text.
            if (total == 1) {
                tagsText.setText("1 tag");
            } else {
                tagsText.setText(total + " tags");
            }
            tagArrow.setVisibility(VISIBLE);
            expandableTagText.setText(CommonUtils.join(tags, "\n"));
        } else {
            // With null tags the row is made inert by removing the click handler that was set just
            // above.
            tagArrow.setVisibility(GONE);
            tagsText.setText("");
            expandableTagText.setVisibility(GONE);
            customTagsLayout.setOnClickListener(null);
        }
        // Null version lists show empty text instead of keeping the text from earlier data.
        if (conditionData.appVersions != null) {
            appVersionText.setText(CommonUtils.join(conditionData.appVersions, ", "));
        } else {
            appVersionText.setText("");
        }
        if (conditionData.osVersions != null) {
            osVersionText.setText(CommonUtils.join(conditionData.osVersions, ", "));
        } else {
            osVersionText.setText("");
        }
    }

}
