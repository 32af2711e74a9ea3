/*
 * Shows the static story layout with a back button in the top bar; the init hooks are left empty.
 */
package com.belnolor.qgygj.activity.sns;

import android.os.Bundle;
import android.view.MenuItem;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;

/**
 * 故事
 */
public class StoryNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story_notice);
        showLeftTopBackButton();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen, and the item is still passed on to the superclass, whose
            // result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
