package com.belnolor.qgygj.core.event;

import cn.sharesdk.framework.Platform;

/**
 * A sign-in platform's callback, reposted so that it can be handled on the main thread; key is
 * "complete", "error" or "cancel".
 */
public class PlatformEvent {

    private Platform platform;
    private String key;

    public PlatformEvent(Platform platform, String key) {
        this.platform = platform;
        this.key = key;
    }

    public Platform getPlatform() {
        return platform;
    }

    public String getKey() {
        return key;
    }
}
