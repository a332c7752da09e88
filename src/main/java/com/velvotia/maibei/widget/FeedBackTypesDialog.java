/*
 * Lets the user pick one of three feedback types and reports the choice to a caller-supplied
 * Handler. The constructor inflates and binds the layout, loads the type labels from resources and
 * attaches a listener to the radio group. A change in checked button maps the checked id to one
 * label, sends it in a Message with what 64 and dismisses the dialog, so one pick ends the dialog.
 * show sets the inflated view as content after opening, and dismiss starts the out animation
 * before closing.
 */
package com.velvotia.maibei.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.widget.OptAnimationLoader;
import com.velvotia.maibei.R;

public class FeedBackTypesDialog extends Dialog {

    private Context context;
    private LayoutInflater inflater;
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;

    @Bind(R.id.feedback_dialog_radiogroup)  RadioGroup feedback_dialog_radiogroup;
    @Bind(R.id.rb_operate)                  RadioButton rb_operate;
    @Bind(R.id.rb_show)                     RadioButton rb_show;
    @Bind(R.id.rb_other)                    RadioButton rb_other;

    /**
     * The inline labels are replaced in the constructor by the feedback_types resource array,
     * which needs at least three entries because indexes 0 to 2 are read.
     */
    private String[] typesArray = new String[]{"操作问题","显示问题","其他问题"};
    private Handler mHandler;

    /**
     * handler must not be null, since every selection calls sendMessage on it.
     */
    public FeedBackTypesDialog(Context context, Handler handler) {
        super(context, R.style.custom_alert_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.context        = context;
        this.mHandler       = handler;
        inflater            = LayoutInflater.from(context);
        mDialogView         = inflater.inflate(R.layout.feedback_types_dialog , null);
        ButterKnife.bind(this,mDialogView);

        typesArray  = context.getResources().getStringArray(R.array.feedback_types);
        mModalInAnim    = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim   = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);

        feedback_dialog_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Message msg = new Message();
                // The receiving Handler tells this message apart by what == 64; msg.obj carries
                // the chosen label String.
                msg.what = 64;
                if(checkedId == rb_operate.getId()){
                    msg.obj = typesArray[0];
                }else if(checkedId == rb_show.getId()){
                    msg.obj = typesArray[1];
                }else {
                    msg.obj = typesArray[2];
                }
                mHandler.sendMessage(msg);
                // The message is sent before dismiss, so the handler gets the choice even though
                // the dialog then closes.
                dismiss();
            }
        });
    }


    @Override
    public void show() {
        super.show();
        setContentView(mDialogView);
    }

    @Override
    public void dismiss() {
        mDialogView.startAnimation(mModalOutAnim);
        super.dismiss();
    }
}
