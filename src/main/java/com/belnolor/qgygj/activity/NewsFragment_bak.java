/*
 * Shows an article list under four category buttons and opens the article screen when a row is
 * tapped. onActivityCreated looks up the buttons, list and selector in the host activity's view
 * tree, gives every button the same click listener, and selects category "1". Each button's tag is
 * its category: the listener reads it, and showArticleByType finds the same button again by that
 * tag to highlight it. The list field backs the adapter that showArticleByType builds, and initAry
 * can fill a new list with sample rows.
 */
package com.belnolor.qgygj.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.article.ArticleConentActivity;
import com.belnolor.qgygj.service.ArticleService;
import com.belnolor.qgygj.service.impl.ArticleServiceImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻Fragment
 */
public class NewsFragment_bak extends Fragment {
    private Button basicBtn, noticeBtn, recommendBtn, otherBtn;

    /**
     * 文章业务对象
     */
    private ArticleService articleBiz;
    /**
     * 文章类别
     */
    private LinearLayout typeSelector;

    /**
     * 文章列表
     */
    private ListView listView;
    /**
     * One map per article row; title, sub_content, date and reply_count feed the row views, while
     * id is stored but bound to no view.
     */
    private List<Map<String, String>> list;
    /**
     * 列表适配器
     */
    private SimpleAdapter simpleAdapter;

    /**
     * 构造函数，初始化列表
     */
    public NewsFragment_bak() {
        super();
        // Created here so showArticleByType can clear it even if initAry never ran.
        list = new ArrayList<>();
    }

    /**
     * Replaces the list with 15 identical sample rows whose ids run "0" to "14"; because this
     * makes a new list object, an adapter built on the old list does not see these rows.
     */
    private void initAry() {
        list = new ArrayList<>();
        String titleMsg = "开角型青光眼日常注意事项";
        String summarizeMsg = "急性闭角型青光眼 急性闭角型青光眼的发生，是由于眼内房角突然狭窄或关闭，房水不能及时排出，引起房水涨满，眼压急剧升高而造成的。";

        for (int i = 0; i < 15; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", String.valueOf(i));
            map.put("title", titleMsg);
            map.put("date", "2015-04-02");
            map.put("sub_content", summarizeMsg);
            map.put("reply_count", "20");
            list.add(map);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        articleBiz = new ArticleServiceImpl(getActivity());

        // Views are found through the activity, so the fragment layout must already be attached to
        // it; an id that is not found gives null, and the setOnClickListener calls below then
        // throw.
        basicBtn = (Button) getActivity().findViewById(R.id.article_type_basic);
        noticeBtn = (Button) getActivity().findViewById(R.id.article_type_notice);
        recommendBtn = (Button) getActivity().findViewById(R.id.article_type_recommend);
        otherBtn = (Button) getActivity().findViewById(R.id.article_type_other);
        basicBtn.setOnClickListener(typeOnClickListener);
        noticeBtn.setOnClickListener(typeOnClickListener);
        recommendBtn.setOnClickListener(typeOnClickListener);
        otherBtn.setOnClickListener(typeOnClickListener);
        listView = (ListView) getActivity().findViewById(R.id.article_type_list_view);
        listView.setOnItemClickListener(new OnItemClickListenerImpl());
        typeSelector = (LinearLayout) getActivity().findViewById(R.id.article_type_selector);

        SharedPreferences preferences = getActivity().getSharedPreferences("glaucoma_helper", Context.MODE_PRIVATE);
        // When nothing has been saved yet, the stored update time reads as "0".
        String typeDate = preferences.getString("article_update_time", "0");
        String noticeType = "1";
        // Starts on category "1", so one button in the selector must carry a tag equal to "1".
        showArticleByType(noticeType);
    }

    /**
     * 文章类别按钮点击事件
     */
    private View.OnClickListener typeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The category comes from the tag's toString, so a button with no tag throws here.
            Object obj = v.getTag();
            String type = obj.toString();
            NewsFragment_bak.this.showArticleByType(type);
        }
    };

    /**
     * 按照类别显示文章
     *
     * @param type 类别
     */
    public void showArticleByType(String type) {
        // All four buttons are reset to the normal color first, so only the chosen one ends up
        // gray.
        basicBtn.setBackgroundColor(getResources().getColor(R.color.blueviolet));
        noticeBtn.setBackgroundColor(getResources().getColor(R.color.blueviolet));
        recommendBtn.setBackgroundColor(getResources().getColor(R.color.blueviolet));
        otherBtn.setBackgroundColor(getResources().getColor(R.color.blueviolet));

        // findViewWithTag matches with equals, so type must equal a button's tag; with no match it
        // returns null and the next line throws.
        View pushButton = typeSelector.findViewWithTag(type);
        pushButton.setBackgroundColor(getResources().getColor(R.color.gray_normal));

        // Clearing empties the rows that the new adapter shows, so the list view is blank after
        // each category change.
        list.clear();

        // 适配器
        simpleAdapter = new SimpleAdapter(
                getActivity(), list, R.layout.layout_news_list_item,
                new String[]{"title", "sub_content", "date", "reply_count"},
                new int[]{R.id.news_item_title, R.id.news_item_sub_content,
                        R.id.news_item_date, R.id.news_item_reply_count});
        listView.setAdapter(simpleAdapter);
    }

    /**
     * 列表项的单击事件
     *
     */
    private class OnItemClickListenerImpl implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The extra id is always the string "123"; position and id of the tapped row are not
            // used.
            Intent intent = new Intent(getActivity(), ArticleConentActivity.class);

            // 传递数据
            intent.putExtra("id", "123");
            startActivity(intent);
        }
    }
}
