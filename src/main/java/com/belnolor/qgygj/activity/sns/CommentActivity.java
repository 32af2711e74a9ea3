/*
 * A screen for writing a comment on an item whose id, title and type arrive as intent extras. The
 * binding class fills the content field and wires the cancel and submit buttons. When the screen
 * opens, the field takes focus and the keyboard appears after a delay. Submit builds the entity
 * from the extras, the text and the current member, then sends it on a new thread. The result
 * comes back as a CommentHttpEvent on the main thread, and a success on the comment-post URL
 * closes the screen.
 */
package com.belnolor.qgygj.activity.sns;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.CommentHttpEvent;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends BaseActivity {
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideTitleBar();
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        // This pairs with the unregister in onDestroy, and the default bus keeps a reference to
        // this activity until then.
        EventBus.getDefault().register(this);
        initView();
    }

    public void cancel() {
        finish();
    }

    public void submit() {
        // Every field is read on the UI thread before the thread starts, so the background thread
        // only sends the finished entity.
        final CommentEntity comment = new CommentEntity();
        comment.setBizId(getIntent().getStringExtra("bizId"));
        comment.setBizTitle(getIntent().getStringExtra("bizTitle"));
        comment.setBizType(getIntent().getStringExtra("bizType"));
        comment.setContent(content.getText().toString());
        MemberEntity curMember = MainApplication.getCurMember();
        comment.setMid(curMember.getId());
        comment.setAvator(curMember.getAvator());
        comment.setNickName(curMember.getNickName());

        new Thread() {
            @Override
            public void run() {
                MainApplication.getCommentService().comment(comment);
            }
        }.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentHttpEvent(CommentHttpEvent event) {
        // An error from any comment request ends here with a toast; the screen stays open with the
        // typed text still in the field.
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
            return;
        }
        // Only the comment-post URL closes the screen; other comment events posted to the same bus
        // are ignored.
        if ("https://api.eyecare.example/GlaucomaHelper/api/comment/comment.api".equals(event.getUrl())) {
            ToastUtil.showShort(this, "评论成功");
            finish();
        }
    }

    @Override
    public void initView() {
        showKeyboard();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    private void showKeyboard() {
        content.setFocusable(true);
        content.setFocusableInTouchMode(true);
        content.requestFocus();

        // The keyboard is requested 500 ms later on the Timer's own thread, and the task cancels
        // its Timer after one run, which ends that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) content.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(content, 0);
                timer.cancel();
            }
        }, 500); // 打开
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
