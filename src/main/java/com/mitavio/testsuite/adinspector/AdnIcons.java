/*
 * Maps ad network ids to icon drawables. Only ids 1 and 2 have entries, so get returns null for
 * any other id.
 */
package com.mitavio.testsuite.adinspector;

import com.mitavio.testsuite.R;

import java.util.HashMap;
import java.util.Map;

public class AdnIcons {
    public static final Map<Integer, Integer> icons = new HashMap<>();

    static {
        icons.put(1, R.drawable.adts_icon_adn_1);
        icons.put(2, R.drawable.adts_icon_adn_2);
    }
}
