// Stand-in for the sign-in service's SDK (MobSDK), which no registry serves and which is not
// rebuilt here: it keeps the context that the platforms' local accounts use.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
