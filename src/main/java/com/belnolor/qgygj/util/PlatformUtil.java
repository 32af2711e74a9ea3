package com.belnolor.qgygj.util;

import com.belnolor.qgygj.consts.BizConsts;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * 第三方登录平台
 */
public class PlatformUtil {

    /**
     * A sign-in platform's name as BizConsts.UserPlatform names it; null for any other platform.
     */
    public static String parseAdminName(String platformName) {
        if (QQ.NAME.equals(platformName)) {
            return BizConsts.UserPlatform.QQ;
        } else if (Wechat.NAME.equals(platformName)) {
            return BizConsts.UserPlatform.WEIXIN;
        } else if (SinaWeibo.NAME.equals(platformName)) {
            return BizConsts.UserPlatform.WEIBO;
        }
        return null;
    }
}
