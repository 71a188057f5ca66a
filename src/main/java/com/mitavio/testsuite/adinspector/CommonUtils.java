/*
 * Small helpers for view code. dpToPx scales by screen density and then rounds, so 12 dp at
 * density 2.625 gives 31.5, which becomes 32 px.
 */
package com.mitavio.testsuite.adinspector;

import android.content.Context;

import java.util.List;

public class CommonUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String join(List<String> list, String separator) {
        return String.join(separator, list);
    }

    /** The first n items, joined with ", ". */
    public static String joinFirst(List<String> list, int n) {
        // n is clamped to the list size, so five regions with n = 3 give "US, CA, GB". A negative
        // n makes subList throw.
        return join(list.subList(0, Math.min(n, list.size())), ", ");
    }
}
