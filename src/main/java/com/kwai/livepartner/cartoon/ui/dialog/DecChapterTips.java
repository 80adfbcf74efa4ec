/*
 * A bottom-anchored tip dialog that the back key and outside taps cannot cancel. When its views
 * are set up, it shows the guide tips from SubscriberManager and the configured submit label, both
 * through formatHtml. Submit closes the dialog and then calls onDebolcking if a listener is set;
 * close only dismisses. setSubmit and setTips replace either text later.
 */
package com.kwai.livepartner.cartoon.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kwai.livepartner.R;
import com.kwai.livepartner.base.BaseCompatDialog;
import com.kwai.livepartner.user.manager.SubscriberManager;
import com.kwai.livepartner.utils.DataUtils;

public class DecChapterTips extends BaseCompatDialog {

    public OnDebolckingListener mDebolckingListener;

    public DecChapterTips(Context context) {
        super(context, R.style.ButtomAnimationStyle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_deblocking_tips);
        initLayoutParams(Gravity.BOTTOM);
    }

    @Override
    public void initViews() {
        TextView tv_tips_text = findViewById(R.id.tv_tips);
        tv_tips_text.setText(DataUtils.getInstance().formatHtml(SubscriberManager.getInstance().getGuideTips()));

        TextView tv_submit = findViewById(R.id.dialog_submit);
        tv_submit.setText(DataUtils.getInstance().getStrings().getSuper_deblocking_submit());
        findViewById(R.id.dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so the listener may open
                // another dialog without this one on top.
                dismiss();
                if(mDebolckingListener != null){
                    mDebolckingListener.onDebolcking();
                }
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing calls no listener, so the host cannot tell it apart from any other
                // dismiss.
                dismiss();
            }
        });
    }

    public void setDebolckingListener(OnDebolckingListener listener){
        mDebolckingListener = listener;
    }

    /**
     * Overwrites the label set during view setup, with HTML passed through formatHtml; it takes
     * effect only if called after that setup.
     */
    public void setSubmit(String text){
        TextView tv_submit = findViewById(R.id.dialog_submit);
        tv_submit.setText(DataUtils.getInstance().formatHtml(text));
    }

    /**
     * Replaces the guide tips shown by default, using the same formatHtml rendering.
     */
    public void setTips(String tips){
        TextView tv_tips_text = findViewById(R.id.tv_tips);
        tv_tips_text.setText(DataUtils.getInstance().formatHtml(tips));
    }

    public interface OnDebolckingListener {
        void onDebolcking();
    }
}
