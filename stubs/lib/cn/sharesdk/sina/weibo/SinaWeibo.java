// Stand-in for the sign-in service's SDK (ShareSDK), which is not rebuilt here: the platform's name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";
}
