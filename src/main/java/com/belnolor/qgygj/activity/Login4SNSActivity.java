/*
 * Login screen that signs a member in through a third-party social platform via ShareSDK, then
 * through the app's own member service. openPlatfrom starts authorization with a listener that
 * turns the SDK callbacks into PlatformEvents on EventBus. onPlatformEvent handles them on the
 * main thread and, on completion, builds a MemberEntity from the platform's stored user data and
 * calls the member service login. The server's auth result comes back as an AuthHttpEvent, which
 * closes the screen on success. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy, so it receives events only in between.
 */
package com.belnolor.qgygj.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.AuthHttpEvent;
import com.belnolor.qgygj.core.event.PlatformEvent;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.PlatformUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Login4SNSActivity extends BaseActivity {

  String uid = "";
  /**
   * Request code for the runtime permission request made in onCreate.
   */
  private final static int REQUEST_PERM = 150;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    fullscreen();
    setContentView(R.layout.activity_login4sns);
    ButterKnife.bind(this);

    EventBus.getDefault().register(this);

    // Runtime permission requests exist only from API 23; older versions grant the permissions at
    // install time.
    if (Build.VERSION.SDK_INT >= 23) {
      requestPermissions(
          new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
              Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
              Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS },
          REQUEST_PERM);
    }
    initView();
  }

  @Override public void initView() {

  }

  @Override public void initData() {

  }

  @Override public void initListener() {

  }

  public void openQQLogin() {
    LogUtil.i("点击了 qq登录");
    openPlatfrom(QQ.NAME);
  }

  public void openWechatLogin() {
    LogUtil.i("点击了 微信登录");
    openPlatfrom(Wechat.NAME);
  }

  public void openWeiboLogin() {
    LogUtil.i("点击了 微博登录");
    openPlatfrom(SinaWeibo.NAME);
  }

  /**
   * The listener must be set before authorize, because the result reaches this screen only through
   * it. Each callback posts an event with the key "complete", "error" or "cancel", which
   * onPlatformEvent compares against.
   */
  public void openPlatfrom(String name) {
    LogUtil.i("name:" + name);
    Platform pl = ShareSDK.getPlatform(name);
    pl.setPlatformActionListener(new PlatformActionListener() {
      // Posting to EventBus lets the MAIN-mode subscriber show toasts on the main thread, whatever
      // thread the SDK calls back on.
      public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.i("onComplete:" + platform.getName());
        EventBus.getDefault().post(new PlatformEvent(platform, "complete"));
      }

      public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.i("onError:" + platform.getName());
        EventBus.getDefault().post(new PlatformEvent(platform, "error"));
      }

      public void onCancel(Platform platform, int i) {
        LogUtil.i("onCancel:" + platform.getName());
        EventBus.getDefault().post(new PlatformEvent(platform, "cancel"));
      }
    });
    pl.authorize();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlatformEvent(PlatformEvent platformEvent) {
    String key = platformEvent.getKey();
    Platform pl = platformEvent.getPlatform();
    // Any other key is ignored; only "complete" goes on to the server login.
    if ("cancel".equals(key)) {
      ToastUtil.showLong(this, pl.getName() + "登录取消");
    } else if ("error".equals(key)) {
      ToastUtil.showLong(this, pl.getName() + "登录异常");
    } else if ("complete".equals(key)) {
      ToastUtil.showLong(this, pl.getName() + "登录OK");
      LogUtil.i(pl.getName());

      MemberEntity memberEntity = new MemberEntity();

      // Every field is read from the platform's local user database, and the platform name is
      // converted through PlatformUtil before it is stored.
      memberEntity.setPlatform(
          PlatformUtil.parseAdminName(pl.getDb().getPlatformNname()));
      memberEntity.setNickName(pl.getDb().getUserName());
      memberEntity.setOpenId(pl.getDb().getUserId());
      memberEntity.setAvator(pl.getDb().getUserIcon());
      loginHttp(memberEntity);
    }
  }

  public void loginHttp(MemberEntity memberEntity) {
    MainApplication.getMemberService().login(memberEntity);
  }

  public void getQQUserInfo(String userId) {
    Platform pl = ShareSDK.getPlatform(QQ.NAME);
    pl.setPlatformActionListener(new PlatformActionListener() {
      public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.i("bbbbbbbbbbbbbbbb");
        LogUtil.i(platform.getName());
      }

      public void onError(Platform platform, int i, Throwable throwable) {

      }

      public void onCancel(Platform platform, int i) {

      }
    });
    pl.showUser(userId);
  }

  private void showMapInfo(Map<String, String> stringStringMap) {
    for (Map.Entry<String, String> entry : stringStringMap.entrySet()) {
      LogUtil.d("", "###" + entry.getKey() + "=" + entry.getValue());
    }
  }

  /**
   * Returns an empty string instead of null when the key is absent.
   */
  private String getString(Map<String, String> data, String key) {

    return data.containsKey(key) ? data.get(key) : "";
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(AuthHttpEvent authHttpEvent) {
    // Only the auth endpoint result is handled, and the loading dialog is dismissed in both
    // branches. A null error means success, which shows a toast and closes this screen; otherwise
    // the error is shown and the screen stays open.
    if ("https://api.eyecare.example/GlaucomaHelper/api/member/auth.api".equals(authHttpEvent.getUrl())) {
      dismissLoadingDialog();
      if (authHttpEvent.getE() == null) {
        ToastUtil.showLong(this, "登录成功");
        this.finish();
      } else {
        ToastUtil.showError(this, authHttpEvent.getE());
      }
    }
  }

  @OnClick(R.id.btnBack)
  public void back() {
    finish();
  }

  @OnClick(R.id.agreement_link)
  public void oepnAgreement() {
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("url", "https://www.app.example/pages/agreement.html");
    intent.putExtra("title", "青管家用户使用协议");
    startActivity(intent);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The home button finishes the activity, and the item is still passed to the superclass.
    if (item.getItemId() == android.R.id.home) {
      this.finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick({ R.id.qq_login_item, R.id.wechat_login_item }) public void qqLoginClick(View v) {
    switch (v.getId()) {
      case R.id.qq_login_item:
        break;
      case R.id.wechat_login_item:
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in onCreate; without it EventBus would keep a reference to the
    // finished activity.
    EventBus.getDefault().unregister(this);
  }
}
