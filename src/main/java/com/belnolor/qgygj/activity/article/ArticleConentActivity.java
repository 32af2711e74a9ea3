/*
 * Shows one article, chosen by the intent's id extra, in a WebView with its comments in a
 * RecyclerView beneath, and sends favourite or like requests. Every network call runs on a new
 * thread and its result returns as an EventBus event handled on the main thread and matched by
 * request URL: an article fetch re-runs initView, comment pages are appended to dataContainer, and
 * favourite results end in a toast. onCreate registers on the bus before starting any request,
 * initView creates the layout manager that initListener's scroll listener is built on, and the
 * first comment page is requested only after both.
 */
package com.belnolor.qgygj.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belnolor.qgygj.MainApplication;
import com.belnolor.qgygj.R;
import com.belnolor.qgygj.activity.Login4SNSActivity;
import com.belnolor.qgygj.activity.sns.CommentActivity;
import com.belnolor.qgygj.adapter.CommentListAdapter;
import com.belnolor.qgygj.component.LoadMoreScrollListener;
import com.belnolor.qgygj.core.BaseActivity;
import com.belnolor.qgygj.core.event.ArticleHttpEvent;
import com.belnolor.qgygj.core.event.CommentHttpEvent;
import com.belnolor.qgygj.core.event.FavoriteHttpEvent;
import com.belnolor.qgygj.entity.ArticleEntity;
import com.belnolor.qgygj.entity.CommentEntity;
import com.belnolor.qgygj.entity.FavoriteEntity;
import com.belnolor.qgygj.util.LogUtil;
import com.belnolor.qgygj.util.NetworkUtils;
import com.belnolor.qgygj.util.StringUtil;
import com.belnolor.qgygj.util.ToastUtil;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleConentActivity extends BaseActivity {

    /**
     * Filled by initView from the local database; stays null while the article is still being
     * fetched, which fav allows for.
     */
    private ArticleEntity articleEntity;
    LoadMoreScrollListener loadMoreScrollListener;
    LinearLayoutManager layoutManager;
    WebView marticle_conent_webview;

    TextView titleTV;

    TextView titleCreateTime;

    RecyclerView recyclerView;
    private CommentListAdapter adapter;
    /**
     * Set from each comment page result; once true, onLoadMore stops requesting pages.
     */
    private boolean isLoadEnd = false;
    /**
     * The adapter is built on this same list, so rows change only by mutating it and calling
     * notifyDataSetChanged; it is cleared on reload and grows with pages and new comments.
     */
    private List<CommentEntity> dataContainer = new ArrayList<>();
    /**
     * Article id from the intent extra "id", used for the article lookup and as the bizId of
     * comments and favourites.
     */
    String id;
    FloatingActionsMenu fabMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_conent);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ButterKnife.bind(this);
        // Registering before initView and reloadListData start their threads means their result
        // events cannot arrive while this activity is unsubscribed.
        EventBus.getDefault().register(this);
        // initView must come first: the scroll listener made in initListener takes layoutManager,
        // which initRecyclerView inside initView creates.
        initView();
        initListener();
        // Uses loadMoreScrollListener, so it can only follow initListener.
        reloadListData();
    }

    private void reloadListData() {
        // The list is emptied and the listener's paging reset so the requested page starts a fresh
        // list instead of adding to old rows.
        dataContainer.clear();
        loadMoreScrollListener.reset();
        loadPageData(loadMoreScrollListener.getCurrentPage());
    }

    /**
     * The request runs off the main thread.
     */
    private void loadPageData(final int pageNo) {
        // The page is handled in onCommentHttpEvent, matched by the list URL.
        new Thread() {
            @Override
            public void run() {
                MainApplication.getCommentService().queryPageByBizFromHttp("knowledge", id, pageNo);
            }
        }.start();
    }

    private void appendDataToRecyclerView(final int pageIndex, final List<CommentEntity> result) {

        // A null or empty page adds nothing, yet the adapter is still notified.
        if (result != null && result.size() > 0)
            dataContainer.addAll(result);
        adapter.notifyDataSetChanged();
    }

    /**
     * 处理评论返回逻辑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentHttpEvent(final CommentHttpEvent event) {
        // Errors are shown for any URL before the URL is checked, so a failed page leaves
        // isLoadEnd as it was.
        if (event.hasError()) {
            ToastUtil.showError(this, event.getE());
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/comment/biz/list.api".equals(event.getUrl())) {
            appendDataToRecyclerView(loadMoreScrollListener.getCurrentPage(), event.getList());
            // A page marked last sets this true, after which further scrolling sends no request.
            this.isLoadEnd = event.isLastPage();
        } else if ("https://api.eyecare.example/GlaucomaHelper/api/comment/comment.api".equals(event.getUrl())) {
            // A posted comment is added at the end, after the pages already loaded; a refused one
            // comes back without an entity.
            CommentEntity commentEntity = (CommentEntity) event.getExtras();
            if (commentEntity != null) dataContainer.add(commentEntity);
            adapter.notifyDataSetChanged();
        }
    }




    public void showShare()
    {
        fabMenu.collapseImmediately();
    }

    private void goLoginActivity() {
        ToastUtil.showShort(this, "请先登录");
        startActivity(new Intent(this, Login4SNSActivity.class));
    }

    public void openComment() {
        fabMenu.collapseImmediately();
        // Posting a comment needs a logged-in member; otherwise a toast is shown and the login
        // screen opens.
        if (MainApplication.isLogin()) {
            Intent i = new Intent(this, CommentActivity.class);
            // CommentActivity gets the article id, the title passed to this activity and the biz
            // type "knowledge", the same type used when listing comments.
            i.putExtra("bizId", id);
            i.putExtra("bizTitle", getIntent().getStringExtra("title"));
            i.putExtra("bizType", "knowledge");
            startActivity(i);
        } else {
            goLoginActivity();
        }
    }

    /**
     * 多评论的嵌套滚动
     */
    private void initRecyclerView() {
        // Created here because initListener builds its LoadMoreScrollListener on this
        // layoutManager.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//使RecyclerView没有自己的滑动效果
        adapter = new CommentListAdapter(this, dataContainer);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Also re-entered after a successful article fetch, so everything here runs a second time
        // then, including initRecyclerView.
        id = this.getIntent().getStringExtra("id");
        LogUtil.i("getStringExtra 文章ID为：" + id);
        // A blank id skips the article; the comment list is still set up and queries with that id.
        if (StringUtil.isNotBlank(id)) {

            //先检查数据库是否有缓存
            articleEntity = MainApplication.getArticleService().getContentFromDB(id);
            // A cached row counts only when its content is non-blank; a row without content still
            // triggers a fetch.
            if (articleEntity != null && StringUtil.isNotBlank(articleEntity.getContent())) {
                initWebView(articleEntity);
                titleTV.setText(articleEntity.getTitle());
                titleCreateTime.setText(articleEntity.getCreateAt());
                getSupportActionBar().setTitle(articleEntity.getTitle());
                LogUtil.i("标题：" + articleEntity.getTitle());
            } else {
                // The loading dialog stays up until onArticleHttpEvent dismisses it for the
                // get.api URL.
                showLoading(this);
                new Thread() {
                    @Override
                    public void run() {
                        MainApplication.getArticleService().getContentFromHttp(id);
                    }
                }.start();
            }
        }
        initRecyclerView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    public void initListener() {

        // onLoadMore gets the page number the listener computes; nothing is requested after the
        // last page, and while offline a toast is shown instead.
        loadMoreScrollListener = new LoadMoreScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {

                if (!isLoadEnd) {
                    if (NetworkUtils.isConnected(ArticleConentActivity.this))
                        loadPageData(page);
                    else
                        ToastUtil.showShort(ArticleConentActivity.this, "无网络连接");
                }
            }
        };
        recyclerView.addOnScrollListener(loadMoreScrollListener);
    }

    /**
     * Sends a favourite or a like for this article: the catalog starts as "fav" and becomes "zan"
     * only when the tapped view is fab_zan.
     */
    public void fav(View view) {
        if (MainApplication.isLogin()) {
            final FavoriteEntity entity = new FavoriteEntity();
            entity.setMid(MainApplication.getCurMember().getId());
            entity.setBizId(id);
            entity.setBizType("knowledge");
            // Uses the articleEntity loaded in initView, or the title passed in while none is
            // loaded.
            entity.setImgURL(articleEntity == null ? null : articleEntity.getImgURL());
            entity.setTitle(articleEntity == null ? getIntent().getStringExtra("title") : articleEntity.getTitle());
            entity.setCatalog("fav");

            if (view.getId() == R.id.fab_zan) {
                entity.setCatalog("zan");
            }
            // The submit dialog is closed in onFavoriteHttpEvent.
            showSubmit(this);
            new Thread() {
                @Override
                public void run() {
                    MainApplication.getFavoriteService().postHttp(entity);
                }
            }.start();
        } else {
            goLoginActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFavoriteHttpEvent(FavoriteHttpEvent favHttpEvent) {
        // Dismissed before the URL check, so the dialog closes whatever the URL or outcome.
        dismissLoadingDialog();
        if ("https://api.eyecare.example/GlaucomaHelper/api/favorite/fav.api".equals(favHttpEvent.getUrl())) {
            if (!favHttpEvent.hasError()) {

                String msg = favHttpEvent.getMsg();
                Object extras = favHttpEvent.getExtras();

                // For "unfav", extras holds the FavoriteEntity that was sent; for "fav", the one
                // the server saved. Either way its catalog tells a favourite from a like.
                if ("unfav".equals(msg)) {
                    String t = ((FavoriteEntity) extras).getCatalog();
                    if ("fav".equalsIgnoreCase(t)) {
                        ToastUtil.showShort(this, "取消收藏成功");
                    } else if ("zan".equalsIgnoreCase(t)) {
                        ToastUtil.showShort(this, "取消点赞成功");
                    }
                } else if ("fav".equals(msg)) {
                    FavoriteEntity entity = (FavoriteEntity) extras;
                    if ("fav".equalsIgnoreCase(entity.getCatalog())) {
                        ToastUtil.showShort(this, "收藏成功");
                    } else if ("zan".equalsIgnoreCase(entity.getCatalog())) {
                        ToastUtil.showShort(this, "点赞成功");
                    }
                }

            } else
                ToastUtil.showError(this, favHttpEvent.getE());
        }
    }

    /**
     * 接受获取文章数据的服务返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onArticleHttpEvent(final ArticleHttpEvent event) {
        // Only the get.api result is handled; other article URLs leave the loading dialog up.
        if ("https://api.eyecare.example/GlaucomaHelper/api/article/get.api".equals(event.getUrl())) {
            dismissLoadingDialog();
            Exception e = event.getE();
            // On success initView reads the article again through getContentFromDB and, if content
            // is there, fills the WebView and titles.
            if (e == null)
                initView();
            else
                ToastUtil.showError(this, e);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering results of still-running threads to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initWebView(ArticleEntity articleEntity) {

        marticle_conent_webview.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK uses cached resources whenever present, even if expired, and the
        // network only for missing ones.
        marticle_conent_webview.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        marticle_conent_webview.getSettings().setDomStorageEnabled(true);
        marticle_conent_webview.getSettings().setDatabaseEnabled(true);//数据库缓存
        marticle_conent_webview.getSettings().setAppCacheEnabled(true);//App缓存

        // The article HTML is wrapped in a bare document and followed by the attribution block
        // from getBanQuan, which may be empty.
        StringBuffer webTagBarSB = new StringBuffer();
        webTagBarSB.append("<html><head>").append("</head><body>");
        webTagBarSB.append(articleEntity.getContent()).append(getBanQuan(articleEntity)).append("</body></html>");

        // The base URL gives relative links and images in the article an origin to resolve
        // against; the data is read as UTF-8 text/html and no history URL is set.
        marticle_conent_webview.loadDataWithBaseURL("x-data://base",
                webTagBarSB.toString(), "text/html", "UTF-8", null);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the article id field within this method.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // The home arrow closes the activity; super is still called afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private String getBanQuan(ArticleEntity articleEntity) {
        // Any provider other than the one named here gets a reprint notice linking to the article
        // URL: provider "A" with URL "u" gives a link to u labelled [A]. A null provider also
        // takes this branch and prints "null" in the label.
        if (!"青管家".equals(articleEntity.getProvider())) {
            return "<section class=\"_135editor\" data-tools=\"135编辑器\" data-id=\"5\">" +
                    "    <section class=\"135brush layout\" style=\"white-space: normal;font-size: 14px; line-height: 25px; margin: 2px auto; padding: 10px 10px; border: 2px dashed #dedcde;max-width: 100%;\">" +
                    "        <p>" +
                    "            声明：本文转自<a href=\"" + articleEntity.getUrl() + "\">[" + articleEntity.getProvider() + "]</a>，仅供传播分享，无任何商业目的；若涉及版权，请与我们联系。内容仅供参考，治疗过程中以医嘱为准。" +
                    "        </p>" +
                    "    </section>" +
                    "</section>";
        }
        // Articles from the named provider get no notice, so initWebView appends nothing.
        return "";
    }
}
