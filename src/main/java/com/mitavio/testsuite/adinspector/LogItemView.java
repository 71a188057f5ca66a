/*
 * Builds its whole look once in the constructor, so a changed LogItem needs a new view. For
 * example, (true, ADAPTER, "1.9.0") reads "Adapter 1.9.0" with a tick, and (false, CONFIGURE)
 * reads "Configure" with a cross, both with 4 dp padding.
 */
package com.mitavio.testsuite.adinspector;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** A caption: the check's name and version, then a tick in green or a cross in red. */
public class LogItemView extends TextView {

    public LogItemView(Context context, LogItem item) {
        super(context);
        int padding = CommonUtils.dpToPx(context, 4);
        setPadding(padding, padding, padding, padding);
        String version = item.version == null ? "" : " " + item.version;
        setText(item.type.label + version + (item.status ? " \u2713" : " \u2717"));
        setTextColor(item.status ? Color.rgb(46, 125, 50) : Color.rgb(198, 40, 40));
    }
}
