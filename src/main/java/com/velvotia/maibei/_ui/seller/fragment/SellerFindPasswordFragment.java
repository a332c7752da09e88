/*
 * Runs the first step of seller password recovery: the user types an account, and the next button
 * sends it to the judgeUser endpoint. validateAccountType and sendEmailValidate only post
 * messages, and mHandler does the UI work. Depending on the reply, mHandler shows an error toast,
 * opens a dial dialog for an invalid account, or shows the phone step. For an email-only account
 * it first sends a verification mail and shows the email step once that succeeds. A text watcher
 * keeps the next button, clear button and icons in step with whether the field is empty.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.JudgeUserBean;
import com.velvotia.maibei.jsonbean.pcenter.JudgeUserResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.CommonDialog;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码(账户/密码)
 */
public class SellerFindPasswordFragment extends BaseFragment {
    @Bind(R.id.find_step1_edt_account)
    EditText find_step1_edt_account;
    @Bind(R.id.find_step1_btn_next)
    Button find_step1_btn_next;
    @Bind(R.id.edittext_clear)
    Button edittext_clear;
    @Bind(R.id.find_step1_error_text)
    TextView find_step1_error_text;
    @Bind(R.id.find_step1_edt_account_layout)
    TextInputLayout find_step1_edt_account_layout;
    @Bind(R.id.img_account_show_no)
    ImageView img_account_show_no;
    @Bind(R.id.img_account_show_yes)
    ImageView img_account_show_yes;
    /**
     * Last value read from the field when next was tapped.
     */
    private String account;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_seller_find_account_password_step_1, container, false);
        // Binding here fills the @Bind fields that the watcher, the click method and the handler
        // later use.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        // Empties the account field whenever initData runs.
        super.initData();
        find_step1_edt_account.setText("");
        // The cursor index must not exceed the length of the text set just above, or setSelection
        // throws.
        find_step1_edt_account.setSelection(0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The watcher is added only after the views are bound in onCreateView.
        setHeaderName(R.string.title_find_password, null, true);

        // 监听EditText输入变化
        find_step1_edt_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Typing one character enables next, shows the clear button and the "yes" image,
                // and hides the "no" image; deleting back to empty reverses all four. The error
                // text becomes visible in both cases.
                find_step1_error_text.setVisibility(View.VISIBLE);
                find_step1_btn_next.setEnabled(editable.length() > 0);
                edittext_clear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                img_account_show_no.setVisibility(editable.length() > 0 ? View.GONE : View.VISIBLE);
                img_account_show_yes.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick({R.id.edittext_clear, R.id.find_step1_btn_next})
    void click(View v) {
        switch (v.getId()) {
            case R.id.edittext_clear:
                // Setting empty text fires afterTextChanged, which disables next and hides the
                // clear button.
                find_step1_edt_account.setText("");
                break;
            case R.id.find_step1_btn_next:
                // The text is sent exactly as typed, without trimming.
                account = find_step1_edt_account.getText().toString();
                validateAccountType(account);
                break;
        }
    }

    /**
     * 方法描述：验证账号类型
     */
    private void validateAccountType(String account) {
        // The dialog stays up until mHandler dismisses it, which it does for every message code.
        showLoadingDialog();

        Map<String, String> params = new HashMap<>();
        // The typed account is the only parameter and is sent under the key resource.
        params.put("resource", account);
        String url = InterfaceURL.judgeUser;
        JsonBeanRequest<JudgeUserResultBean> userRequest = new JsonBeanRequest<>(url, params,
                JudgeUserResultBean.class, new Response.Listener<JudgeUserResultBean>() {
            @Override
            public void onResponse(JudgeUserResultBean response) {
                Message msg = new Message();
                // Result "1" goes to 17 for account type routing; any other result goes to 18,
                // which shows the server's msg as a toast.
                if (response.getResult().equals("1")) {
                    msg.what = 17;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = 18;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport errors carry no text, so code 0 shows the generic error string.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * A transaction is begun for every message; it gets a back stack entry only when it replaces
     * the page.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            // The transaction is begun before the switch so that cases 17 and 21 can add a replace
            // to it.
            FragmentManager manager = getFragmentManager();
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            switch (msg.what) {
                case 0:// 失败
                    TT.showShort(getActivity(), getResources().getString(R.string.common_error_text));
                    break;
                case 17://成功
                    JudgeUserResultBean resultBean = (JudgeUserResultBean) msg.obj;
                    JudgeUserBean bean = resultBean.getJudgeUserBean();
                    // type must not be null, since equals is called on it. Types 1 and 3 both go
                    // to the phone step, so an account that has both email and phone never takes
                    // the email route.
                    String type = bean.getType();
                    //0无效账户；1手机；2邮箱；3邮箱&手机
                    if (type.equals("0")) {//无效账户
                        callCustomerService();
                    } else if (type.equals("2")) {//有邮箱
                        // The screen changes only after the mail request succeeds and posts code
                        // 21; a failure posts 18 or 0 and this page stays.
                        sendEmailValidate(bean);
                    } else if (type.equals("3") || type.equals("1")) {//有手机
                        String phone = bean.getPhone();
                        String memberid = bean.getMemberid();
                        ModifyPhoneStep1Fragment instance = ModifyPhoneStep1Fragment.getInstance(memberid, phone);
                        // The phone step receives memberid and phone and replaces the content
                        // container.
                        fragmentTransaction.replace(R.id.content, instance);
                    } else {
                        Logger.e("找回密码：账号注册类型未知");
                        TT.showShort(getActivity(), "账号类型未知，请与客服联系");
                    }
                    break;
                case 18:
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 21:
                    JudgeUserBean emailBean = (JudgeUserBean) msg.obj;
                    // msg.obj is the JudgeUserBean kept by sendEmailValidate, so the email step
                    // gets the address the mail was sent to.
                    fragmentTransaction.replace(R.id.content, ModifyEmailStep2Fragment.getInstance(emailBean.getEmail()));
                    break;
            }
            // Case 18 commits an empty transaction and adds nothing, while case 21 adds an entry
            // so that Back returns to this page.
            if (!fragmentTransaction.isEmpty()) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
        }
    };

    /**
     * 无效账户时，提示拨打客服
     */
    private void callCustomerService() {
        // The first button dismisses the dialog and opens the dialer with a fixed number filled
        // in, without placing the call; the second only dismisses it.
        final CommonDialog dialog = new CommonDialog(getActivity());
        dialog.setDialogContent("联系客服", getResources().getString(R.string.find_sorry), "拨打", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:4000000000");
                        intent.setData(data);
                        getActivity().startActivity(intent);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    /**
     * 发送邮箱验证
     */
    private void sendEmailValidate(JudgeUserBean judBean) {
        // A new loading dialog is shown for the mail request; mHandler dismisses it when that
        // request's message arrives.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberid", judBean.getMemberid());
        params.put("myEmail", judBean.getEmail());
        Logger.e("debug--->email memberid=" + judBean.getMemberid() + " " + judBean.getEmail());
        String url = InterfaceURL.sendEmailSuccess;
        JsonBeanRequest<BaseBean> baseRequest = new JsonBeanRequest<>(url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            msg.what = 21;
                            // Success forwards the original JudgeUserBean rather than the
                            // response, because code 21 needs its email.
                            msg.obj = judBean;
                        } else {
                            msg.what = 18;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed mail request ends in the generic error toast and leaves this page in
                // place.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(baseRequest);
    }


}
