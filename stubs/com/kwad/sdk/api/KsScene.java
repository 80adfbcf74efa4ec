// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: an ad request for a position.
package com.kwad.sdk.api;

public final class KsScene {
    private final long mPosId;

    private KsScene(long posId) {
        this.mPosId = posId;
    }

    public long getPosId() {
        return mPosId;
    }

    public static class Builder {
        private final long mPosId;

        public Builder(long posId) {
            this.mPosId = posId;
        }

        public KsScene build() {
            return new KsScene(mPosId);
        }
    }
}
