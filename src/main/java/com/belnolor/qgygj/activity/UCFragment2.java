/*
 * Backs a user-centre screen over layout fragment_uc2. Login-gated methods open feature screens or
 * redirect to Login4SNSActivity with a toast. Refresh methods fetch drug-use counts, favorite
 * counts and the latest pressure reading on background threads, and main-thread EventBus handlers
 * match replies by URL and write them into text views. refreshAll runs only from onAuthHttpEvent,
 * so the full summary first appears after an auth event for the auth URL. No @OnClick annotations
 * appear here, so the tap methods run only when called directly.
 */
package com.belnolor.qgygj.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.setting.SettingActivity;
import com.belnolor.qgygj.activity.uc.DrugUseListActivity;
import com.belnolor.qgygj.activity.uc.FavoriteListActivity;
import com.belnolor.qgygj.activity.uc.MyVoteGroupListActivity;
import com.belnolor.qgygj.activity.uc.PressureListActivity;
import com.belnolor.qgygj.activity.uc.SickInfoActivity;
import com.belnolor.qgygj.core.event.AuthHttpEvent;
import com.belnolor.qgygj.core.event.DrugUseHttpEvent;
import com.belnolor.qgygj.core.event.FavoriteHttpEvent;
import com.belnolor.qgygj.core.event.PressureHttpEvent;
import com.belnolor.qgygj.core.event.SickHttpEvent;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.entity.PressureEntity;
import com.belnolor.qgygj.entity.SickInfoEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UCFragment2 extends Fragment {

    /**
     * openSetting passes this request code. onActivityResult reloads the header for it and for
     * REQUEST_CODE_AVATOR_SETTTING alike.
     */
    final int REQUEST_CODE_SETTTING = 1;
    final int REQUEST_CODE_AVATOR_SETTTING = 2;
    /**
     * Written into the summary fields when logged out. Its text differs from the literal that
     * goLoginActivity toasts.
     */
    private static final String NOT_LOGIN = "请先登录2";

    /**
     * Filled by UCFragment2_ViewBinding when onCreateView binds the layout, before any refresh
     * method or event handler runs.
     */
    TextView nickName;
    SimpleDraweeView avatorImage;
    TextView sickInfoDes;
    TextView pressureDes;
    TextView drugInfoDes;
    TextView favouriteDes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View root = inflater.inflate(R.layout.fragment_uc2, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only the superclass call runs here, so no refresh happens at startup.
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 显示登录界面
     */
    public void clickAccountInfo() {
        // When logged in, this does nothing.
        if (!MainApplication.isLogin()) {
            openLoginActivity();
        }
    }

    /**
     * 显示登录界面
     */
    private void openLoginActivity() {
        startActivity(new Intent(getActivity(), Login4SNSActivity.class));
    }

    /**
     * 去登录独立方法
     */
    private void goLoginActivity() {
        // The toast shows before the login screen opens, so the user sees why the screen changed.
        ToastUtil.showShort(getActivity(), "请先登录");
        openLoginActivity();
    }

    /**
     * 打开眼压列表
     */
    void openPress() {
        LogUtil.i("点击了眼压按钮");
        if (MainApplication.isLogin()) {
            startActivity(new Intent(getActivity(), PressureListActivity.class));
        } else {
            goLoginActivity();
        }
    }

    public void openSetting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // Started for a result so that returning from settings triggers onActivityResult and a
        // header reload.
        startActivityForResult(intent, REQUEST_CODE_SETTTING);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode and data are ignored, so a cancelled return refreshes too. Only the nickname
        // and avatar are reloaded.
        if (REQUEST_CODE_SETTTING == requestCode || REQUEST_CODE_AVATOR_SETTTING == requestCode) {
            refreshAvatorAndNickName();
        }
    }

    public void openMySNS() {
        //需要登录
        if (!MainApplication.isLogin()) {
            goLoginActivity();
        }
    }

    /**
     * 验证 登录 并且刷新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthHttpEvent(AuthHttpEvent event) {
        // Exact URL match with no hasError check. Any auth event for this URL re-renders
        // everything from the current login state.
        if ("https://api.eyecare.example/GlaucomaHelper/api/member/auth.api".equals(event.getUrl())) {
            refreshAll();
        }
    }

    void openSickInfo() {
        LogUtil.i("点击了病情按钮");
        if (MainApplication.isLogin()) {
            Intent intent = new Intent(getActivity(), SickInfoActivity.class);
            getActivity().startActivity(intent);
        } else {
            goLoginActivity();
        }
    }

    void openVote() {
        LogUtil.i("点击了态度按钮");
        if (MainApplication.isLogin()) {
            Intent intent = new Intent(getActivity(), MyVoteGroupListActivity.class);
            getActivity().startActivity(intent);
        } else {
            goLoginActivity();
        }
    }

    void openFavorite() {
        LogUtil.i("点击了收藏按钮");
        if (MainApplication.isLogin()) {
            Intent intent = new Intent(getActivity(), FavoriteListActivity.class);
            getActivity().startActivity(intent);
        } else {
            goLoginActivity();
        }
    }

    void openDruginfo() {
        LogUtil.i("点击了用药品按钮");
        if (MainApplication.isLogin()) {
            startActivity(new Intent(getActivity(), DrugUseListActivity.class));
        } else {
            goLoginActivity();
        }
    }


    private void setBackgroundAlpha(float alpha) {
        // The params are read, changed and then reapplied with setAttributes; changing them alone
        // does not update the window.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    private void refreshDrugUseDes() {
        if (MainApplication.isLogin()) {
            // The network count runs off the main thread. Its result is delivered to
            // onDrugUseHttpEvent, and the member id is read when the thread runs.
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getDrugUseService().countFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            drugInfoDes.setText(NOT_LOGIN);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrugUseHttpEvent(DrugUseHttpEvent event) {
        // Errors take priority over URL matching, so a failed call only toasts and leaves the
        // field unchanged.
        if (event.hasError()) {
            ToastUtil.showError(getActivity(), event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/use/count.api".equals(event.getUrl())) {
            // The extras are cast to a fastjson JSONObject. For example, usingCount 3 and
            // usedCount 1 render as 在用3 曾用1.
            JSONObject jo = (JSONObject) event.getExtras();
            drugInfoDes.setText("在用" + jo.getString("usingCount") + " 曾用" + jo.getString("usedCount"));
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/use/add.api".equals(event.getUrl())) {
            // After a drug use is added or deleted, a fresh count is requested instead of editing
            // the shown numbers.
            refreshDrugUseDes();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/drug/use/delete.api".equals(event.getUrl())) {
            refreshDrugUseDes();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSickHttpEvent(SickHttpEvent event) {
        if (event.hasError()) {
            ToastUtil.showError(getActivity(), event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/sick/update.api".equals(event.getUrl())) {
            // An update reloads only the sick info, through the synchronous local lookup, without
            // a network call.
            refreshSickInfoDes();
        }
    }

    private void refreshPressDes() {
        if (MainApplication.isLogin()) {
            // The field is blanked first so an outdated reading is not shown while the request
            // runs. It stays blank on error or when the reply has no extras.
            pressureDes.setText("");
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getPressureService().getLastFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            pressureDes.setText(NOT_LOGIN);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPressureHttpEvent(PressureHttpEvent event) {
        if (event.hasError()) {
            ToastUtil.showError(getActivity(), event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/last.api".equals(event.getUrl())) {
            if (event.getExtras() != null) {
                PressureEntity pressure = (PressureEntity) event.getExtras();
                // For example, left 16 and right 19 render as 左16 右19.
                pressureDes.setText("左" + pressure.getLeftValue() + " 右" + pressure.getRightValue());
            }
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/add.api".equals(event.getUrl())) {
            refreshPressDes();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/member/pressure/delete.api".equals(event.getUrl())) {
            refreshPressDes();
        }
    }

    private void refreshFavDes() {
        if (MainApplication.isLogin()) {
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getFavoriteService().countFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            favouriteDes.setText(NOT_LOGIN);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteHttpEvent(FavoriteHttpEvent event) {
        if (event.hasError()) {
            ToastUtil.showError(getActivity(), event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/favorite/member/favs/count.api"
                .equals(event.getUrl())) {
            if (event.getExtras() != null) {
                JSONObject fav = (JSONObject) event.getExtras();
                // For example, a count of 4 renders as 收藏4.
                favouriteDes.setText("收藏" + fav.getString("count"));
            }
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/favorite/fav.api".equals(event.getUrl())) {
            // Only fav.api causes a recount of favorites.
            refreshFavDes();
        }
    }

    private void refreshSickInfoDes() {
        if (MainApplication.isLogin()) {
            // Looked up on the calling thread; both callers here run on the main thread.
            SickInfoEntity sickInfo = MainApplication.getSickService().findByMidDB(MainApplication.getCurMember().getId());
            if (sickInfo != null) {
                sickInfoDes.setText(sickInfo.getDiseaseType());
            } else {
                // With no stored record the field is emptied rather than showing the logged-out
                // text.
                sickInfoDes.setText("");
            }
        } else {
            sickInfoDes.setText(NOT_LOGIN);
        }
    }

    /**
     * 更新 头像 和 昵称
     */
    private void refreshAvatorAndNickName() {
        if (MainApplication.isLogin()) {
            LogUtil.i("用户已经登录 更新 头像 和 昵称");
            // getMemberService().getCurrent() supplies the header, while the request threads use
            // getCurMember(). The avatar string is parsed into a URI for the Fresco view.
            MemberEntity curMember = MainApplication.getMemberService().getCurrent();
            nickName.setText(curMember.getNickName());
            avatorImage.setImageURI(Uri.parse(curMember.getAvator()));
        } else {
            LogUtil.i("用户未登录或者已经退出 清空头像 和 昵称");
            nickName.setText("点击登录");
            // The local default image and the 点击登录 prompt replace whatever member header was shown
            // before.
            avatorImage.setImageResource(R.mipmap.personal_icon_default_avatar);
        }
    }

    /**
     * 刷新全部
     */
    private void refreshAll() {
        //更新 头像 和 昵称
        refreshAvatorAndNickName();
        //刷新药品
        refreshDrugUseDes();
        //刷新病情
        refreshSickInfoDes();
        //刷新眼压
        refreshPressDes();
        //刷新收藏
        refreshFavDes();
    }


}
