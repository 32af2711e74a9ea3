// Stand-in for the sign-in service's SDK (ShareSDK), which is not rebuilt here: what a platform
// knows of its signed-in account.
package cn.sharesdk.framework;

public class PlatformDb {

    private final String platformName;
    private final String userId;
    private final String userName;
    private final String userIcon;

    PlatformDb(String platformName, String userId, String userName, String userIcon) {
        this.platformName = platformName;
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getPlatformNname() {
        return platformName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
