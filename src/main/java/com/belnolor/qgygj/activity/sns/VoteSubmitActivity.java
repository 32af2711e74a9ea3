/*
 * Lets a logged-in member pick one option of a vote and submit it together with a written comment.
 * initView adds one RadioButton for each vote item stored locally for the "id" extra, keeping the
 * item's id, code and name on the button itself. submitVote reads those three values back from the
 * checked button into a CommentEntity and sends it on a background thread. A CommentHttpEvent for
 * the comment-submit URL closes the screen, while an error shows a toast and leaves the form open
 * for another try.
 */
package com.belnolor.qgygj.activity.sns;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.Login4SNSActivity;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.CommentHttpEvent;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.entity.VoteItemEntity;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteSubmitActivity extends BaseActivity {

    String id;

    @BindView(R.id.radioGroup) RadioGroup radioGroup;
    @BindView(R.id.vote_comment) EditText voteComment;

    /**
     * Index of the option checked by default; 0 selects the first button whenever at least one
     * option exists.
     */
    int checkIdx = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_submit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //给左上角图标的左边加上一个返回的图标，默认不显示
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            //左上角图标的监听
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // 有的话在这加下
    }

    @Override
    public void initView() {
        // The same id selects the options below and becomes the comment's bizId in submitVote.
        this.id = getIntent().getStringExtra("id");

        List<VoteItemEntity> items = MainApplication.getVoteService().findItemsFromDB(this.id);
        if (items != null && items.size() > 0) {

            for (int i = 0; i < items.size(); i++) {
                VoteItemEntity item = items.get(i);
                // The item id goes into the content description, the code into the tag and the
                // name into the text. submitVote reads them back as bizExt1, bizExt2 and bizExt3,
                // so any change to where they are stored must be made in both places.
                RadioButton radioButton = new RadioButton(this);
                radioButton.setContentDescription(item.getId());
                radioButton.setTag(item.getCode());
                radioButton.setText(item.getName());
                radioGroup.addView(radioButton);
            }
        }
        // 没有选项时不做默认选中
        if (radioGroup.getChildCount() > checkIdx) {
            // RadioGroup gives added children without an id a generated one, so getId here returns
            // a usable id. For example, with three options getChildCount() is 3 > 0, and the first
            // button is checked.
            radioGroup.check(radioGroup.getChildAt(checkIdx).getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentHttpEvent(CommentHttpEvent commentHttpEvent) {
        this.dismissLoadingDialog();// 请求结束，加载框隐藏
        // On error the screen stays open with the user's choice and text intact.
        if (commentHttpEvent.hasError()) {
            ToastUtil.showError(this, commentHttpEvent.getE());
        } else {
            String url = commentHttpEvent.getUrl();
            if ("https://api.eyecare.example/GlaucomaHelper/api/comment/comment.api".equals(url)) {
                finish();// 关闭窗口
            }
        }
    }

    @OnClick(R.id.voteSubmitBtn)
    public void submitVote() {
        if (MainApplication.isLogin()) {
            int radioButtonId = radioGroup.getCheckedRadioButtonId();
            // If no option is checked, getCheckedRadioButtonId returns -1 and rb ends up null.
            RadioButton rb = (RadioButton) radioGroup.findViewById(radioButtonId);
            Editable data = voteComment.getText();
            // Both a checked option and non-blank comment text are required; otherwise the click
            // has no further effect.
            if (rb != null && StringUtil.isNotBlank(data)) {
                CommentEntity vo = new CommentEntity();
                // Author fields are copied from the logged-in member at the moment of submission.
                vo.setNickName(MainApplication.getCurMember().getNickName());
                vo.setAvator(MainApplication.getCurMember().getAvator());
                vo.setMid(MainApplication.getCurMember().getId());
                vo.setContent(data.toString());
                vo.setBizId(this.id);
                vo.setBizTitle(getIntent().getStringExtra("title"));
                vo.setBizType("vote");
                vo.setBizExt1(rb.getContentDescription().toString());
                vo.setBizExt2(rb.getTag().toString());
                vo.setBizExt3(rb.getText().toString());

                // Shown before the request starts; onCommentHttpEvent calls dismissLoadingDialog
                // when the result arrives.
                showSubmit(this);

                // The network call runs off the main thread. Its outcome reaches this screen only
                // through onCommentHttpEvent.
                new Thread(){
                    @Override
                    public void run() {
                        MainApplication.getCommentService().comment(vo);// 调用接口
                    }
                }.start();
            }
        } else {
            // Without a login the vote is not sent; the login screen opens instead.
            ToastUtil.showShort(this, "请先登录");
            startActivity(new Intent(this, Login4SNSActivity.class));// 这个就是打开登录窗口
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no CommentHttpEvent reaches this activity
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
