/*
 * Shows the static contact-us layout with a back button in the top bar; the init hooks are left
 * empty.
 */
package com.belnolor.qgygj.activity.setting;

import android.os.Bundle;
import android.view.MenuItem;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;

/**
 * 联系我们
 */
public class ContactUSActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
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
