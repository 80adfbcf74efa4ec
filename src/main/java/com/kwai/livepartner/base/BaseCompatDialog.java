package com.kwai.livepartner.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.kwai.livepartner.R;
import com.kwai.livepartner.utils.ScreenUtils;

/**
 * Base dialog: setContentView(int) runs initViews(), so subclasses can set texts after their
 * constructor and before show().
 */
public abstract class BaseCompatDialog extends AppCompatDialog {

    public Handler mHandler = new Handler(Looper.getMainLooper());

    public BaseCompatDialog(Context context) {
        super(context);
    }

    public BaseCompatDialog(Context context, int theme) {
        super(context, theme);
    }

    public abstract void initViews();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }

    public void initLayoutParams(int gravity) {
        initLayoutParams(gravity, 0);
    }

    /**
     * Places the window by gravity, as wide as the screen less marginDp.
     */
    public void initLayoutParams(int gravity, int marginDp) {
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ScreenUtils.getInstance().getScreenWidth() - ScreenUtils.getInstance().dpToPxInt(marginDp);
        window.setAttributes(attr);
    }

    public void setDialogMatcParentWidth() {
        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attr);
        // The dialog theme's background insets the content; full width means none.
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Hides the close button and shows it after the given seconds.
     */
    public void initClose(double seconds) {
        findViewById(R.id.dialog_close).setVisibility(View.INVISIBLE);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.dialog_close).setVisibility(View.VISIBLE);
            }
        }, (long) (seconds * 1000));
    }

    /**
     * True when the activity that owns this dialog is finishing or destroyed; false without one.
     */
    public boolean isFinishing() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }
}
