/*
 * Shows a styled confirm dialog whose title, message, OK button and optional cancel button come
 * from a layout inflated once in the constructor. setDialogContent stores the texts and listeners
 * and calls initDialog, which writes them into the bound views and decides whether the cancel
 * button shows. show opens the window, reapplies the stored cancelable flag to both the back key
 * and outside touches, and only then sets the inflated view as content. dismiss starts the out
 * animation on that view and closes the dialog.
 */
package com.velvotia.maibei.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.widget.OptAnimationLoader;
import com.velvotia.maibei.R;

/**
 * 默认对话框
 */
public class CommonDialog extends Dialog {

    private Context context;
    private LayoutInflater inflater;
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    /**
     * Starts true, so a dialog whose flag is never set can be closed by back key and outside
     * touch.
     */
    private boolean cancelable = true;
    private String title;
    private String content;
    private String okText;
    private String cancelText;
    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    @Bind(R.id.common_dialog_btn_ok)        Button common_dialog_btn_ok;
    @Bind(R.id.common_dialog_btn_cancel)    Button common_dialog_btn_cancel;
    @Bind(R.id.common_dialog_title)         TextView common_dialog_title;
    @Bind(R.id.common_dialog_content)       TextView common_dialog_content;

    /**
     * The layout is inflated with no parent and bound here, so the fields are usable before show
     * attaches the view as content.
     */
    public CommonDialog(Context context){
        super(context, R.style.custom_alert_dialog);
        this.context = context;
        inflater = LayoutInflater.from(context);
        mDialogView = inflater.inflate(R.layout.common_dialog , null);
        ButterKnife.bind(this,mDialogView);
    }

    /**
     * Stores the flag and applies it to the back key; show passes it on to setCanceledOnTouchOutside,
     * so outside touches follow the same setting.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    /**
     * Two-button form: the cancel button shows only when cancelText is not "" and cancelClick is
     * not null.
     */
    public void setDialogContent(String title, String content, String okText, String cancelText ,
                                 View.OnClickListener okClick , View.OnClickListener cancelClick){
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = cancelText;
        this.okListener = okClick;
        this.cancelListener = cancelClick;
        initDialog();
    }

    /**
     * One-button form: it sets cancelText to "" and the cancel listener to null, so initDialog
     * always hides the cancel button.
     */
    public void setDialogContent(String title, String content, String okText , View.OnClickListener okClick){
        this.title = title;
        this.content = content;
        this.okText = okText;
        this.cancelText = "";
        this.okListener = okClick;
        this.cancelListener = null;
        initDialog();
    }

    /**
     * Runs on every setDialogContent call and overwrites all texts and listeners, so a second call
     * fully replaces the first content. mModalOutAnim is loaded only here, so one of the
     * setDialogContent calls has to come before dismiss.
     */
    private void initDialog(){
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);

        common_dialog_title.setText(title);
        common_dialog_content.setText(content);
        common_dialog_btn_ok.setText(okText);
        common_dialog_btn_ok.setOnClickListener(okListener);
        // Both conditions are needed: for example, text "取消" with a null listener still gives
        // View.GONE.
        if(!"".equals(cancelText) && cancelListener != null){
            common_dialog_btn_cancel.setVisibility(View.VISIBLE);
            common_dialog_btn_cancel.setText(cancelText);
            common_dialog_btn_cancel.setOnClickListener(cancelListener);
        }else {
            common_dialog_btn_cancel.setVisibility(View.GONE);
        }
    }


    @Override
    public void show() {
        super.show();
        // Reapplied after super.show so the stored flag, including the default true, takes effect
        // on the shown window.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // The content view is set after the window is shown, so the bound views become visible
        // only now.
        setContentView(mDialogView);
    }

    @Override
    public void dismiss() {
        // The out animation is started on the view just before super.dismiss closes the window.
        mDialogView.startAnimation(mModalOutAnim);
        super.dismiss();
    }

}
