// Stand-in for the Pangle (bytedance openadsdk) ad SDK, an ad service: a template ad whose view is
// a plain "AD" view (the same view every call). Rendering reports success with the requested size
// in dp; as an interstitial it shows in a plain dialog, and closing that dialog reports dismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final Context mContext;
    private final float mWidth;
    private final float mHeight;
    private AdInteractionListener mListener;
    private View mView;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, float width, float height) {
        this.mContext = context;
        this.mWidth = width;
        this.mHeight = height;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.mListener = listener;
    }

    public View getExpressAdView() {
        if (mView == null) {
            mView = TTAdNative.adView(mContext);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.onAdClicked(v, 0);
                }
            });
        }
        return mView;
    }

    public void render() {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onRenderSuccess(getExpressAdView(), mWidth, mHeight);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        final View view = getExpressAdView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mListener != null) mListener.onAdDismiss();
            }
        });
        dialog.show();
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onAdShow(view, 0);
            }
        });
    }
}
