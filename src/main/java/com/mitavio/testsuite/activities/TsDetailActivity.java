/*
 * Shows one ad network's detail. start sends the caller's id to this activity under the adn_id
 * extra, and onCreate fills the screen with a single text that reads it back, or -1 when the extra
 * is absent.
 */
package com.mitavio.testsuite.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class TsDetailActivity extends Activity {

    public static void start(Activity activity, int adnId) {
        activity.startActivity(new Intent(activity, TsDetailActivity.class).putExtra("adn_id", adnId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Ad network " + getIntent().getIntExtra("adn_id", -1));
        setContentView(textView);
    }
}
