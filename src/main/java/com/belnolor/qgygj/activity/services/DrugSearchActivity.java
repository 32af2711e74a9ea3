/*
 * Shows the drug search screen with a back button; search writes the search field's current text
 * to the log and does nothing else.
 */
package com.belnolor.qgygj.activity.services;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.util.LogUtil;

/**
 * 药品搜索
 */
public class DrugSearchActivity extends BaseActivity {

    EditText searchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_search);
        showLeftTopBackButton();
        // Binding runs after setContentView so that the views of activity_drug_search exist when
        // it looks for them.
        ButterKnife.bind(this);
    }

    public void search() {
        LogUtil.i("DrugSearchActivity search " + searchText.getText());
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
            // Home closes the screen; the item still goes on to the superclass, whose result is
            // returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
