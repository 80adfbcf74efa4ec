/*
 * Shows a centered, non-cancelable notice whose tips, title and submit text come from the app
 * strings. Submit closes the notice and then calls the optional listener, while close only closes
 * it; Super3Dialog uses it to offer another unlock attempt.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseCompatDialog;
import com.kwai.livepartner.utils.DataUtils;

public class SuperInvalidDialog extends BaseCompatDialog {
    public SuperInvalidDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_super_invali);
        initLayoutParams(Gravity.CENTER, 120);
    }

    @Override
    public void initViews() {
        ((TextView)findViewById(R.id.tv_tips)).setText(DataUtils.getInstance().formatHtml(DataUtils.getInstance().getStrings().getVip_invalid()));
        ((TextView)findViewById(R.id.dialog_title)).setText(DataUtils.getInstance().formatHtml(DataUtils.getInstance().getStrings().getSuper_tips_title()));
        ((TextView)findViewById(R.id.dialog_submit)).setText(DataUtils.getInstance().formatHtml(DataUtils.getInstance().getStrings().getSuper_tips_submit()));
        findViewById(R.id.dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so any flow the listener
                // starts begins with this notice already closed.
                dismiss();
                if(null!=mDebolckingListener){
                    mDebolckingListener.onDebolcking();
                }
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only one listener is held and a new call replaces the old one. With none set, submit only
     * closes the notice.
     */
    public void setDebolckingListener(OnDebolckingListener debolckingListener) {
        this.mDebolckingListener = debolckingListener;
    }

    public OnDebolckingListener mDebolckingListener;
    public interface OnDebolckingListener{
        void onDebolcking();
    }

    /**
     * Replaces the submit text and, like the defaults, formats it as HTML.
     */
    public void setSubmit(String submit){
        ((TextView)findViewById(R.id.dialog_submit)).setText(DataUtils.getInstance().formatHtml(submit));
    }

    /**
     * Replaces the default tips text and formats it as HTML, the same way initViews formats its
     * default.
     */
    public void setTips(String tips){
        ((TextView)findViewById(R.id.tv_tips)).setText(DataUtils.getInstance().formatHtml(tips));
    }
}
