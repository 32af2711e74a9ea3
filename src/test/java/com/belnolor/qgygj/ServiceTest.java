/*
 * Robolectric tests of the service tab against the fake API server inherited from AppTest. They
 * cover the banner, the news and data-analysis lists, failing lists, vote details and stances, the
 * drug notes with paging and a missing-drug request, and the links to forums and pages.
 * openServiceTab waits for the knowledge tab's first page of 10 before switching tabs.
 * assertWebPage checks the web screen a tap opened by its last loaded URL and, when a title is
 * given, by its title. Only the stance tests sign in; stanceNeedsLoginAnOptionAndText first checks
 * the signed-out path.
 */
package com.belnolor.qgygj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.activity.Login4SNSActivity;
import com.belnolor.qgygj.activity.MainActivity;
import com.belnolor.qgygj.activity.ServiceFragment;
import com.belnolor.qgygj.activity.WebViewActivity;
import com.belnolor.qgygj.activity.article.ArticleConentActivity;
import com.belnolor.qgygj.activity.services.DrugListActivity;
import com.belnolor.qgygj.activity.services.DrugSubmitActivity;
import com.belnolor.qgygj.activity.sns.StoryNoticeActivity;
import com.belnolor.qgygj.activity.sns.TiebaNoticeActivity;
import com.belnolor.qgygj.activity.sns.VoteDetailActivity;
import com.belnolor.qgygj.activity.sns.VoteSubmitActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service tab. */
public class ServiceTest extends AppTest {

    /** The service tab, once the knowledge tab has shown its first page. */
    private MainActivity openServiceTab() {
        MainActivity main = launch();
        RecyclerView knowledge = main.findViewById(R.id.article_recyclerview);
        // The knowledge tab fills its list on launch, and the switch to the service tab waits
        // until those 10 rows are in.
        waitFor(() -> knowledge.getAdapter().getItemCount() == 10);
        tab(main, R.id.buttom_tab_item_service, ServiceFragment.class);
        return main;
    }

    /**
     * Takes the screen the last tap started from from. Passing a null title skips the title check,
     * for pages whose title the tests leave open.
     */
    private WebViewActivity assertWebPage(Activity from, String url, String title) {
        WebViewActivity web = next(from);
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        if (title != null) {
            assertEquals(title, web.getTitle().toString());
        }
        return web;
    }

    @Test
    public void bannerShowsTheRowsAndOpensTheTappedOne() {
        MainActivity main = openServiceTab();
        // The banner's view shows the row text once the banner reply arrives, and tapping it opens
        // that row's page.
        waitFor(() -> texts(main.findViewById(R.id.banner11)).contains("世界青光眼周"));
        main.findViewById(R.id.banner11).performClick();
        assertWebPage(main, "https://web.eyecare.example/article/n2.html", "世界青光眼周");
    }

    @Test
    public void newsListOpensTheArticleUrl() {
        MainActivity main = openServiceTab();
        click(main, R.id.service_news_item);
        Activity news = next(main);
        RecyclerView list = news.findViewById(R.id.vote_recyclerview);
        // The news list shows three rows, and row 0 opens its article URL in the web screen with
        // the article's title.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        clickRow(list, 0);
        assertWebPage(news, "https://web.eyecare.example/article/n3.html", "青光眼筛查进社区");
    }

    @Test
    public void dataAnalysisListOpensTheArticlePage() {
        MainActivity main = openServiceTab();
        click(main, R.id.service_data_analysis);
        Activity reports = next(main);
        RecyclerView list = reports.findViewById(R.id.report_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Row 1 of the two reports opens the in-app article page, not a web page, and its title
        // loads from the server.
        clickRow(list, 1);
        ArticleConentActivity page = next(reports);
        waitFor(() -> "点眼药习惯调查结果".equals(text(page, R.id.article_content_title_tv)));
    }

    @Test
    public void failedListsStopTheirSpinners() {
        MainActivity main = openServiceTab();
        // Once the server refuses, each screen opened below must stop its refresh spinner after
        // the failed request.
        server.refuse();
        int[][] screens = {{R.id.sns_attitude_item, R.id.vote_swipe_refresh_layout},
                {R.id.service_news_item, R.id.vote_swipe_refresh_layout}, {R.id.service_drug_instruction, R.id.drug_swipe_refresh_layout}};
        for (int[] screen : screens) {
            assertFalse(refreshing(openFailed(main, screen[0]), screen[1]));
        }
    }

    /**
     * Opens row 1 of the two votes, the one the stance tests use. It waits until three option
     * texts show, then settles any pending work.
     */
    private VoteDetailActivity openFirstVote(MainActivity main) {
        click(main, R.id.sns_attitude_item);
        Activity votes = next(main);
        RecyclerView list = votes.findViewById(R.id.vote_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        clickRow(list, 1);
        VoteDetailActivity detail = next(votes);
        waitFor(() -> texts(detail.findViewById(R.id.voteItemContainer)).size() == 3);
        settle();
        return detail;
    }

    @Test
    public void voteDetailShowsOptionsAndTakesAStance() {
        MainActivity main = openServiceTab();
        login(main);
        tab(main, R.id.buttom_tab_item_service, ServiceFragment.class);
        VoteDetailActivity detail = openFirstVote(main);
        assertEquals("你每天按时点眼药吗？", text(detail, R.id.vote_title));
        List<String> options = texts(detail.findViewById(R.id.voteItemContainer));
        // Each option shows its label with its current count in parentheses.
        assertEquals(Arrays.asList("每天按时(3)", "偶尔忘记(2)", "经常忘记(1)"), options);

        click(detail, R.id.vote_result_add);
        VoteSubmitActivity submit = next(detail);
        RadioGroup group = submit.findViewById(R.id.radioGroup);
        assertEquals(3, group.getChildCount());
        ((RadioButton) group.getChildAt(1)).setChecked(true);
        type(submit, R.id.vote_comment, "有时会忘");
        click(submit, R.id.voteSubmitBtn);
        waitForToast("表态成功，1分钟内生效");
        assertTrue(submit.isFinishing());
        assertEquals("B", server.comments.values().iterator().next().getString("bizExt2"));
        RecyclerView comments = detail.findViewById(R.id.vote_result_recyclerview);
        // After the stance is sent, the detail screen's comment list holds the new comment.
        assertEquals(1, comments.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void stanceNeedsLoginAnOptionAndText() {
        // Eight comments on v1 fill the comment list. The fixed 360x640dp screen then checks that
        // the options above it can still be scrolled into view.
        for (int i = 1; i <= 8; i++) {
            server.comments.put("c" + i, new JSONObject().fluentPut("bizType", "vote").fluentPut("bizId", "v1").fluentPut("content", "评论" + i));
        }
        MainActivity main = openServiceTab();
        VoteDetailActivity detail = openFirstVote(main);
        assertEquals(8, ((RecyclerView) detail.findViewById(R.id.vote_result_recyclerview)).getAdapter().getItemCount());
        assertTrue("the options can be scrolled to", shown(detail.findViewById(R.id.voteItemContainer)));
        click(detail, R.id.vote_result_add);
        // Signed out, the add button only prompts for login and starts the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Login4SNSActivity.class.getName(), nextIntent(detail).getComponent().getClassName());

        login(main);
        click(detail, R.id.vote_result_add);
        VoteSubmitActivity submit = next(detail);
        // A stance is tried first with nothing filled in, then with text but no option chosen.
        // Neither may send a request to the server.
        click(submit, R.id.voteSubmitBtn);
        ((RadioGroup) submit.findViewById(R.id.radioGroup)).clearCheck();
        type(submit, R.id.vote_comment, "没有选项");
        click(submit, R.id.voteSubmitBtn);
        settle();
        assertEquals(0, server.count("comment/comment.api"));
    }

    @Test
    public void drugNotesListPagesAndSendsAMissingDrug() {
        MainActivity main = openServiceTab();
        click(main, R.id.service_drug_instruction);
        DrugListActivity drugs = next(main);
        RecyclerView list = drugs.findViewById(R.id.drug_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        List<String> row = texts(row(list, 0));
        // A drug row shows name, kind, maker and size in that order.
        assertEquals(Arrays.asList("拉坦前列素滴眼液", "滴眼液", "品牌甲", "规格:2.5ml:125μg"), row);
        scrollToEnd(list);
        // Scrolling past the first 10 rows loads an 11th drug, and its kind is 口服药.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("口服药", texts(row(list, 10)).get(1));
        clickRow(list, 0);
        assertWebPage(drugs, "https://app-host.example/drug/d1.html", "拉坦前列素滴眼液");

        // A missing drug is sent as feedback, whose content is the typed name.
        click(drugs, R.id.drug_not_found);
        DrugSubmitActivity submit = next(drugs);
        type(submit, R.id.drug_add_editText, "新药");
        click(submit, R.id.drug_add_submit);
        waitForToast("提交成功");
        assertEquals("新药", server.feedbacks.get(0).getString("content"));
    }

    @Test
    public void forumsAndPagesOpenTheirScreens() {
        MainActivity main = openServiceTab();
        click(main, R.id.sns_baidu_tieba_item);
        TiebaNoticeActivity notice = next(main);
        ((CheckBox) notice.findViewById(R.id.tieba_noteice_checkBox)).setChecked(true);
        // With the notice checkbox ticked, entering opens the forum page.
        click(notice, R.id.enter_tieba_button);
        String tieba = "http://tieba.baidu.com/f?kw=%C7%E0%B9%E2%D1%DB";
        assertWebPage(notice, tieba, null);
        // A second tap from the tab then goes straight to the web page, skipping the notice.
        click(main, R.id.sns_baidu_tieba_item);
        assertWebPage(main, tieba, null);

        click(main, R.id.sns_zhihu_item);
        assertWebPage(main, "https://www.zhihu.com/question/26800078", null);
        click(main, R.id.sns_story_item);
        // The story row starts StoryNoticeActivity. Its intent is started by hand so that the
        // screen is created.
        Intent story = nextIntent(main);
        assertEquals(StoryNoticeActivity.class.getName(), story.getComponent().getClassName());
        start(story);
        click(main, R.id.service_resource_recommend);
        WebViewActivity recommend = next(main);
        // The resource row opens the web screen titled 资源推荐.
        assertEquals("资源推荐", recommend.getTitle().toString());
    }
}
