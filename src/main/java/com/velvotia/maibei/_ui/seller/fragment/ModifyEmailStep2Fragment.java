/*
 * Second step of changing a seller's email: it shows where the verification mail was sent and a
 * customer-service line that can be tapped to place a call. getInstance stores the address in the
 * arguments. onActivityCreated reads it after onCreateView has bound the views, chooses the header
 * and text, and turns part of a string resource into a clickable span that opens a confirm dialog
 * before dialing. The next button closes the hosting activity, and page start and end are reported
 * to the analytics agent in onResume and onPause.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.widget.CommonDialog;
import com.umeng.analytics.MobclickAgent;

public class ModifyEmailStep2Fragment extends BaseFragment {

    @Bind(R.id.modify_email_step2_400)
    TextView modify_email_step2_400;

    @Bind(R.id.modify_email_step2_title)
    TextView modify_email_step2_title;

    @Bind(R.id.modify_email_step2_oldemail)
    TextView modify_email_step2_oldemail;

    /**
     * Used to build the tel: URI when the user confirms the call dialog.
     */
    private String callNum = "400-555-0100";

    /**
     * 创建携带邮箱地址参数的实例
     */
    public static ModifyEmailStep2Fragment getInstance(String emailAddress) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onActivityCreated.
        bundle.putString("emailAddress", emailAddress);
        ModifyEmailStep2Fragment modifyFragment = new ModifyEmailStep2Fragment();
        modifyFragment.setArguments(bundle);
        return modifyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_email_step2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, the header shows the modify-email title, and the title text and
        // old-email view keep their layout values.
        if (bundle != null) {
            String email = bundle.getString("emailAddress");
            setHeaderName(R.string.title_seller_email_success, null, true);
            modify_email_step2_title.setText("验证邮件已发送到" + email + "的邮箱中请您前往验证");
            modify_email_step2_oldemail.setVisibility(View.GONE);
        } else {
            setHeaderName(R.string.title_seller_modify_email, null, true);
        }
        SpannableString span = new SpannableString(getResources().getString(R.string.find_step3_400));
        ClickableSpan clicks = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setDialogContent("友情提示", "即将拨打400-555-0100客服电话,是否确认?",
                        "拨打", "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // ACTION_CALL dials without showing the dialer first, so the app
                                // needs the CALL_PHONE permission at run time.
                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNum));
                                startActivity(intent);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                dialog.show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        };
        // The span runs from index 10 of the resource string to its end, so only that tail is
        // clickable and blue; the string must be at least 10 characters long or setSpan throws.
        span.setSpan(clicks, 10, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        modify_email_step2_400.setHighlightColor(Color.TRANSPARENT); // 设置点击后的颜色为透明
        modify_email_step2_400.setText(span);
        // 设置 LinkMovementMethod 后 ClickableSpan 才能响应点击
        modify_email_step2_400.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick(R.id.modify_email_step2_next)
    void click() {
        // Finishes the whole hosting activity, not just this fragment, which ends the email-change
        // flow.
        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("卖家修改邮箱2");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("卖家修改邮箱2");
    }

}
