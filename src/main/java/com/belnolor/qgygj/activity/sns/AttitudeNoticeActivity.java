/*
 * Sets the attitude-notice layout on creation and does nothing else: no listeners, no data
 * loading, no event handling.
 */
package com.belnolor.qgygj.activity.sns;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.belnolor.qgygj.R;

public class AttitudeNoticeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attitude_notice);
    }
}
