// Stand-in for the sign-in service's SDK (ShareSDK), which is not rebuilt here: the platform's name.
package cn.sharesdk.tencent.qq;

public class QQ {

    public static final String NAME = "QQ";
}
