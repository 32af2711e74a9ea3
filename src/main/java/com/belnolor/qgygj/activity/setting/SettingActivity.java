/*
 * Runs the settings screen: it shows the app version, shows a logout row when a user is logged in,
 * and opens the about, feedback and contact screens. An update check posts a request off the main
 * thread and hands the response body back to this activity through an EventBus
 * CheckUpdateHttpEvent, which compares its version number with the installed one. Accepting the
 * update queues the APK with the system DownloadManager and stores the download id in default
 * preferences. A completion broadcast receiver and a content observer on the downloads provider
 * then both call queryDownloadStatus, which posts progress to the dialog and starts the installer
 * on success. The EventBus registration, the receiver and the observer are released in onDestroy.
 */
package com.belnolor.qgygj.activity.setting;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.CheckUpdateHttpEvent;
import com.belnolor.qgygj.core.event.opt.LogoutOptEvent;
import com.belnolor.qgygj.util.AppUtil;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    /**
     * Default shared preferences, holding the current download id under DL_ID so that
     * queryDownloadStatus can find it after enqueue.
     */
    private SharedPreferences prefs;
    /**
     * Set by SettingActivity_ViewBinding when ButterKnife.bind runs; null before that and after
     * unbind.
     */
    TextView verionText;
    LinearLayout logoutItem;

    private static final String DL_ID = "downloadId";
    /**
     * Watched with descendants included, so a change to any row under this path makes the observer
     * query the stored download again.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;
    /**
     * Created lazily by showDownloadDialog and reused for later downloads; onProgress writes to
     * it, so it must exist before progress events arrive.
     */
    ProgressDialog dialog;

    /**
     * Registered for ACTION_DOWNLOAD_COMPLETE in downloadNewApk. The id in the broadcast is only
     * logged; queryDownloadStatus reads the id stored in preferences instead.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long downID = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            LogUtil.i("DOWNLOAD_ID：" + downID);
            queryDownloadStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding comes before initView, which reads verionText and logoutItem; the EventBus
        // registration here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The DownloadManager, the observer and the preferences must exist before any update
        // download starts.
        initDownloadManager();
        initView();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 初始化布局控件
     */
    @Override
    public void initView() {
        // This only ever makes the logout row visible; nothing here hides it.
        if (MainApplication.isLogin()) {
            LogUtil.i("用户已经登录，显示退出按钮");
            logoutItem.setVisibility(View.VISIBLE);
        }
        // Shows the up-to-date label with the installed version name before any check has run; the
        // result of a check is reported by toast or dialog, not here.
        verionText.setText("已是最新版本(V" + AppUtil.getVersionName(this) + ")");
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
    }

    /**
     * 绑定监听
     */
    @Override
    public void initListener() {
    }

    public void logoutClick() {
        new AlertDialog.Builder(this)
                .setMessage("\n确定退出当前账号吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Logs out, confirms with a toast and closes the screen, all from the
                        // dialog's positive button; onLogout adds its own toast if a successful
                        // LogoutOptEvent arrives while this activity is still registered.
                        MainApplication.getMemberService().logOut();
                        ToastUtil.showLong(SettingActivity.this, "退出成功");
                        SettingActivity.this.finish();
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void aboutusClick() {
        startActivity(new Intent(this, AboutusActivity.class));
    }

    public void feedbackOnclick() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    public void contactusOnclick() {
        startActivity(new Intent(this, ContactUSActivity.class));
    }

    private void initDownloadManager() {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // With no Handler, onChange runs on the thread that delivers the notification rather than
        // on the main thread; the progress it produces reaches the dialog through EventBus's MAIN
        // mode.
        downloadObserver = new DownloadChangeObserver(null);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public void checkVersionUpdateClick() {
        // The loading dialog is dismissed either in onFailure or in onCheckUpdateHttpEvent when
        // the matching URL comes back.
        showLoadingDialog(this, "正在检测...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "https://api.eyecare.example/GlaucomaHelper/api/common/app/version.api";
                Map<String, String> params = new HashMap<>();
                Call call = HttpUtils.getPostCall(path, params);
                // enqueue is asynchronous, so the callbacks run on the HTTP client's own threads,
                // not on the thread started here; UI work goes through runOnUiThread or EventBus.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        LogUtil.i("检测APP版本更新失败");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoadingDialog();
                                ToastUtil.showError(SettingActivity.this, e);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().string();
                            LogUtil.i(result);
                            // The event carries the same path string, which onCheckUpdateHttpEvent
                            // compares to pick out this response.
                            EventBus.getDefault().post(new CheckUpdateHttpEvent(path, result));
                        } else {
                            response.close();
                            // An unsuccessful status such as 500 becomes an IOException "HTTP 500"
                            // and is sent through onFailure, so the dialog is dismissed and the
                            // error is shown the same way as for a network failure.
                            onFailure(call, new IOException("HTTP " + response.code()));
                        }
                    }
                });
            }
        }).start();
    }

    private void showDownloadDialog() {
        // Built once and not cancelable, so a back press cannot dismiss it while the download
        // runs; installApk dismisses it.
        if (null == dialog) {
            dialog = new ProgressDialog(this);
            dialog.setTitle("应用更新");
            dialog.setMessage("应用正在更新，请勿退出...");
            dialog.setIndeterminate(false);
            dialog.setCancelable(false);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        dialog.show();
    }

    private void dismissDownloadDialog() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    public void downloadNewApk(String url) {
        LogUtil.i("更新地址：" + url);
        showDownloadDialog();
        DownloadManager.Request task = new DownloadManager.Request(Uri.parse(url));
        task.setTitle("应用更新");
        task.setDescription(getString(R.string.app_name) + "正在下载");
        task.setVisibleInDownloadsUi(true);//是否在系统下载界面中可见
        task.setAllowedOverRoaming(false);//漫游网络是否可以下载
        task.setMimeType("application/vnd.android.package-archive");
        // Saved as qgygj.apk in the app-specific external Downloads directory.
        task.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "qgygj.apk");
        // Registered before enqueue so that the receiver is already listening when a completion
        // broadcast arrives; each call registers it again.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        long id = downloadManager.enqueue(task);
        // 注册内容观察者
        try {
            // A registration failure is only printed; the completion broadcast still drives
            // queryDownloadStatus without the observer.
            getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("downloadNewVersion:" + id);
        // commit writes synchronously, so the id is in preferences when this method returns;
        // queryDownloadStatus reads it back with 0 as the default.
        prefs.edit().putLong(DL_ID, id).commit();
    }

    /**
     * Returns the DATA column of the first row for the URI, or null when the query has no rows;
     * the cursor is closed either way.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        String realPath = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null,
                null);
        if (cursor.moveToFirst()) {
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            realPath = cursor.getString(columnIndex);
        }
        cursor.close();
        return realPath;
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    public String getMIMEType(File file) {
        // Takes the text after the last dot and lowercases it, so "qgygj.APK" gives "apk". A name
        // with no dot makes lastIndexOf return -1, so the whole name is used. The result is null
        // when MimeTypeMap knows no type for that extension.
        String var = file.getName();
        // 文件扩展名
        String end = var.substring(var.lastIndexOf(".") + 1, var.length())
                .toLowerCase();
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }

    /**
     * 打开文件
     *
     * @param file 文件对象
     */
    public void openFile(File file, Context context) {
        // NEW_TASK lets this start from any Context, not only an activity; if no app handles the
        // type, the exception is caught and a toast is shown instead.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMIMEType(file);
        intent.setDataAndType(Uri.fromFile(file), type);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    private void installApk(long downloadApkId) {
        dismissDownloadDialog();
        // Asks DownloadManager for the URI of the finished id instead of building a file path,
        // then starts the installer with the APK MIME type.
        Uri uri = downloadManager.getUriForDownloadedFile(downloadApkId);
        LogUtil.i("installApk:" + downloadApkId);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtil.i("path :" + uri.getPath());
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdateHttpEvent(CheckUpdateHttpEvent event) {
        // Only the response whose URL matches the version endpoint is handled; any other
        // CheckUpdateHttpEvent is ignored and leaves the loading dialog as it is.
        String url = event.getUrl();
        String result = event.getExtras().toString();
        if (url.equalsIgnoreCase("https://api.eyecare.example/GlaucomaHelper/api/common/app/version.api")) {
            dismissLoadingDialog();
            final JSONObject json = JSONObject.parseObject(result);
            // Compares integer version codes: installed 12 against server 13 opens the update
            // dialog, while 13 against 13, or a lower server value, shows the up-to-date toast.
            int currentVersionCode = AppUtil.getVersionCode(this);
            // getIntValue gives 0 when the field is absent, so a missing field falls to the
            // up-to-date branch whenever the installed code is 0 or more.
            int newVersionCode = json.getIntValue("version_number");
            if (newVersionCode > currentVersionCode) {
                new AlertDialog.Builder(this)
                        .setTitle("更新提示")
                        .setMessage("发现新版本，是否更新？")
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // json is final so that the click listener can read download_url
                                // when the user accepts.
                                downloadNewApk(json.getString("download_url"));
                            }
                        })
                        .setNegativeButton("暂不更新", null).show();
            } else {
                ToastUtil.showLong(this, "已经是最新版本");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(LogoutOptEvent event) {
        if (event.isSuccess()) {
            ToastUtil.showLong(this, "退出成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(ProgressEvent event) {
        // Posted by queryDownloadStatus; runs on the main thread and uses the dialog created
        // through downloadNewApk.
        dialog.setProgress(event.getProgress());
        dialog.setMax(event.getTotal());
    }

    /**
     * Reads the row for the stored id, posts its byte counts as a ProgressEvent, then acts on the
     * status.
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        // Defaults to 0 when no id is stored, for example after the failure branch has cleared
        // preferences.
        query.setFilterById(prefs.getLong(DL_ID, 0));
        Cursor c = downloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int size_all_bytes = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int size_downloaded_bytes = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            // DownloadManager reports the total as -1 until the size is known, and that value is
            // passed on to the dialog's max.
            int total = c.getInt(size_all_bytes);
            int current = c.getInt(size_downloaded_bytes);
            EventBus.getDefault().post(new ProgressEvent(current, total));
            switch (status) {
                // Paused and pending fall through, so a paused download logs all three labels
                // before the break; none of these three cases changes any state.
                case DownloadManager.STATUS_PAUSED:
                    LogUtil.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    LogUtil.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:  //正在下载
                    LogUtil.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL: //完成
                    LogUtil.v("down", "下载完成");
                    // installApk dismisses the progress dialog and hands the file to the package
                    // installer.
                    installApk(prefs.getLong(DL_ID, 0));
                    // Installed once: later changes and the completion broadcast are not heard.
                    unregisterReceiver(receiver);
                    getContentResolver().unregisterContentObserver(downloadObserver);
                    break;
                case DownloadManager.STATUS_FAILED:  //清除已下载的内容
                    LogUtil.v("down", "STATUS_FAILED");
                    // remove deletes the download entry along with any partial file.
                    downloadManager.remove(prefs.getLong(DL_ID, 0));
                    // clear removes every key in the default preferences, not only DL_ID.
                    prefs.edit().clear().commit();
                    break;
            }
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * Carries downloaded and total bytes from queryDownloadStatus to onProgress; as an inner
     * class, each instance holds a reference to the activity.
     */
    public class ProgressEvent {
        int progress;
        int total;

        public ProgressEvent(int progress, int total) {
            this.progress = progress;
            this.total = total;
        }

        public int getProgress() {
            return this.progress;
        }

        public int getTotal() {
            return this.total;
        }

        public String getPercent() {
            // Truncates to an integer: 512 of 2048 gives 0.25, reported as "25%"; 0 of 0 gives
            // NaN, which casts to 0.
            double percent = (double) progress / total;
            return (int) (percent * 100) + "%";
        }
    }

    /**
     * 通过query查询下载状态，包括已下载数据大小，总大小，下载状态
     */
    public int[] getBytesAndStatus(long downloadId) {
        // The defaults are -1 downloaded, -1 total and status 0, and they are returned unchanged
        // when no row matches the id.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            // The finally block closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            // unregisterReceiver throws when the receiver isn't registered, as when no download
            // started or the success branch already unregistered it. The exception is logged, and
            // the observer call after it in the same try is then skipped.
            unregisterReceiver(receiver);
            getContentResolver().unregisterContentObserver(downloadObserver);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * An inner class so that onChange can call queryDownloadStatus on this activity; each change
     * under CONTENT_URI triggers a fresh query and a progress event.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            LogUtil.i("DownloadChangeObserver onChange");
            queryDownloadStatus();
        }
    }
}
