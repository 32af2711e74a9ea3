// Stand-in for the sign-in service's SDK (ShareSDK), which is not rebuilt here: authorize() and
// showUser() complete at once for a local account of this platform on this device.
package cn.sharesdk.framework;

import android.provider.Settings;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private PlatformActionListener listener;
    private PlatformDb db;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        String device = MobSDK.getContext() == null ? null : Settings.Secure.getString(
                MobSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = name + "-" + (device == null ? "local" : device);
        db = new PlatformDb(name, userId, name + "用户", "");
        complete(ACTION_AUTHORIZING);
    }

    /**
     * The account is ignored in this stub; in ShareSDK a non-null account asks for that user's
     * profile instead of the signed-in one's.
     */
    public void showUser(String account) {
        if (db == null) {
            authorize();
        }
        complete(ACTION_USER_INFOR);
    }

    private void complete(int action) {
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", db.getUserId());
            res.put("nickname", db.getUserName());
            listener.onComplete(this, action, res);
        }
    }
}
