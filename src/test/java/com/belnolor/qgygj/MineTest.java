/*
 * Robolectric tests of the member tab, run against the fake API server in the inherited server
 * field. They cover sign-in through each social platform, the logged-out prompts, pressure and
 * drug-use records, case-record edits, favourites, the member's own votes, failing lists and the
 * settings screens. Each test moves from screen to screen with click and next, and waits on
 * replies with waitFor or waitForToast. The server's maps (members, pressures, drugUses, sicks,
 * comments, feedbacks) are read back to check what the app sent, while server.failing and
 * server.refuse() make calls fail. choose and confirm act on whichever AlertDialog opened last, so
 * each must come right after the click that opens its dialog.
 */
package com.belnolor.qgygj;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.activity.ArticleFragment;
import com.belnolor.qgygj.activity.Login4SNSActivity;
import com.belnolor.qgygj.activity.MainActivity;
import com.belnolor.qgygj.activity.ServiceFragment;
import com.belnolor.qgygj.activity.UCFragment;
import com.belnolor.qgygj.activity.article.ArticleConentActivity;
import com.belnolor.qgygj.activity.setting.ContactUSActivity;
import com.belnolor.qgygj.activity.setting.SettingActivity;
import com.belnolor.qgygj.activity.uc.SightImageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and the mine tab. */
public class MineTest extends AppTest {

    /** Picks an item of the open list dialog, then its positive button when it has one. */
    private void choose(int item) {
        // The dialog is fetched before the item click, because clicking an item can dismiss a
        // plain list dialog. A single-choice dialog stays open, so its positive button is pressed
        // only while it still shows and has one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
        if (dialog.isShowing() && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Runs pending work so that the screen or change the choice starts is in place before the
        // caller's next assertion.
        idle();
    }

    /**
     * Presses one DialogInterface.BUTTON_* button of the most recent AlertDialog. If no dialog has
     * opened, or it lacks that button, performClick is called on null and the test fails.
     */
    private void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /**
     * Member screens need a signed-in member, so most tests below start here rather than with a
     * bare launch().
     */
    private MainActivity loggedInMineTab() {
        MainActivity main = launch();
        login(main);
        return main;
    }

    /**
     * Signs out through the settings screen and checks each step. The logout row must be visible,
     * since it is hidden when signed out, as settingsShowAboutFeedbackAndContact shows. Confirming
     * must toast 退出成功 and finish the settings screen.
     */
    private SettingActivity logout(MainActivity main) {
        click(main, R.id.uc_setting_item);
        SettingActivity setting = next(main);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.setting_item_logout).getVisibility());
        click(setting, R.id.setting_item_logout);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(setting.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so MainActivity
        // is handed one for the activity it started for a result: RESULT_CANCELED with no data.
        // Callers check the nickname only after this.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        return setting;
    }

    @Test
    public void eachPlatformSignsInAndLogoutSignsOut() {
        MainActivity main = launch();
        // Making member/auth.api fail lets the first QQ tap end in the network error toast. The
        // list is cleared before the real login below.
        server.failing.add("member/auth.api");
        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        click(main, R.id.uc_accountinfo);
        Activity refused = next(main);
        click(refused, R.id.qq_login_item);
        waitForToast("网络连接异常");
        assertFalse("a refused login keeps the login screen", refused.isFinishing());
        // A refused login leaves its screen open, as the assertion above checks, so it is closed
        // by hand before login(main) opens another.
        refused.finish();
        server.failing.clear();
        login(main);
        waitFor(() -> "QQ用户".equals(text(main, R.id.uc_nickName_text)));
        logout(main);
        assertEquals("点击登录", text(main, R.id.uc_nickName_text));

        // Each row pairs the platform the server must record with the nickname the tab then shows.
        // items follows the same order, WeChat then Weibo.
        String[][] platforms = {{"WEIXIN", "Wechat用户"}, {"WEIBO", "SinaWeibo用户"}};
        int[] items = {R.id.wechat_login_item, R.id.weibo_login_item};
        for (int i = 0; i < items.length; i++) {
            click(main, R.id.uc_accountinfo);
            Login4SNSActivity login = next(main);
            click(login, items[i]);
            waitForToast("登录成功");
            String nick = platforms[i][1];
            waitFor(() -> nick.equals(text(main, R.id.uc_nickName_text)));
            // The platform is read from the server's member record, found by the signed-in
            // member's id, so this checks what the app sent, not what it shows.
            assertEquals(platforms[i][0], server.members.get(MainApplication.getCurMember().getId()).getString("platform"));
            // Only the first pass signs out, so the Weibo login starts from a signed-out tab and
            // the test ends signed in.
            if (i == 0) {
                logout(main);
            }
        }
    }

    @Test
    public void loggedOutSummariesAskForLoginAndEachRowOpensIt() {
        MainActivity main = launch();
        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        int[] summaries = {R.id.ucitem_druginfo_des, R.id.ucitem_sickinfo_des, R.id.ucitem_pressure_des, R.id.ucitem_favourite_des};
        // While signed out, each of the four summaries shows the login prompt in place of data.
        for (int id : summaries) {
            assertEquals("请先登录", text(main, id));
        }
        int[] rows = {R.id.ucitem_pressure, R.id.ucitem_sickinfo, R.id.ucitem_vote, R.id.ucitem_favourite, R.id.ucitem_druginfo, R.id.ucitem_sns};
        for (int id : rows) {
            // Toasts are reset for each row so that a match proves this row raised the prompt, not
            // an earlier one.
            ShadowToast.reset();
            click(main, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertEquals(Login4SNSActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        }
    }

    @Test
    public void pressureRecordsAreAddedEditedAndDeleted() {
        MainActivity main = loggedInMineTab();
        // Both summaries start at zero for a new member. The drug and favourite tests rely on this
        // when they count 在用1, 收藏1 and so on.
        waitFor(() -> "在用0 曾用0".equals(text(main, R.id.ucitem_druginfo_des)) && "收藏0".equals(text(main, R.id.ucitem_favourite_des)));
        click(main, R.id.ucitem_pressure);
        Activity list = next(main);
        click(list, R.id.press_add_img_btn);
        Activity add = next(list);
        // An empty form is refused with a toast before any request is sent.
        click(add, R.id.press_add_submit_btn);
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.press_add_left_editText, "15");
        type(add, R.id.press_add_right_editText, "22");
        // Date and time are typed straight into their text views, so no picker dialog is needed.
        type(add, R.id.press_add_date_tv, "2018-05-01");
        type(add, R.id.press_add_time_tv, "08:30");
        type(add, R.id.press_add_description_editText, "早晨");
        click(add, R.id.press_add_submit_btn);
        RecyclerView rows = list.findViewById(R.id.press_recyclerview);
        // The add screen finishing and the list holding one row together mean the save reply has
        // come back and the list has reloaded.
        waitFor(() -> add.isFinishing() && rows.getAdapter().getItemCount() == 1);
        // The tab summary is built from the saved left and right values: 15 and 22 give 左15 右22.
        waitFor(() -> "左15 右22".equals(text(main, R.id.ucitem_pressure_des)));

        // Tapping a row opens a list dialog. Item 1 opens the edit screen here, and item 0,
        // further down, starts a delete.
        clickRow(rows, 0);
        choose(1);
        Activity edit = next(list);
        assertEquals("15", text(edit, R.id.press_add_left_editText));
        type(edit, R.id.press_add_left_editText, "18");
        click(edit, R.id.press_add_submit_btn);
        waitFor(() -> "左18 右22".equals(text(main, R.id.ucitem_pressure_des)));
        // Saving an edit replaces the server's record, so the server still holds exactly one
        // pressure record.
        assertEquals(1, server.pressures.size());

        clickRow(rows, 0);
        choose(0);
        // The delete asks again, and its positive button carries it out.
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitForToast("删除成功");
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && server.pressures.isEmpty());
    }

    @Test
    public void offlinePressureListReadsTheFirstPageOfTheLocalCopy() {
        MainActivity main = loggedInMineTab();
        click(main, R.id.ucitem_pressure);
        Activity online = next(main);
        click(online, R.id.press_add_img_btn);
        Activity add = next(online);
        type(add, R.id.press_add_left_editText, "15");
        // The right value is not a number. The row must still be saved and listed, as the
        // assertion below checks.
        type(add, R.id.press_add_right_editText, "未测");
        type(add, R.id.press_add_date_tv, "2018-05-01");
        type(add, R.id.press_add_time_tv, "08:30");
        click(add, R.id.press_add_submit_btn);
        RecyclerView rows = online.findViewById(R.id.press_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue("a value that is not a number still shows its row", texts(row(rows, 0)).contains("2018-05-01 08:30"));
        // The online list is closed so that the next tap builds a new list screen while offline.
        online.finish();

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the list screen fills from the local copy, which holds the one
        // record saved above.
        shadowOf(network).setActiveNetworkInfo(null);
        click(main, R.id.ucitem_pressure);
        Activity offline = next(main);
        assertEquals(1, ((RecyclerView) offline.findViewById(R.id.press_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void drugUseRecordsAreAddedEditedAndDeleted() {
        MainActivity main = loggedInMineTab();
        click(main, R.id.ucitem_druginfo);
        Activity list = next(main);
        click(list, R.id.drug_list_add_button);
        Activity add = next(list);
        click(add, R.id.submit_button);
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());

        // The drug name is picked from a separate list screen, whose first page holds 10 drugs.
        // Tapping row 0 fills the name back into the add screen.
        click(add, R.id.drug_name);
        Activity select = next(add);
        RecyclerView drugs = select.findViewById(R.id.drug_recyclerview);
        waitFor(() -> drugs.getAdapter().getItemCount() == 10);
        clickRow(drugs, 0);
        assertEquals("拉坦前列素滴眼液", text(add, R.id.drug_name));
        click(add, R.id.use_status);
        // Status item 1 is former use, which needs an end date and shows its row. Item 0, chosen
        // when editing below, is current use and hides it again.
        choose(1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.end_time_layout).getVisibility());
        type(add, R.id.start_time, "2018-01-01");
        click(add, R.id.submit_button);
        // Former use without an end date is refused before sending.
        assertEquals("曾用药必须填结束时间", ShadowToast.getTextOfLatestToast());
        type(add, R.id.end_time, "2018-01-31");
        click(add, R.id.submit_button);
        waitForToast("添加成功");
        RecyclerView rows = list.findViewById(R.id.drug_use_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // The row shows the span in days: an end date thirty days after the start shows 共用30天.
        assertTrue(texts(row(rows, 0)).contains("共用30天"));
        // The summary counts records as in use and former use, so this one record gives 在用0 曾用1.
        waitFor(() -> "在用0 曾用1".equals(text(main, R.id.ucitem_druginfo_des)));

        clickRow(rows, 0);
        choose(1);
        Activity edit = next(list);
        click(edit, R.id.use_status);
        choose(0);
        assertEquals(View.GONE, edit.findViewById(R.id.end_time_layout).getVisibility());
        click(edit, R.id.submit_button);
        // Switching the record to current use moves the count across: 在用1 曾用0.
        waitFor(() -> "在用1 曾用0".equals(text(main, R.id.ucitem_druginfo_des)));
        // The server holds one drug-use record, and after the switch its catalog is "1".
        assertEquals("1", server.drugUses.values().iterator().next().getString("catalog"));

        clickRow(rows, 0);
        choose(0);
        confirm(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && "在用0 曾用0".equals(text(main, R.id.ucitem_druginfo_des)));
    }

    @Test
    public void caseRecordChangesGoToTheServerAndShow() {
        MainActivity main = loggedInMineTab();
        click(main, R.id.ucitem_sickinfo);
        Activity sick = next(main);
        settle();

        // The city is changed only on the server, before the sex is changed. If the place row then
        // shows 杭州, the screen has redrawn from the member in the reply, not from its own copy.
        server.members.values().iterator().next().put("city", "杭州");
        click(sick, R.id.baseinfo_item_sex);
        choose(1);
        waitFor(() -> "更改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("女", text(sick, R.id.baseinfo_sex_val_item));
        assertEquals("the screen shows the member the server sent back", " 杭州", text(sick, R.id.baseinfo_place_val_item));
        ShadowToast.reset();
        click(sick, R.id.baseinfo_item_birthday);
        DatePickerDialog birthday = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is the fifth month and is stored as 05.
        birthday.updateDate(1960, 4, 3);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("更改成功");
        assertEquals("1960-05-03", server.members.values().iterator().next().getString("birthday"));

        ShadowToast.reset();
        click(sick, R.id.sick_disease_type_item);
        // Item 1 of the disease-type list is 原发性青光眼. The choice must show both on this screen and
        // in the mine tab's summary.
        choose(1);
        waitForToast("更改成功");
        assertEquals("原发性青光眼", text(sick, R.id.sick_disease_type_textView));
        waitFor(() -> "原发性青光眼".equals(text(main, R.id.ucitem_sickinfo_des)));

        click(sick, R.id.sick_left_am_item);
        Activity am = next(sick);
        settle();
        ((TabLayout) am.findViewById(R.id.am_type_tabLayout)).getTabAt(0).select();
        type(am, R.id.am_edit_value_editText, "3");
        click(am, R.id.am_eidt_submit_btn);
        waitFor(am::isFinishing);
        assertEquals("-3", server.sicks.values().iterator().next().getString("amLeft"));

        click(sick, R.id.sick_sight_item);
        Activity sight = next(sick);
        settle();
        click(sight, R.id.see_sight_image);
        // The see-image link opens SightImageActivity. The check reads only the intent, so the
        // sight screen stays in front for typing.
        assertEquals(SightImageActivity.class.getName(), nextIntent(sight).getComponent().getClassName());
        type(sight, R.id.sight_edit_left_editText, "0.8");
        type(sight, R.id.sight_edit_right_editText, "0.6");
        click(sight, R.id.sight_eidt_submit_btn);
        // The case screen joins both values as 左：<left>  右：<right>, with two spaces between the
        // parts.
        waitFor(() -> "左：0.8  右：0.6".equals(text(sick, R.id.sick_sight_textView)));
        sick.finish();
        idle();
        // Finishing the case screen must remove it from the EventBus default instance.
        assertFalse("a closed screen leaves the event bus", EventBus.getDefault().isRegistered(sick));
    }

    @Test
    public void favouritesListTheFavouritedArticlesAndTapRemovesOne() {
        MainActivity main = loggedInMineTab();
        tab(main, R.id.buttom_tab_item_article, ArticleFragment.class);
        RecyclerView articles = main.findViewById(R.id.article_recyclerview);
        // The article list's first page holds 10 rows. Row 0 is the article that gets favourited.
        waitFor(() -> articles.getAdapter().getItemCount() == 10);
        clickRow(articles, 0);
        ArticleConentActivity page = next(main);
        waitFor(() -> "青光眼的早期信号".equals(text(page, R.id.article_content_title_tv)));
        click(page, R.id.fab_fav);
        waitForToast("收藏成功");
        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        // The summary counts favourites, so one saved article gives 收藏1.
        waitFor(() -> "收藏1".equals(text(main, R.id.ucitem_favourite_des)));

        click(main, R.id.ucitem_favourite);
        Activity favs = next(main);
        RecyclerView rows = favs.findViewById(R.id.favorite_recyclerview);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(rows, 0)).contains("青光眼的早期信号"));
        clickRow(rows, 0);
        // In the removal dialog it is the negative button that cancels the favourite, as the 取消成功
        // toast then confirms.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        waitForToast("取消成功");
        waitFor(() -> rows.getAdapter().getItemCount() == 0 && "收藏0".equals(text(main, R.id.ucitem_favourite_des)));
    }

    @Test
    public void myVotesListOwnStancesAndTheirComments() {
        MainActivity main = loggedInMineTab();
        // Ten earlier comments by the signed-in member on vote v2 fill the first page of the
        // member's votes. The stance added below then makes an eleventh row, which appears only
        // after scrolling.
        for (int i = 0; i < 10; i++) {
            server.comments.put("m" + i, new JSONObject().fluentPut("bizType", "vote").fluentPut("bizId", "v2").fluentPut("status", "1")
                    .fluentPut("mid", MainApplication.getCurMember().getId()).fluentPut("content", "旧" + i).fluentPut("createAt", "2018-04-0" + i + " 08:00:00"));
        }
        tab(main, R.id.buttom_tab_item_service, ServiceFragment.class);
        click(main, R.id.sns_attitude_item);
        Activity votes = next(main);
        RecyclerView list = votes.findViewById(R.id.vote_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 0);
        Activity detail = next(votes);
        // The detail screen has asked for the vote's items once before its add button is used.
        waitFor(() -> server.count("vote/items.api") == 1);
        settle();
        click(detail, R.id.vote_result_add);
        Activity submit = next(detail);
        type(submit, R.id.vote_comment, "每月都去");
        click(submit, R.id.voteSubmitBtn);
        waitForToast("表态成功，1分钟内生效");

        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        click(main, R.id.ucitem_vote);
        Activity mine = next(main);
        RecyclerView groups = mine.findViewById(R.id.vote_recyclerview);
        waitFor(() -> groups.getAdapter().getItemCount() == 10);
        // Scrolling to the end of the 10-row first page loads the next page, which holds the one
        // remaining row.
        scrollToEnd(groups);
        waitFor(() -> groups.getAdapter().getItemCount() == 11);
        clickRow(groups, 0);
        Activity comments = next(mine);
        RecyclerView rows = comments.findViewById(R.id.vote_recyclerview);
        // The newest stance comes first, so row 0 of the comments holds the text just submitted.
        assertTrue(String.join("", texts(row(rows, 0))).contains("每月都去"));
        // Two scrolls are needed to bring in all 11 comments; the count is checked only after
        // both.
        scrollToEnd(rows);
        scrollToEnd(rows);
        assertEquals(11, rows.getAdapter().getItemCount());
        // A pull to refresh reloads from the first page. Scrolling to the end must then reach 11
        // again, which shows the paging state was reset and not left at its end.
        pull((SwipeRefreshLayout) comments.findViewById(R.id.vote_swipe_refresh_layout));
        scrollToEnd(rows);
        assertEquals("pages load again after a refresh", 11, rows.getAdapter().getItemCount());
    }

    @Test
    public void failedListsStopTheirSpinners() {
        MainActivity main = loggedInMineTab();
        settle();
        server.refuse();
        int[][] screens = {{R.id.ucitem_pressure, R.id.press_swipe_refresh_layout}, {R.id.ucitem_favourite, R.id.favorite_swipe_refresh_layout},
                {R.id.ucitem_vote, R.id.vote_swipe_refresh_layout}, {R.id.ucitem_druginfo, R.id.drug_use_swipe_refresh_layout}};
        // list keeps the last screen opened in the loop. The drug-use list must stay last, since
        // its add button leads to the drug picker checked next.
        Activity list = main;
        for (int[] screen : screens) {
            list = openFailed(main, screen[0]);
            assertFalse(refreshing(list, screen[1]));
        }
        click(list, R.id.drug_list_add_button);
        Activity add = next(list);
        // The drug picker opened from the add screen must also stop its spinner when its request
        // fails.
        assertFalse(refreshing(openFailed(add, R.id.drug_name), R.id.drug_swipe_refresh_layout));

        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the vote list must not leave its spinner running either.
        shadowOf(network).setActiveNetworkInfo(null);
        click(main, R.id.ucitem_vote);
        assertFalse(refreshing(next(main), R.id.vote_swipe_refresh_layout));
    }

    @Test
    public void settingsShowAboutFeedbackAndContact() {
        MainActivity main = launch();
        tab(main, R.id.buttom_tab_item_mine, UCFragment.class);
        click(main, R.id.uc_setting_item);
        SettingActivity setting = next(main);
        // Signed out, the logout row is hidden; logout() expects it visible once signed in.
        assertEquals(View.GONE, setting.findViewById(R.id.setting_item_logout).getVisibility());

        click(setting, R.id.seeting_aboutus_item);
        Activity about = next(setting);
        assertEquals("V1.4.0", text(about, R.id.aboutus_version_name));
        click(about, R.id.aboutus_us);
        Activity us = next(about);
        assertEquals("https://www.eyecare.example/pages/aboutus.html", shadowOf((WebView) us.findViewById(R.id.webview)).getLastLoadedUrl());
        click(about, R.id.aboutus_me);
        // The second about item opens a screen whose title is 致病友的信.
        assertEquals("致病友的信", next(about).getTitle().toString());

        click(setting, R.id.seeting_feedback_item);
        Activity feedback = next(setting);
        // Empty feedback is refused before sending.
        click(feedback, R.id.feedback_submit_button);
        assertEquals("数据不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_title, "建议");
        type(feedback, R.id.feedback_content, "希望增加提醒");
        click(feedback, R.id.feedback_submit_button);
        waitForToast("反馈成功");
        assertTrue(feedback.isFinishing());
        // The feedback reaches the server, and the screen closes after the success toast.
        assertEquals("希望增加提醒", server.feedbacks.get(0).getString("content"));

        click(setting, R.id.seeting_contactus_item);
        assertEquals(ContactUSActivity.class.getName(), nextIntent(setting).getComponent().getClassName());
        // Contact us opens its screen at once, with no dialog in between.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
