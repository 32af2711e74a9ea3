/*
 * Shows the readme screen, whose button opens MainActivity, and ends the process when back is
 * pressed twice within two seconds.
 */
package com.belnolor.qgygj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.belnolor.qgygj.R;

/**
 * Readme Activity
 *
 */
public class ReadmeActivity extends Activity {

    private Button goIntoAppButton;
    /**
     * Static, so the last back-press time survives a recreated activity within the same process.
     */
    private static long touchTime = 0;
    private final static long waitTime = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载主页面
        setContentView(R.layout.activity_readme);

        // 获取控件的实例
        goIntoAppButton = (Button) findViewById(R.id.goIntoAppButton);
        goIntoAppButton.setOnClickListener(new GoIntoAppButtonClickListener());
    }

    /**
     * 再按一次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (KeyEvent.KEYCODE_BACK == keyCode)) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms with touchTime 0 gives 10000 ≥ 2000, so the toast shows
            // and touchTime becomes 10000; a press at 11500 gives 1500 < 2000 and the app exits.
            if (currentTime - touchTime >= waitTime) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                touchTime = currentTime;
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default finish does not run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 进入app " 按钮 " 的点击事件监听器
     */
    private class GoIntoAppButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Intent 作为启动的协议
            Intent intent = new Intent(ReadmeActivity.this, MainActivity.class);
            // 启动
            startActivity(intent);
            // Finishing takes the readme off the back stack, so back from MainActivity does not
            // return here.
            finish();
        }
    }
}
