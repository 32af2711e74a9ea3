/*
 * Drives the app end to end under Robolectric against the ApiServer replacement. The tests cover
 * the tabs, the update check, the knowledge list with paging and refresh, and the article page
 * with its comments, favourites and likes. Each test begins with launch(), then waits on server
 * request counts, list sizes or toasts through waitFor and settle. The waiting is needed because
 * requests run on OkHttp threads and reach the screens as events. Server state such as failing
 * paths, refusal, the version and seeded comments is set before the step it should affect.
 */
package com.belnolor.qgygj;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.activity.ArticleFragment;
import com.belnolor.qgygj.activity.Login4SNSActivity;
import com.belnolor.qgygj.activity.MainActivity;
import com.belnolor.qgygj.activity.ServiceFragment;
import com.belnolor.qgygj.activity.UCFragment;
import com.belnolor.qgygj.activity.article.ArticleConentActivity;
import com.belnolor.qgygj.activity.setting.SettingActivity;
import com.belnolor.qgygj.activity.sns.CommentActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Launch, update check, knowledge tab, article page. */
public class KnowledgeTest extends AppTest {

    /**
     * The first fragment must be the knowledge list. Each bottom tab is then opened in turn.
     */
    @Test
    public void launchOpensTheTabsKnowledgeFirstAndBackAsksAgain() {
        MainActivity main = launch();
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof ArticleFragment);
        tab(main, R.id.buttom_tab_item_service, ServiceFragment.class);
        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        tab(main, R.id.buttom_tab_item_article, ArticleFragment.class);

        // onKeyDown is called directly and only once, so only the first back press is checked: it
        // must show the exit toast and leave the screen running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出" + main.getString(R.string.app_name), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void newerVersionOffersTheDownload() {
        // The server is given a version the test treats as newer than the installed one, plus the
        // file the download will fetch.
        server.setVersion(36, "https://web.eyecare.example/download/qgygj.apk");
        MainActivity main = launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本，是否更新？", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // The app stores the enqueued download's id under downloadId. Reading that id lets the
        // test mark exactly that request as finished.
        long id = PreferenceManager.getDefaultSharedPreferences(main).getLong("downloadId", 0);
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Both the content change and the completion broadcast are fired, which gives the app two
        // chances to react. The count below then requires the installer to open only once.
        main.getContentResolver().notifyChange(MainActivity.CONTENT_URI, null);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle();
        int installs = 0;
        // The loop drains every started screen and counts only ACTION_VIEW intents, so screens
        // started earlier do not count.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            installs += Intent.ACTION_VIEW.equals(started.getAction()) ? 1 : 0;
        }
        assertEquals("the installer opens once", 1, installs);
    }

    @Test
    public void sameVersionOffersNothingAndSettingsSaysLatest() {
        MainActivity main = launch();
        // Without setVersion the server reports the installed version. settle makes sure that
        // reply has been handled before the test asserts that no dialog appeared.
        waitFor(() -> server.count("common/app/version.api") == 1);
        settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        click(main, R.id.uc_setting_item);
        SettingActivity setting = next(main);
        click(setting, R.id.seeting_check_update_item);
        waitForToast("已经是最新版本");

        // After refuse() the manual check fails, and the loading dialog it opened must close on
        // that path too.
        server.refuse();
        click(setting, R.id.seeting_check_update_item);
        waitForToast("网络连接异常");
        assertFalse("the loading dialog closes", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void knowledgeTabPagesEachCatalogAndRefreshes() {
        MainActivity main = launch();
        TabLayout tabs = main.findViewById(R.id.article_tabLayout);
        RecyclerView list = main.findViewById(R.id.article_recyclerview);
        // The server's data gives three catalogs and a first page of 10 rows.
        waitFor(() -> tabs.getTabCount() == 3 && list.getAdapter().getItemCount() == 10);
        assertEquals("基础知识", tabs.getTabAt(0).getText().toString());

        // The first scroll loads page two, bringing the total to 12 rows. The second scroll must
        // request nothing more, which leaves exactly two list calls.
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        scrollToEnd(list);
        settle();
        assertEquals("the last page stops the loading", 2, server.count("article/list.api"));

        // Selecting the second catalog makes the third list call, which returns 2 rows. The pull
        // makes the fourth call, and the list must stay at 2 rows rather than double.
        tabs.getTabAt(1).select();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        pull((SwipeRefreshLayout) main.findViewById(R.id.article_swipe_refresh_layout));
        waitFor(() -> server.count("article/list.api") == 4 && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void failedCatalogRequestShowsTheNetworkToast() {
        // First only the catalog path fails while the server is up; then the whole server refuses.
        // Both cases must show the network toast. The reset in between stops the second wait from
        // passing on the first toast.
        server.failing.add("article/catalog.api");
        launch();
        waitForToast("网络连接异常");
        ShadowToast.reset();
        server.refuse();
        launch();
        waitForToast("网络连接异常");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void articlePageShowsTheBodyOnceAndItsComments() {
        // The seeded comment belongs to article k12, which the first row opens. It has no author
        // picture, yet the page must still list it.
        server.comments.put("c0", new JSONObject().fluentPut("bizType", "knowledge").fluentPut("bizId", "k12").fluentPut("content", "没有头像"));
        MainActivity main = launch();
        login(main);
        tab(main, R.id.buttom_tab_item_article, ArticleFragment.class);
        RecyclerView list = main.findViewById(R.id.article_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        clickRow(list, 0);
        ArticleConentActivity page = next(main);
        waitFor(() -> "青光眼的早期信号".equals(text(page, R.id.article_content_title_tv)));
        settle();
        // After settle, a single get call proves that reopening the body is served locally.
        assertEquals("fetched once, then read from the DB", 1, server.count("article/get.api"));
        RecyclerView comments = page.findViewById(R.id.article_comment_recyclerview);
        assertTrue(texts(row(comments, 0)).contains("没有头像"));

        View menu = page.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button);
        assertTrue("the menu lies inside the window", shown(menu));
        menu.performClick();
        // Idling for a second lets the menu's expand animation finish before the four buttons are
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int id : new int[] {R.id.fab_share, R.id.fab_comment, R.id.fab_fav, R.id.fab_zan}) {
            assertTrue(shown(page.findViewById(id)));
        }

        for (String text : Arrays.asList("很有用", "讲得清楚")) {
            // The expected size is taken before each submit, so each submit must add exactly one
            // row: the seeded 1 becomes 2, then 3.
            int count = comments.getAdapter().getItemCount() + 1;
            click(page, R.id.fab_comment);
            CommentActivity comment = next(page);
            type(comment, R.id.comment_content, text);
            click(comment, R.id.tv_comment_submit);
            waitFor(() -> comments.getAdapter().getItemCount() == count);
        }
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // Rows 0 and 2 are the first and last of the three comments.
        assertTrue("the comments can be scrolled to", shown(row(comments, 0)) && shown(row(comments, 2)));

        click(page, R.id.fab_fav);
        waitForToast("收藏成功");
        click(page, R.id.fab_zan);
        waitForToast("点赞成功");
        // A second tap on favourite toggles it off.
        click(page, R.id.fab_fav);
        waitForToast("取消收藏成功");
    }

    @Test
    public void loggedOutCommentOpensLoginAndEmptyCommentIsRefused() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.article_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        clickRow(list, 1);
        ArticleConentActivity page = next(main);
        click(page, R.id.fab_comment);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // nextIntent inspects the started login screen without launching it.
        assertEquals(Login4SNSActivity.class.getName(), nextIntent(page).getComponent().getClassName());

        // The login runs from the main screen while the article page stays open, so the page's
        // next click must see the new session.
        login(main);
        click(page, R.id.fab_comment);
        CommentActivity comment = next(page);
        click(comment, R.id.tv_comment_submit);
        waitFor(() -> server.count("comment/comment.api") == 1);
        settle();
        assertTrue(server.comments.isEmpty());
        RecyclerView comments = page.findViewById(R.id.article_comment_recyclerview);
        assertEquals(0, comments.getAdapter().getItemCount());
    }
}
