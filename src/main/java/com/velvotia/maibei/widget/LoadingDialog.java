/*
 * Shows a modal loading message whose text runs a shimmer effect while the dialog is open. The
 * constructor inflates and binds the layout, loads in and out animations and creates one Shimmer
 * reused across shows. show opens the window, adjusts its soft-input behaviour, starts the shimmer
 * and the in animation, then sets the view as content. dismiss starts the out animation, cancels
 * the shimmer and closes the window, so each show is matched by a shimmer stop.
 */
package com.velvotia.maibei.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.widget.OptAnimationLoader;
import com.velvotia.maibei.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

/**
 * 跑马灯提示
 */
public class LoadingDialog extends Dialog {
    private LayoutInflater inflater;
    private View mDialogView;

    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    private Shimmer shimmer;
    @Bind(R.id.loading_dialog_textview) ShimmerTextView loading_dialog_textview;


    public LoadingDialog(Context context) {
        super(context, R.style.custom_alert_dialog);
        // The back key can cancel the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        inflater = LayoutInflater.from(context);
        mDialogView = inflater.inflate(R.layout.loading_dialog, null);
        ButterKnife.bind(this,mDialogView);

        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);

        shimmer = new Shimmer();
    }

    /**
     * 展示对话框
     */
    @Override
    public void show(){
        super.show();
        // Window flags are changed after super.show, once the window exists; clearing
        // FLAG_ALT_FOCUSABLE_IM and asking for SOFT_INPUT_STATE_HIDDEN keeps the keyboard hidden
        // while loading shows.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The same Shimmer instance is started on each show and cancelled in dismiss.
        shimmer.start(loading_dialog_textview);
        mDialogView.startAnimation(mModalInAnim);
        setContentView(mDialogView);


    }

    /**
     * 关闭对话框
     */
    @Override
    public void dismiss(){
        mDialogView.startAnimation(mModalOutAnim);
        // Cancelling here stops the shimmer running on a text view that is no longer shown.
        shimmer.cancel();
        super.dismiss();
    }
}
