/*
 * Shows the services screen: a banner fed by a headline list from the network, plus handlers that
 * open the news, community, data analysis, drug and recommendation screens. onCreateView inflates
 * the layout and binds it with Butter Knife, which wires the clickable items to the open methods.
 * onActivityCreated asks the headline service for its list. The reply comes back as a
 * ToutiaoHttpEvent on the main thread, and a matching reply is stored in rows and drawn by
 * initBannerView. The banner's click listener reads rows by the clicked position, and onStart and
 * onStop resume and pause autoplay once the banner exists.
 */
package com.belnolor.qgygj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.services.DrugListActivity;
import com.belnolor.qgygj.activity.services.NewsListActivity;
import com.belnolor.qgygj.activity.services.ReportListActivity;
import com.belnolor.qgygj.activity.sns.StoryNoticeActivity;
import com.belnolor.qgygj.activity.sns.TiebaNoticeActivity;
import com.belnolor.qgygj.activity.sns.VoteListActivity;
import com.belnolor.qgygj.component.imageLoader.FrescoImageLoader;
import com.belnolor.qgygj.core.event.ToutiaoHttpEvent;
import com.belnolor.qgygj.util.DateUtil;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.SPUtils;
import com.belnolor.qgygj.util.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资讯服务Fragment
 */
public class ServiceFragment extends Fragment {

    Banner banner;
    /**
     * Headline rows from the last matching event; each object supplies imgUrl, title and url.
     */
    JSONArray rows;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services, container, false);
        // Binding runs ServiceFragment_ViewBinding, which throws if any bound item id is missing
        // from this layout.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        MainApplication.getToutiaoService().getListFromHttp();

    }


    //路由从 头条头部消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToutiaoHttpEvent(ToutiaoHttpEvent event){
        // On error a toast is shown and the banner is left as it was.
        if(event.hasError()){
            ToastUtil.showError(getActivity(),event.getE());
            return;
        }
        String url = "https://api.eyecare.example/GlaucomaHelper/api/toutiao/list.api";
        // Only the reply to the headline list request updates the banner; events for other URLs
        // are ignored here.
        if(url.equals(event.getUrl())){
            if(event.getExtras()!=null) {
                // The extras are cast to JSONArray, so a reply that carries any other type throws
                // here.
                rows = (JSONArray) event.getExtras();
                initBannerView();
            }
        }
    }

    //===============================================================================banner start
    public void initBannerView(){
        //create object
        banner = (Banner) getView().findViewById(R.id.banner11);

        //set default
        banner.setImageLoader(new FrescoImageLoader());


        // Image URLs and titles are built in parallel from rows, so index i of each list and of
        // rows is the same headline; null or empty rows leave both lists empty. The getView() call
        // above needs the fragment's view to exist.
        List<String> imgUrlList = new ArrayList<>();
        List<String> textList = new ArrayList<>();

        if(this.rows!=null&&this.rows.size()>0){
            for(int i=0;i<this.rows.size();i++){
                JSONObject jsonObject = this.rows.getJSONObject(i);
                imgUrlList.add(jsonObject.getString("imgUrl"));
                textList.add(jsonObject.getString("title"));
            }
        }

        banner.setBannerStyle(5);

        //set information
        banner.setBannerTitles(textList);
        banner.setImages(imgUrlList);

        //set listener
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes rows directly, which works because the banner pages follow the
                // order of the lists built above.
                String url = rows.getJSONObject(position).getString("url");
                String title = rows.getJSONObject(position).getString("title");

                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url",url);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
        //start play
        banner.start();
    }


    /**
     * 打开 资讯-新闻列表页面
     */
    public void openNews() {
        Intent NewsActivity = new Intent(getActivity(), NewsListActivity.class);
        startActivity(NewsActivity);
    }

    /**
     * 打开 社区-知乎 页面
     */
    public void openZhiHu() {
        // Unlike the other web pages opened here, no title extra is passed.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        String url = "https://www.zhihu.com/question/26800078";
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * 打开 社区-贴吧 页面
     */
    public void openTiebar() {
        // 读取是否首次使用贴吧标志
        Object isFirstUseTieba = SPUtils.get(getActivity(), "is_first_use_tieba", true);
        // The cast needs the stored flag to be a Boolean; the default true shows the notice screen
        // on first use, and this method itself never clears the flag.
        if ((Boolean) isFirstUseTieba) {
            LogUtil.i("首次使用贴吧，需要提示");

            Intent noticeIntent = new Intent(getActivity(), TiebaNoticeActivity.class);
            startActivity(noticeIntent);
        } else {
            LogUtil.i("非首次使用贴吧，不需要提示");

            Intent intent = new Intent(this.getActivity(),
                    WebViewActivity.class);
            String url = "http://tieba.baidu.com/f?kw=%C7%E0%B9%E2%D1%DB";
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * 打开 社区-故事 页面
     */
    public void openStoryActivity() {
        Intent storyActivity = new Intent(getActivity(), StoryNoticeActivity.class);
        startActivity(storyActivity);
    }

    /**
     * 打开 社区-态度 页面
     */
    public void openVoteActivity() {
        Intent storyActivity = new Intent(getActivity(), VoteListActivity.class);
        startActivity(storyActivity);
    }

    /**
     * 打开 数据分析 页面
     */
    public void openDataAnalysis() {
        Intent intent = new Intent(getActivity(), ReportListActivity.class);
        getActivity().startActivity(intent);
    }


    /**
     * 药 品 说 明
     */
    public void openDrugInstruction() {
        Intent intent = new Intent(getActivity(), DrugListActivity.class);
        getActivity().startActivity(intent);
    }

    public void openResourceRecommend(){
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // A 14-digit timestamp goes into the query string, so the URL changes from one second to
        // the next.
        String time = DateUtil.getDateStr("yyyyMMddHHmmss");
        String url = "https://www.example-app.example/pages/recommend.html?time=" + time;
        intent.putExtra("url", url);
        intent.putExtra("title", "资源推荐");
        getActivity().startActivity(intent);
    }



    @Override
    public void onStart() {
        super.onStart();
        // banner stays null until the first matching headline event, hence the check in both
        // lifecycle callbacks.
        if(banner!=null){
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(banner!=null){
            banner.stopAutoPlay();
        }
    }





    //===============================================================================banner end
}
