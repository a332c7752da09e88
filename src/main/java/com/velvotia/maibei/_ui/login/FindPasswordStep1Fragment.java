/*
 * First step of password recovery: the user enters a phone number, the server confirms the
 * account, and a verification code is requested; the typed code is then compared with the code the
 * server returned before the second step is shown. A send click calls buyerForgetPwdForValidate,
 * which on success stores the member and chains into sendVerificationCode. Network callbacks post
 * Messages to mHandler, which dismisses the loading dialog and updates the UI. A Timer counts down
 * the resend delay by posting messages 1 and 2, and stopTimer is called when the countdown ends
 * and in onDestroy.
 */
package com.velvotia.maibei._ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.jsonbean.pcenter.SsoMember;
import com.velvotia.maibei.jsonbean.pcenter.VaildateUserResultBean;
import com.velvotia.maibei.jsonbean.pcenter.VerificationCodeResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 找回密码 第一步,输入验证码界面
 *
 */
public class FindPasswordStep1Fragment extends BaseFragment {

    @Bind(R.id.find_password_step1_account)
    EditText find_password_step1_account;
    @Bind(R.id.find_password_step1_code)
    EditText find_password_step1_code;
    @Bind(R.id.find_password_step1_send)
    TextView find_password_step1_send;
    /**
     * The field name does not follow the id; the binder maps the id to this field.
     */
    @Bind(R.id.find_password_step1_next)
    Button findpassword_btn_next;

    /**
     * Set on the send click and read later by the validation request, which passes it to
     * sendVerificationCode.
     */
    private String phone;
    /**
     * Holds null until a send succeeds (message 18); until then the next check compares the typed
     * code against null and fails.
     */
    private String verificationCode;//验证码
    /**
     * Assigned only when validation returns result "1"; the next click reads its member id.
     */
    private SsoMember ssoMember;//校验用户后得到的会员信息
    /**
     * Both the task and the timer are created lazily by startTimer and set back to null by
     * stopTimer.
     */
    private TimerTask mTimerTask = null;
    private Timer mTimer;
    /**
     * Countdown length in seconds; each timer tick is 1000 ms.
     */
    private int time = 60;
    /**
     * Remaining seconds, decremented on the timer thread and reset to time by stopTimer.
     */
    private int currentTime = time;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is used only for layout parameters; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_find_password_step1, container, false);
        // Fills the @Bind fields and click listeners through the generated ViewBinder, so the
        // views are usable only after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_find_password, null, true);

        find_password_step1_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled at six or more characters, e.g. "12345" leaves it disabled and
                // "123456" enables it; the length counts untrimmed text, while click compares the
                // trimmed text.
                findpassword_btn_next.setEnabled(s.length() >= 6);
            }
        });
    }

    @OnClick({R.id.find_password_step1_send, R.id.find_password_step1_next})
    void click(View view) {
        // Both bound ids reach this method, so the view id selects the action.
        switch (view.getId()) {
            case R.id.find_password_step1_send:
                // Stored in the field before validation because the asynchronous response handler
                // reads phone later.
                phone = find_password_step1_account.getText().toString().trim();
                //校验手机号码
                if (ValidationUtil.isMobileNum(phone)) {
                    //开始发送验证码
                    buyerForgetPwdForValidate();
                } else {
                    TT.showShort(getActivity(), "请输入正确的手机号码");
                }
                break;
            case R.id.find_password_step1_next:
                // The trimmed input must exactly equal the code the server returned in message 18.
                String code = find_password_step1_code.getText().toString().trim();
                //校验输入的验证码
                if (code.equals(verificationCode)) {
                    // add places the second step in R.id.content over this fragment; the member id
                    // from validation is passed through the constructor, which stores it in the
                    // arguments.
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.content, new FindPasswordStep2Fragment(ssoMember.getMemberId().toString()));
                    transaction.commit();
                } else {
                    TT.showShort(getActivity(), "验证码不正确");
                }
                break;
        }
    }

    /**
     * Starts the two-request chain: shows the loading dialog, and on result "1" keeps the dialog
     * open and calls sendVerificationCode. Any other result posts message 25 with the server text,
     * and a network error posts 0, so the handler closes the dialog.
     */
    private void buyerForgetPwdForValidate() {
        showLoadingDialog();
        String url = InterfaceURL.buyerForgetPwdForValidate;
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        JsonBeanRequest<VaildateUserResultBean> userRequest = new JsonBeanRequest<>(url, params, VaildateUserResultBean.class, new Response.Listener<VaildateUserResultBean>() {
            @Override
            public void onResponse(VaildateUserResultBean response) {
                // The message is sent only on the failure branch; the success branch hands off to
                // the next request instead.
                Message msg = new Message();
                // The result is compared as the string "1".
                if (response.getResult().equals("1")) {
                    ssoMember = response.getMember();
                    sendVerificationCode(phone);//发送验证码
                } else {
                    msg.what = 25;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });

        addToRequestQueue(userRequest);
    }

    /**
     * Each path sends exactly one message (18 with the whole bean, 19 with the server text, or 0
     * on error), so the dialog opened during validation is dismissed by the handler.
     */
    private void sendVerificationCode(String mobile) {
        String url = InterfaceURL.sendVerificationCode;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<>(url, params, VerificationCodeResultBean.class, new Response.Listener<VerificationCodeResultBean>() {
            @Override
            public void onResponse(VerificationCodeResultBean response) {
                Message msg = new Message();

                if (response.getResult().equals("1")) {
                    msg.what = 18;
                    msg.obj = response;
                } else {
                    msg.what = 19;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });

        addToRequestQueue(userRequest);
    }

    /**
     * 启动重发定时器
     */
    private void startTimer() {
        // Created lazily because stopTimer cancels and discards the timer, and a cancelled Timer
        // cannot schedule again.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        // Disables resending for the countdown; message 2 enables it again.
        find_password_step1_send.setEnabled(false);
        if (mTimerTask == null) {
            // run executes on the Timer's background thread, so it posts messages to mHandler
            // instead of touching views.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // With time 60, the first tick after one second leaves 59 and posts message 1
                    // with 59; the sixtieth tick reaches 0 and posts message 2.
                    currentTime--;
                    if (currentTime <= 0) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Message message = new Message();
                        message.what = 1;
                        message.obj = currentTime;
                        mHandler.sendMessage(message);
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            // The first tick comes after one second and then once every second.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Resetting here means the next countdown starts again from 60.
        currentTime = time;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no tick messages arrive after the fragment is destroyed.
        stopTimer();
    }

    /**
     * This no-argument Handler uses the looper of the thread that constructs the fragment, and its
     * messages run there in order.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including countdown ticks, so the loading dialog is closed
            // whichever request or timer event comes in.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(getActivity(), getResources().getString(R.string.common_error_text));
                    break;
                case 18:
                    //发送成功
                    VerificationCodeResultBean verificationCodeResultBean = (VerificationCodeResultBean) msg.obj;
                    verificationCode = verificationCodeResultBean.getCode();
                    // startTimer right after disables the button again, so the button stays
                    // disabled.
                    find_password_step1_send.setEnabled(true);
                    startTimer();
                    break;
                case 19:
                    //验证码发送失败
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 25:
                    //判断用户是否存在失败
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 1:
                    //倒计时中
                    find_password_step1_send.setText("请等待" + msg.obj + "秒……");
                    break;
                case 2:
                    //计时结束,恢复状态，去掉重发定时器
                    stopTimer();
                    find_password_step1_send.setText("获取验证码");
                    find_password_step1_send.setEnabled(true);
                    break;
            }
        }
    };
}
