/*
 * Runs the phone sign-up screen. A tap on the send view validates the number and requests an SMS
 * code; a tap on next validates the inputs, compares the typed code with the one the server
 * returned and submits the registration with a DES-encrypted password. Volley callbacks and a
 * Timer thread never touch views directly: they post Message codes to mHandler, which updates the
 * UI on the main thread. A successful code request starts a 60-second countdown on the send view,
 * and a successful registration hands the phone and password back to the caller as result code 3
 * and closes the screen.
 */
package com.velvotia.maibei._ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.VerificationCodeResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.utils.DESUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity {
    @Bind(R.id.register_phone)
    TextInputLayout register_phone;
    @Bind(R.id.register_code)
    TextInputLayout register_code;
    @Bind(R.id.register_password)
    TextInputLayout register_password;
    @Bind(R.id.register_btn_next)
    Button register_btn_next;
    @Bind(R.id.register_agreement)
    TextView register_agreement;
    @Bind(R.id.register_btn_send)
    TextView register_btn_send;
    /**
     * Code from the last successful request (case 18); while it is null, doRegister rejects every
     * typed code with the wrong-code toast because equals(null) is false.
     */
    private String verificationCode;
    private Timer mTimer;
    private TimerTask mTimerTask = null;
    /**
     * Countdown length in seconds; currentTime is the remaining count, decremented by the timer
     * task and reset to time by stopTimer.
     */
    private int time = 60;
    private int currentTime = time;

    /**
     * Created on the main thread, so handleMessage runs there. Codes: 0 network error, 1 countdown
     * tick, 2 countdown over, 18/19 code request succeeded/failed, 20/21 registration
     * succeeded/failed.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, timer ticks included, closing the dialog opened before either
            // request.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(RegisterActivity.this, getResources().getString(R.string.common_error_text));
                    break;
                case 1:
                    register_btn_send.setText("请等待" + msg.obj + "秒……");
                    break;
                case 2:
                    // Stopping first resets currentTime to 60, so the next request counts down
                    // from the start again.
                    stopTimer();
                    register_btn_send.setText("获取验证码");
                    register_btn_send.setEnabled(true);
                    break;
                case 18:
                    VerificationCodeResultBean verificationCodeBean = (VerificationCodeResultBean) msg.obj;
                    // Next is enabled only once a code has arrived, and the countdown then locks
                    // the send view until it ends.
                    verificationCode = verificationCodeBean.getCode();
                    register_btn_next.setEnabled(true);
                    startTimer();
                    break;
                case 19:
                    TT.showShort(RegisterActivity.this, msg.obj.toString());
                    break;
                case 20:
                    BaseBean baseBean = (BaseBean) msg.obj;
                    TT.showShort(RegisterActivity.this, baseBean.getMsg());
                    Intent intent = new Intent();
                    intent.putExtra("username", register_phone.getEditText().getText().toString().trim());
                    intent.putExtra("password", register_password.getEditText().getText().toString().trim());
                    // The launching activity receives result code 3 with the trimmed phone as
                    // username and the plain password.
                    setResult(3, intent);
                    finish();
                    break;
                case 21:
                    TT.showShort(RegisterActivity.this, msg.obj.toString());
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setHeaderName(R.string.title_register, null, true);
        // fromHtml turns the font tag into a colored span around the terms title.
        register_agreement.setText(Html.fromHtml("注册即表示同意麦贝的<font color='#FD4747'>《服务条款》</font>。"));
    }

    @OnClick({R.id.register_btn_send,R.id.register_btn_next,R.id.register_agreement})
    void click(View v){
        // All three bound views share this handler and are told apart by id.
        switch (v.getId()){
            case R.id.register_btn_send:
                String phone = register_phone.getEditText().getText().toString().trim();
                if (!ValidationUtil.isMobileNum(phone)) {
                    TT.showShort(this, "请输入正确的手机号码");
                    return;
                }
                sendVerificationCode(phone);
                break;
            case R.id.register_btn_next:
                doRegister();
                break;
            case R.id.register_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }

    /**
     * 校验输入后发起注册
     */
    private void doRegister() {
        // Checks run in order and only the first failing one shows a toast; phoneRegister is
        // reached only when the number is a valid mobile, code and password are non-empty and the
        // code equals verificationCode.
        String phone = register_phone.getEditText().getText().toString().trim();
        String code = register_code.getEditText().getText().toString().trim();
        String password = register_password.getEditText().getText().toString().trim();
        if (!ValidationUtil.isMobileNum(phone)) {
            TT.showShort(this, "请输入正确的手机号码");
        } else if (StringUtil.isEmpty(code)) {
            TT.showShort(this, "请输入验证码");
        } else if (StringUtil.isEmpty(password)) {
            TT.showShort(this, "请输入6-12位密码");
        } else if (!code.equals(verificationCode)) {
            TT.showShort(this, "验证码错误");
        } else {
            // phoneRegister declares Exception because of the encryption step; a failure is only
            // printed, and no message reaches the handler.
            try {
                phoneRegister(phone, password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册网络请求方法
     *
     * @param mobile
     * @param password
     */
    private void phoneRegister(String mobile, String password) throws Exception {
        // The loading dialog is closed by the handler on whichever message the callbacks post.
        showLoadingDialog();
        String url = InterfaceURL.phoneRegister;
        Map<String, String> params = new HashMap<String, String>();

        params.put("mobile", mobile);
        // Only the password is encrypted; the mobile goes as plain text, and the remaining three
        // parameters are fixed values.
        params.put("password", DESUtil.encrypt(password));
        params.put("phoneType", "3");
        params.put("platformid", "");
        params.put("sourceType", "7");

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {

                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        // A result of "1" posts the whole bean as code 20; any other result posts
                        // just the server message as code 21.
                        if (response.getResult().equals("1")) {
                            msg.what = 20;
                            msg.obj = response;
                        } else {
                            msg.what = 21;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure posts code 0, shown as the common error text.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 获取验证发送网络请求
     *
     * @param mobile
     */
    private void sendVerificationCode(String mobile) {
        // Same request pattern as phoneRegister, but success ("1") posts the bean as code 18 so
        // the handler can keep its code, otherwise the server message goes as code 19.
        showLoadingDialog();
        String url = InterfaceURL.sendVerificationCode;
        Map<String, String> params = new HashMap<String, String>();

        params.put("mobile", mobile);

        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(url, params, VerificationCodeResultBean.class,
                new Response.Listener<VerificationCodeResultBean>() {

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
     * The task runs on the Timer's own thread, so it reports through mHandler instead of touching
     * the view. It is scheduled with a one-second delay and period: starting from 60, the first
     * tick after 1 s posts 59 as code 1, and the sixtieth tick brings currentTime to 0 and posts
     * code 2.
     */
    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        register_btn_send.setEnabled(false);
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    currentTime--;
                    if (currentTime <= 0) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        // 客户端显示数据
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = currentTime;
                        mHandler.sendMessage(msg);
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * A cancelled Timer or TimerTask cannot be scheduled again, so both references are dropped and
     * startTimer creates fresh ones; the count is reset to its full value.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        currentTime = time;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing is keyed by the activity title; onPause ends the same page name.
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Cancelling here stops the timer thread from posting ticks after the screen is gone.
        stopTimer();
    }
}
