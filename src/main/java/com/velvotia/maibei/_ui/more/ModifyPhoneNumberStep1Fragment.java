/*
 * Changes the member's phone number in two steps: request a verification code for a new number,
 * then enter that code to bind the number. Network callbacks and a one-second countdown timer post
 * numbered messages to mHandler, which updates the views on its looper. The code the server
 * returns is kept in verificationCode and checked locally. bindPhone then sends the number saved
 * when the code arrived. The countdown keeps the send button disabled for about 60 seconds.
 */
package com.velvotia.maibei._ui.more;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.VerificationCodeResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ModifyPhoneNumberStep1Fragment extends BaseFragment {

    @Bind(R.id.mpn_num)
    EditText mpn_num;

    @Bind(R.id.mpn_code)
    TextView mpn_code;

    @Bind(R.id.mpn_send_code)
    TextView mpn_send_code;

    @Bind(R.id.mpn_btn_next)
    Button mpn_btn_next;


    /**
     * Set only by a successful code response (message 18). Until then it is null, so any entry
     * fails the check in click.
     */
    private String verificationCode;
    /**
     * Captured from mpn_num when the code arrives, not when Next is pressed, so bindPhone sends
     * the number the code was requested for.
     */
    private String phoneNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_phone_number_step1, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_modify_phonenumber, null, true);
    }

    /**
     * Message codes: 0 is a network error, 18 a code received, 19 a code error, 1 a countdown
     * tick, 2 the countdown end, 23 a bind success and 24 a bind failure.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This also runs on every timer tick, not only for network replies.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(MMBApplication.getInstance(),
                            MMBApplication.getInstance().getResources().getString(R.string.common_error_text));
                    break;
                //获取到验证码
                case 18:
                    VerificationCodeResultBean bean = (VerificationCodeResultBean) msg.obj;
                    verificationCode = bean.getCode();
                    // Disabling the number field here locks phoneNum to the number the code was
                    // sent to. Case 2 re-enables only the send button, not the number field.
                    mpn_send_code.setEnabled(false);
                    mpn_num.setEnabled(false);
                    phoneNum = mpn_num.getText().toString().trim();
                    startTimer();
                    break;
                //验证码获取出错
                case 19:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                // 倒计时，显示剩余秒数
                case 1:
                    // obj is the Integer currentTime from the timer task, e.g. 59 on the first
                    // tick.
                    mpn_send_code.setText("请等待" + msg.obj + "秒……");
                    break;
                // 倒计时结束，重新启用获取验证码按钮并恢复其文本
                case 2:
                    // Stopping first resets currentTime to 60 and nulls the timer, so the next
                    // startTimer builds a new Timer.
                    stopTimer();
                    mpn_send_code.setText("获取验证码");
                    mpn_send_code.setEnabled(true);
                    break;

                //手机号码绑定成功
                case 23:
                    TT.showShort(MMBApplication.getInstance(), "手机号码绑定成功");
                    getActivity().finish();
                    break;
                //手机号码绑定失败
                case 24:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };

    @OnClick({R.id.mpn_send_code, R.id.mpn_btn_next})
    void click(View view) {
        switch (view.getId()) {
            case R.id.mpn_send_code:
                // This local shadows the phoneNum field. The field is set only when message 18
                // arrives.
                String phoneNum = mpn_num.getText().toString().trim();
                if (!ValidationUtil.isMobileNum(phoneNum)) {
                    TT.showShort(MMBApplication.getInstance(), "请输入正确的手机号码");
                    break;
                }
                sendVerificationCode(phoneNum);
                break;
            case R.id.mpn_btn_next:
                String authCode = mpn_code.getText().toString().trim();
                // If no code has been received yet, equals(null) is false, so the user is asked
                // for a correct code and nothing is sent.
                if (!authCode.equals(verificationCode)) {
                    TT.showShort(getActivity(),"请输入正确的验证码");
                    break;
                }
                // Uses the phoneNum field captured in case 18, not the current text in mpn_num.
                bindPhone(this.phoneNum);
                break;
        }
    }

    // 请求验证码
    private void sendVerificationCode(final String mobile) {
        showLoadingDialog();
        String url = InterfaceURL.sendVerificationCode;
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(
                url, params, VerificationCodeResultBean.class, new Response.Listener<VerificationCodeResultBean>() {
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
                // Message 0 shows the generic error text and needs no obj.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    private void bindPhone(String phoneNum){
        showLoadingDialog();
        Map<String,String>params = new HashMap<String, String>();
        params.put("phone",phoneNum);
        params.put("memberid",SystemInfo.getInstance(getActivity()).getMemberid());

        String url = InterfaceURL.bindPhone;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url, params, BaseBean.class,new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {

                Message msg = new Message();
                if (response.getResult().equals("1")) {
                    msg.what = 23;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = 24;
                    msg.obj = response.getMsg();
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = 0;
                // obj carries the error message, but case 0 ignores it and shows the generic text.
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * Timer and task are created by startTimer and nulled by stopTimer. A cancelled Timer cannot
     * schedule again, so it must be rebuilt.
     */
    private Timer mTimer;
    private TimerTask mTimerTask = null;
    /**
     * time is the countdown length in seconds; currentTime counts down from it and is reset to it
     * by stopTimer.
     */
    private int time = 60;
    private int currentTime = time;

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mpn_send_code.setEnabled(false);
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, so view changes are posted to mHandler
                    // instead of made here.
                    currentTime--;
                    // With currentTime starting at 60, the first tick posts 59. The sixtieth tick
                    // reaches 0 and sends message 2 instead of a tick.
                    if (currentTime <= 0) {
                        mHandler.sendEmptyMessage(2);
                    } else {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = currentTime;
                        mHandler.sendMessage(msg);
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            // The first run comes after a 1000 ms delay and then repeats every 1000 ms, so the
            // countdown takes about 60 seconds.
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
        // Restoring the full count lets the next countdown start again at 60.
        currentTime = time;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so no ticks are posted to mHandler after the fragment is destroyed.
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改手机号码");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("修改手机号码");
    }
}
