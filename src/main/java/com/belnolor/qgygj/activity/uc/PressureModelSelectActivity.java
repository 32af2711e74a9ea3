/*
 * Entry screen with two LinearLayout choices bound by ButterKnife, each routed to its own click
 * handler.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnolor.qgygj.R;

public class PressureModelSelectActivity extends Activity {
    @BindView(R.id.press_model_list)
    LinearLayout listModel;
    @BindView(R.id.press_model_analysis)
    LinearLayout analysisModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pressure_model_select);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.press_model_list)
    public void listModelClick() {

    }

    @OnClick(R.id.press_model_analysis)
    public void analysisModelClick() {
        // Opens the list screen without extras, so it loads the current member's records through
        // its own reload path.
        startActivity(new Intent(this, PressureListActivity.class));
    }
}
