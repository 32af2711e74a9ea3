/*
 * Activity that only shows the activity_function layout and does nothing else.
 */
package com.belnolor.qgygj.activity;

import android.app.Activity;
import android.os.Bundle;

import com.belnolor.qgygj.R;

public class FunctionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function);
    }
}
