/*
 * Base for activities: subclasses implement three setup hooks, and this class adds window and
 * action-bar helpers. It also keeps one loading dialog in a field, which showLoadingDialog builds
 * and shows and dismissLoadingDialog closes.
 */
package com.belnolor.qgygj.core;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import cc.cloudist.acplibrary.ACProgressFlower;

public abstract class BaseActivity extends AppCompatActivity {
	/** 加载中动画 */
	protected ACProgressFlower dialog;

	/**
	 * 初始化视图
	 */
	public abstract void initView();

	/**
	 * 初始化Listener事件
	 */
	public abstract void initListener();

	/**
	 * 初始化数据
	 */
	public abstract void initData();
	
	/**
	 * 显示返回按钮
	 */
	protected void showLeftTopBackButton() {
		// getSupportActionBar returns null when the theme has no action bar, and this line then
		// throws NullPointerException.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * 关闭加载框
	 */
    protected void dismissLoadingDialog() {
        // The field is kept after dismissing, so the next showLoadingDialog finds it not showing
        // and builds a fresh dialog.
        if (dialog != null)
            dialog.dismiss();
    }
	
	/**
	 * 隐藏标题栏
	 */
	protected void hideTitleBar() {
		// Window features must be requested before content is added; a late request throws, is
		// printed, and leaves the title bar in place. Each request has its own try, so a failure
		// in the first still lets the second run.
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	/**
	 * 隐藏状态栏
	 */
	protected void fullscreen() {
		hideTitleBar();
		try {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 正在提交
     */
    protected void showSubmit(Context context) {
    	showLoadingDialog(context, "正在提交...");
    }
    
    /**
     * 正在加载
     */
    protected void showLoading(Context context) {
    	showLoadingDialog(context, "正在加载...");
    }
    
    /**
     * 显示加载框
     */
    protected void showLoadingDialog(Context context, String msg) {
        if(dialog == null || !dialog.isShowing()) {
			// Built again whenever none is showing, so each call shows its own text.
			dialog = new ACProgressFlower.Builder(context)
	        .direction(100)
	        .themeColor(Color.WHITE)
	        .text(msg)
	        .fadeColor(Color.DKGRAY).build();
        }
         
        // When a dialog is already showing nothing is rebuilt, so a second call's message is
        // dropped and the first text stays.
        if(!dialog.isShowing())
        	dialog.show();
    }

}
