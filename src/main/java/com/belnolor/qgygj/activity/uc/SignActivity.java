/*
 * Sets the sign layout as its content and keeps its edit text and submit button in fields; no
 * listener is attached to either.
 */
package com.belnolor.qgygj.activity.uc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belnolor.qgygj.R;

public class SignActivity extends Activity {
    private EditText sign;
    private Button submit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        sign = (EditText) findViewById(R.id.sign_edit_text);
        submit = (Button) findViewById(R.id.submit_sign_btn);
    }
}
