/*
 * Hosts the app's three bottom tabs and, on start-up, refreshes the signed-in member and asks the
 * server for a newer app version. A radio group picks which lazily created fragment is shown; each
 * fragment is registered with EventBus when first built and unregistered in onDestroy. The version
 * check posts its reply as an event back to this activity, which may offer an update. Accepting
 * the update enqueues the package with the system DownloadManager and stores the download id in
 * default preferences. A broadcast receiver and a content observer then both re-query that id to
 * drive a progress dialog and, on success, launch the installer. Two back presses within two
 * seconds exit the process.
 */
package com.belnolor.qgygj.activity;

import android.Manifest;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.webkit.MimeTypeMap;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.core.event.AuthHttpEvent;
import com.belnolor.qgygj.core.event.CheckUpdateHttpEvent;
import com.belnolor.qgygj.util.AppUtil;
import com.belnolor.qgygj.util.HttpUtils;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends FragmentActivity {
    /**
     * Preference key under which downloadNewApk stores the id that queryDownloadStatus and the
     * failure cleanup read back; 0 is used when nothing is stored.
     */
    private static final String DL_ID = "downloadId";
    /**
     * Time of the last back press that showed the exit toast; static, so it is shared by every
     * instance in the process.
     */
    private static long touchTime = 0;
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private static final long waitTime = 2000;

    private static final int REQUEST_PERM = 123;

    private SharedPreferences prefs;
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;


    //重要 这是存放download下载文件信息的表  别的Uri 是获取不到的！！！
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private ServiceFragment serviceFragment;
    private ArticleFragment articleFragment;
    private UCFragment ucFragment;

    private RadioGroup main_radiogroup;

    /**
     * EventBus registration comes before the version check so the CheckUpdateHttpEvent it posts
     * can reach this activity. initDownloadManager must run before downloadNewApk, which uses
     * downloadManager and prefs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Runtime permission requests exist only from API 23 on; on older versions the request is
        // skipped.
        if(Build.VERSION.SDK_INT>=23){
            requestPermissions(mPermissionList,REQUEST_PERM);
        }

        initView();
        downloadNewDataFromHttp();
        //初始化下载组件
        initDownloadManager();
        checkVersionUpdateClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthHttpEvent(final AuthHttpEvent event) {
        LogUtil.i("MainActivity onAuthHttpEvent 监测到用户已经登录开始获取用户相关数据");

        if (!event.hasError() && "https://api.eyecare.example/GlaucomaHelper/api/member/auth.api".equals(event.getUrl())) {
            new Thread() {
                @Override
                public void run() {
                    LogUtil.i("MainActivity onAuthHttpEvent --> 更新member数据");
                    MainApplication.getMemberService().getFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();

        }
    }

    public void initData() {
    }

    /**
     * Same member refresh as onAuthHttpEvent, but only when a member is already signed in at
     * start-up; otherwise it only logs.
     */
    public void downloadNewDataFromHttp() {
        LogUtil.i("MainActivity downloadNewDataFromHttp");
        // 如果登录了，更新用户数据
        if (MainApplication.isLogin()) {
            LogUtil.i("MainActivity 用户已经登录");
            new Thread() {
                @Override
                public void run() {
                    LogUtil.i("MainActivity downloadNewDataFromHttp --> 更新member数据");
                    MainApplication.getMemberService().getFromHttp(MainApplication.getCurMember().getId());
                }
            }.start();
        } else {
            LogUtil.i("MainActivity 用户未登录");
        }
    }

    public void initView() {
        main_radiogroup = (RadioGroup) findViewById(R.id.main_radiogroup);
        main_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    // Casts each child to RadioButton, so the group must contain only radio
                    // buttons.
                    final RadioButton radioBtn = (RadioButton) group.getChildAt(i);
                    if (radioBtn.getId() == checkedId || "item_line".equals(radioBtn.getTag())) {
                        radioBtn.setTextColor(getResources().getColor(R.color.app_base_color));
                        continue;
                    } else {
                        radioBtn.setTextColor(getResources().getColor(R.color.lightgrey));
                    }
                }
                selectItem(checkedId);
            }
        });
        // Calls selectItem directly rather than checking a button, so the listener does not run
        // and the first text colors come from the layout.
        selectItem(R.id.buttom_tab_item_article);
    }

    public void initListener() {
    }

    /**
     * 切换底部tab点击
     *
     * @param i
     */
    private void selectItem(int i) {
        // Each switch hides all existing fragments first. It then adds the chosen one on its first
        // visit, registering it with EventBus, or shows it again; an unknown id commits a
        // transaction that only hides.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        hideAllFragment(ft);
        LogUtil.i("切换底部tab点击" + i);
        switch (i) {
            case R.id.buttom_tab_item_article:
                if (articleFragment == null) {
                    articleFragment = new ArticleFragment();
                    EventBus.getDefault().register(articleFragment);
                    ft.add(R.id.id_content, articleFragment);
                } else {
                    ft.show(articleFragment);
                }
                break;
            case R.id.buttom_tab_item_mine:
                if (ucFragment == null) {
                    ucFragment = new UCFragment();
                    EventBus.getDefault().register(ucFragment);
                    ft.add(R.id.id_content, ucFragment);
                } else {
                    ft.show(ucFragment);
                }
                break;
            case R.id.buttom_tab_item_service:
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    EventBus.getDefault().register(serviceFragment);
                    ft.add(R.id.id_content, serviceFragment);
                } else {
                    ft.show(serviceFragment);
                }
                break;
            default:
                break;
        }
        // commit is asynchronous, so the fragments change when the manager next runs its pending
        // transactions.
        ft.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param ft
     */
    private void hideAllFragment(FragmentTransaction ft) {
        // Fragments not yet created are null and skipped.
        if (serviceFragment != null) {
            ft.hide(serviceFragment);
        }
        if (articleFragment != null) {
            ft.hide(articleFragment);
        }
        if (ucFragment != null) {
            ft.hide(ucFragment);
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver and observer are registered only once a download starts and are
        // unregistered after a successful download, so unregisterReceiver can throw here; the
        // exception is only logged.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (this.articleFragment != null) EventBus.getDefault().unregister(this.articleFragment);
        if (this.ucFragment != null) EventBus.getDefault().unregister(this.ucFragment);
        if (this.serviceFragment != null) EventBus.getDefault().unregister(this.serviceFragment);
        try {
            unregisterReceiver(receiver);
            getContentResolver().unregisterContentObserver(downloadObserver);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: with touchTime 0, a press at 10000 ms shows the toast and stores 10000. A press
        // at 11500 ms is 1500 ms later, under 2000, so the activity finishes and the process
        // exits. Returning true consumes either press.
        if (event.getAction()==KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - touchTime >= waitTime) {
                ToastUtil.showLong(MainActivity.this, "再按一次退出" + MainActivity.this.getString(R.string.app_name));
                touchTime = currentTime;
            } else {
                MainActivity.this.finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDownloadManager() {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Built with a null handler, so onChange runs on a binder thread rather than the main
        // thread. Progress still reaches the dialog through the main-thread onProgress subscriber.
        downloadObserver  = new DownloadChangeObserver(null);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
    }

    public void checkVersionUpdateClick() {
        LogUtil.i("开始检测APP版本更新....");
        // enqueue is already asynchronous. Its callbacks run on an OkHttp worker thread, so the
        // body string is read there and handed to the main thread through CheckUpdateHttpEvent.
        new Thread(new Runnable() {
            public void run() {
                String url = "https://api.eyecare.example/GlaucomaHelper/api/common/app/version.api";
                HttpUtils.getPostCall(url, new HashMap<>()).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        LogUtil.i("检测APP版本更新失败：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response != null && response.isSuccessful()) {
                            String s = response.body().string();
                            LogUtil.i("检测APP版本更新:" + s);
                            EventBus.getDefault().post(new CheckUpdateHttpEvent(call.request().url().toString(), s));
                        } else {
                            // A response that is not successful is closed without posting
                            // anything, so no update prompt appears.
                            response.close();
                        }
                    }
                });
            }
        }).start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckUpdateHttpEvent(CheckUpdateHttpEvent event) {
        LogUtil.i("CheckUpdateHttpEvent .......");
        String url = event.getUrl();
        String jsonStr = event.getExtras().toString();
        if(url.equalsIgnoreCase("https://api.eyecare.example/GlaucomaHelper/api/common/app/version.api")) {
            final JSONObject json = JSONObject.parseObject(jsonStr);
            int version_number = AppUtil.getVersionCode(this);
            if (json.getIntValue("version_number") > version_number) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("更新提示").setMessage("发现新版本，是否更新？").setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // download_url is read only when the user accepts.
                        MainActivity.this.downloadNewApk(json.getString("download_url"));
                    }
                }).setNegativeButton("暂不更新", null).show();
            } else {
                LogUtil.i("已经是最新版本");
            }
        }
    }

    /**
     * Created on first use and reused for later downloads; it cannot be cancelled, so it stays up
     * until installApk dismisses it.
     */
    ProgressDialog progressDialog;

    private void showDownloadDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("应用更新");
            progressDialog.setMessage("应用正在更新，请勿退出...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        progressDialog.show();
    }

    private void dismissDownloadDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void downloadNewApk(String url) {
        LogUtil.i("更新地址：" + url);
        try {
            // The dialog is shown before the request is built. The receiver is registered before
            // enqueue so a quick completion broadcast is not missed. The id is committed to
            // preferences because the receiver and the observer both look the download up by that
            // stored id rather than by their own arguments.
            showDownloadDialog();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle("应用更新");
            request.setDescription(getString(R.string.app_name) + "正在下载");
            request.setVisibleInDownloadsUi(true);
            request.setAllowedOverRoaming(false);
            //设置文件类型
            request.setMimeType("application/vnd.android.package-archive");
            // Fixed file name in the app-specific external downloads directory, so every update
            // targets the same name.
            request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, "qgygj.apk");
            registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            long downloadId = downloadManager.enqueue(request);
            // Watches the whole downloads table including descendants, so any download change
            // fires it, and each call re-queries the stored id.
            getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
            LogUtil.i("downloadNewVersion:" + downloadId);
            prefs.edit().putLong(DL_ID, downloadId).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id from the intent is only logged; the status query uses the stored id.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,0);
            LogUtil.i("DOWNLOAD_ID："+downId);
            queryDownloadStatus();
        }
    };

    public String getRealPathFromURI(Context context, Uri contentUri) {
        final String[] proj = { MediaStore.Files.FileColumns.DATA };
        // Returns the DATA column of the first row, or null when the query finds no rows.
        final Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            final int column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    public String getMIMEType(File f) {
        // Takes the text after the last dot, lower-cased: app.APK gives apk. A name without a dot
        // yields the whole name, since lastIndexOf returns -1 and substring starts at 0. Returns
        // null when MimeTypeMap knows no type for it.
        String fName = f.getName();
        /* 获取文件的后缀名 */
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        //在MIME和文件类型的匹配表中找到对应的MIME类型。
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end);
    }

    public void openFile(File f, Context con) {
        Intent intent = new Intent();
        // NEW_TASK lets this start from any Context. When no app handles the type, the exception
        // is caught and a toast is shown.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = getMIMEType(f);
        intent.setDataAndType(Uri.fromFile(f), type);
        try {
            con.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(con, "没有找到打开此类文件的程序", Toast.LENGTH_SHORT).show();
        }
    }

    private void installApk(long downId) {
        // Dismisses the progress dialog, then asks the installer to open the content URI that
        // DownloadManager returns for the finished download.
        dismissDownloadDialog();
        Uri uri = downloadManager.getUriForDownloadedFile(downId);
        LogUtil.i("installApk:" + downId);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(uri, "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LogUtil.i("path :" + uri.getPath());
        startActivity(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(ProgressEvent progress) {
        // Sets progress before max, both as int byte counts. The dialog exists here because this
        // class posts these events only from status queries that follow downloadNewApk, and
        // downloadNewApk shows the dialog first.
        progressDialog.setProgress(progress.getProgress());
        progressDialog.setMax(progress.getTotal());
    }

    /**
     * Carries one status snapshot from queryDownloadStatus to onProgress.
     */
    public class ProgressEvent {

        int progress;
        int total;

        public ProgressEvent(int progress, int total) {
            this.progress = progress;
            this.total = total;
        }

        public int getProgress() {
            return progress;
        }

        public int getTotal() {
            return total;
        }

        public String getPercent() {
            // Truncated integer percentage: 512 of 2048 gives 0.25 and "25%". 0 of 0 gives NaN,
            // which casts to 0, so "0%".
            double n = (double) progress / total;
            return (int) (n * 100) + "%";
        }
    }

    private void queryDownloadStatus() {
        // Reads one row for the stored id and posts its byte counts before acting on the status,
        // so progress is reported on every change, including the final one.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(prefs.getLong(DL_ID, 0));
        Cursor c = downloadManager.query(query);
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int columnTotalSizeBytes = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int columnBytesDowned = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            int totalSize = c.getInt(columnTotalSizeBytes);
            int bytesDowned = c.getInt(columnBytesDowned);
            EventBus.getDefault().post(new ProgressEvent(bytesDowned, totalSize));
            switch (status) {
                // Paused and pending fall through to the running case, and all three only log.
                case DownloadManager.STATUS_PAUSED:
                    LogUtil.v("down", "STATUS_PAUSED");
                case DownloadManager.STATUS_PENDING:
                    LogUtil.v("down", "STATUS_PENDING");
                case DownloadManager.STATUS_RUNNING:
                    //正在下载，不做任何事情
                    LogUtil.v("down", "STATUS_RUNNING");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    //完成
                    LogUtil.v("down", "下载完成");
                    installApk(prefs.getLong(DL_ID, 0));
                    // Installed once: later changes and the completion broadcast are not heard.
                    unregisterReceiver(receiver);
                    getContentResolver().unregisterContentObserver(downloadObserver);
                    break;
                case DownloadManager.STATUS_FAILED:
                    //清除已下载的内容
                    LogUtil.v("down", "STATUS_FAILED");
                    // On failure the download is removed and every key in the default preferences
                    // is cleared, not only DL_ID.
                    downloadManager.remove(prefs.getLong(DL_ID, 0));
                    prefs.edit().clear().commit();
                    break;
            }
        }
        if (c != null) {
            c.close();
        }
    }

    public int[] getBytesAndStatus(long downloadId) {
        // Returns {downloaded bytes, total bytes, status}; when no row matches, it stays {-1, -1,
        // 0}.
        int[] bytesAndStatus = new int[]{ -1, -1, 0
        };
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId
        );
        Cursor c = null
        ;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {             //已经下载的字节数
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 下载文件总字节数
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));                 // 下载状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * Inner class, so each observer holds the activity and calls its queryDownloadStatus on every
     * change.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        /**
         * ·当所监听的Uri发生改变时，就会回调此方法
         * */
        @Override
        public void onChange(boolean selfChange) {
            LogUtil.i("DownloadChangeObserver onChange");
            queryDownloadStatus();
        }
    }

    /**
     * Passed whole to requestPermissions in onCreate on API 23 and above, with REQUEST_PERM as the
     * request code.
     */
    String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
            Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.WRITE_APN_SETTINGS};
}
