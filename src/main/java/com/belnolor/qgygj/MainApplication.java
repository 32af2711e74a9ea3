/*
 * Application subclass that keeps the app-wide context, a set of lazily created service singletons
 * and a cached logged-in member in static fields. onCreate starts the third-party SDKs, stores the
 * application context and builds the ORM helper. Each service getter hands that stored context to
 * its implementation on first use, so the getters are meant to be called only after onCreate has
 * run. Login state comes from the cached member, which getCurMember fills from the member service
 * and logout clears.
 */
package com.belnolor.qgygj;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.belnolor.qgygj.core.OrmHelper;
import com.belnolor.qgygj.entity.MemberEntity;
import com.belnolor.qgygj.service.ArticleService;
import com.belnolor.qgygj.service.CommentService;
import com.belnolor.qgygj.service.CommonService;
import com.belnolor.qgygj.service.DrugService;
import com.belnolor.qgygj.service.DrugUseService;
import com.belnolor.qgygj.service.FavoriteService;
import com.belnolor.qgygj.service.MemberService;
import com.belnolor.qgygj.service.PressureService;
import com.belnolor.qgygj.service.ReportService;
import com.belnolor.qgygj.service.SickService;
import com.belnolor.qgygj.service.ToutiaoService;
import com.belnolor.qgygj.service.VoteService;
import com.belnolor.qgygj.service.impl.ArticleServiceImpl;
import com.belnolor.qgygj.service.impl.CommentServiceImpl;
import com.belnolor.qgygj.service.impl.CommonServiceImpl;
import com.belnolor.qgygj.service.impl.DrugServiceImpl;
import com.belnolor.qgygj.service.impl.DrugUseServiceImpl;
import com.belnolor.qgygj.service.impl.FavoriteServiceImpl;
import com.belnolor.qgygj.service.impl.MemberServiceImpl;
import com.belnolor.qgygj.service.impl.PressureServiceImpl;
import com.belnolor.qgygj.service.impl.ReportServiceImpl;
import com.belnolor.qgygj.service.impl.SickServiceImpl;
import com.belnolor.qgygj.service.impl.ToutiaoServiceImpl;
import com.belnolor.qgygj.service.impl.VoteServiceImpl;
import com.belnolor.qgygj.util.LogUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;

import java.sql.SQLException;

public class MainApplication extends Application {

    /**
     * Set in onCreate. Until then getAppCtx returns null, and any service created earlier would
     * receive null.
     */
    private static Context ctx;
    /**
     * Cache for getCurMember; null means either logged out or not yet loaded.
     */
    private static MemberEntity curMember;

    private static ToutiaoService toutiaoService;
    private static CommonService commonService;
    private static FavoriteService favoriteService;
    private static CommentService commentService;
    private static ArticleService articleService;
    private static VoteService voteService;
    private static SickService sickService;
    private static MemberService memberService;
    private static ReportService reportService;
    private static PressureService pressureService;
    private static DrugService drugService;
    private static DrugUseService drugUseService;

    /**
     * Every getter follows the same pattern: the first call builds the implementation with the
     * application context and stores it in a static field, and later calls return that same
     * instance.
     */
    public static ToutiaoService   getToutiaoService() {
        if (toutiaoService == null) {
            toutiaoService = new ToutiaoServiceImpl(getAppCtx());
        }
        return toutiaoService;
    }
    public static CommonService   getCommonService() {
        if (commonService == null) {
            commonService = new CommonServiceImpl(getAppCtx());
        }
        return commonService;
    }
    public static FavoriteService getFavoriteService() {
        if (favoriteService == null) {
            favoriteService = new FavoriteServiceImpl(getAppCtx());
        }
        return favoriteService;
    }

    public static CommentService getCommentService() {
        if (commentService == null) {
            commentService = new CommentServiceImpl(getAppCtx());
        }
        return commentService;
    }

    public static ArticleService getArticleService() {
        if(articleService == null) {
            articleService = new ArticleServiceImpl(getAppCtx());
        }
        return articleService;
    }

    public static VoteService getVoteService() {
        if (voteService == null) {
            voteService = new VoteServiceImpl(getAppCtx());
        }
        return voteService ;

    }

    public static SickService getSickService() {
        if (sickService == null) {
            sickService = new SickServiceImpl(getAppCtx());
        }
        return sickService ;
    }

    public static MemberService getMemberService() {
        if (memberService == null) {
            memberService = new MemberServiceImpl(getAppCtx());
        }
        return memberService ;
    }

    /**
     * Goes through getCurMember, so a call may trigger a lookup in the member service when nothing
     * is cached yet.
     */
    public static boolean isLogin () {
        return getCurMember() != null;
    }

    public static ReportService getReportService() {
        if (reportService == null) {
            reportService = new ReportServiceImpl(getAppCtx());
        }
        return reportService;

    }

    public static PressureService getPressureService() {
        if (pressureService == null) {
            pressureService = new PressureServiceImpl(getAppCtx());
        }
        return pressureService;

    }
    public static DrugService getDrugService() {
        if (drugService == null) {
            drugService = new DrugServiceImpl(getAppCtx());
        }
        return drugService;

    }
    public static DrugUseService getDrugUseService() {
        if (drugUseService == null) {
            drugUseService = new DrugUseServiceImpl(getAppCtx());
        }
        return drugUseService;

    }
    @Override
    public void onCreate() {
        LogUtil.i("MainApplication onCreate start");
        super.onCreate();

        MobSDK.init(this);
        // Must happen before the OrmHelper below and before any service getter, because both
        // obtain the context through getAppCtx.
        this.ctx = this.getApplicationContext();
        Fresco.initialize(this);

        //初始化数据库
        OrmHelper ormHelper = null;
        try {
            // A SQLException while creating the helper or requesting the vote item DAO is only
            // printed, and start-up continues without rethrowing.
            ormHelper  = new OrmHelper(getAppCtx());
            ormHelper.getVoteItemDao();

        } catch (SQLException e) {
            e.printStackTrace();
        }

        LogUtil.i("MainApplication onCreate end");
    }

    public static Context getAppCtx() {
        return ctx;
    }

    private void initTiebaSDK() {

    }
    /**
     * Only clears the cache. getCurMember asks the member service again on its next call, so
     * isLogin turns true again if that service still reports a current member.
     */
    public static void logout() {
        curMember = null;
    }

    /**
     * When the cache is empty, asks the member service for the current member and stores the
     * result. A null result leaves the cache empty, so the lookup repeats on every later call.
     */
    public static MemberEntity getCurMember() {
        if (curMember == null) {
            MemberEntity currentMember = getMemberService().getCurrent();
            curMember = currentMember;
        }

        return curMember;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files. attachBaseContext runs before onCreate, so classes
        // loaded later in onCreate can come from them.
        MultiDex.install(base);
    }
}
