// Stand-in for the sign-in service's SDK (ShareSDK), which is not rebuilt here: the platform's name.
package cn.sharesdk.wechat.friends;

public class Wechat {

    public static final String NAME = "Wechat";
}
