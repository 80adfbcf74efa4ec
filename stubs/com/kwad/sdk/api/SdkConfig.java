// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: the init settings.
package com.kwad.sdk.api;

public final class SdkConfig {
    private final String mAppId;

    private SdkConfig(String appId) {
        this.mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }

    public static class Builder {
        private String mAppId;

        public Builder appId(String appId) {
            this.mAppId = appId;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(mAppId);
        }
    }
}
