// Stand-in for Pangle's TTAdConfig: the SDK's set-up. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String appName;

    public String getAppName() {
        return appName;
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
