/*
 * Shows the nickname layout and keeps references to its text field and submit button, looked up by
 * ID.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belnolor.qgygj.R;

/**
 * 昵称
 */
public class NickNameActivity extends Activity{

    private EditText nickName;
    private Button submit;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        // findViewById finds these views only after setContentView has inflated the layout; before
        // that the lookups return null.
        nickName = (EditText)findViewById(R.id.nick_edit_text_view);
        submit = (Button)findViewById(R.id.submit_nick_name_btn);
    }
}
