// Stand-in for the TopOn ad SDK (com.anythink), an ad service: which placement an ad event is for.
package com.anythink.core.api;

public class ATAdInfo {
    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        this.mPlacementId = placementId;
    }

    public String getPlacementId() {
        return mPlacementId;
    }
}
