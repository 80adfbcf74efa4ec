// Stand-in for the Pangle (bytedance openadsdk) ad SDK, an ad service: an ad request. Only the
// code, the count and the express size shape the stand-in's ads; the rest is accepted.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String mCodeId;
    private final int mAdCount;
    private final float mExpressWidth;
    private final float mExpressHeight;

    private AdSlot(Builder builder) {
        this.mCodeId = builder.mCodeId;
        this.mAdCount = builder.mAdCount;
        this.mExpressWidth = builder.mExpressWidth;
        this.mExpressHeight = builder.mExpressHeight;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public int getAdCount() {
        return mAdCount;
    }

    public float getExpressViewAcceptedWidth() {
        return mExpressWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return mExpressHeight;
    }

    public static class Builder {
        private String mCodeId;
        private int mAdCount = 1;
        private float mExpressWidth;
        private float mExpressHeight;

        public Builder setCodeId(String codeId) {
            this.mCodeId = codeId;
            return this;
        }

        public Builder setAdCount(int count) {
            this.mAdCount = count;
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.mExpressWidth = width;
            this.mExpressHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
