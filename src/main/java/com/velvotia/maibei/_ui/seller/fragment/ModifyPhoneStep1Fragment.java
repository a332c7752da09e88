/*
 * Runs the first step of changing the seller's phone. It shows the bound number, asks the server
 * to text a code to it, and lets the user move on only when the typed code equals the one the
 * server returned. Arguments from getInstance switch the screen into the find-password flow, which
 * leads to the password step, while a fragment created without arguments leads to
 * ModifyPhoneStep2Fragment. Volley callbacks and a one-second java.util.Timer do not touch views;
 * they post numbered messages to mHandler, which updates the UI and stores the code. onDestroyView
 * stops the countdown so the timer thread stops posting.
 */
package com.velvotia.maibei._ui.seller.fragment;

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
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.pcenter.VerificationCodeResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号（卖家版）
 */
public class ModifyPhoneStep1Fragment extends BaseFragment {

    /**
     * Box for the typed code; its length decides whether Next is enabled.
     */
    @Bind(R.id.modify_phone_step1_code)
    EditText modify_phone_step1_code;

    @Bind(R.id.find_phone_num)
    TextView find_phone_num;

    @Bind(R.id.modify_phone_step1_next)
    Button modify_phone_step1_next;
    @Bind(R.id.find_phone_btn_send_code)
    Button find_phone_btn_send_code;

    /**
     * Stays null until a successful send (message 25), so tapping Next before any code was
     * requested shows the error toast.
     */
    private String code;// 获取的验证码
    /**
     * Taken from the arguments, or from SystemInfo when there are none; it is the number the code
     * is sent to.
     */
    private String phoneNum;
    /**
     * Only set when arguments exist; it is passed on only in the find-password branch.
     */
    private String memberid;
    /**
     * 1 when arguments were supplied, 0 otherwise; it chooses both the header title and the
     * fragment that Next opens.
     */
    private int getInstanceWay = 0;

    /**
     * Built lazily in startTimer and nulled in stopTimer, because a TimerTask that has been
     * scheduled or cancelled cannot be scheduled again.
     */
    private TimerTask mTimerTask = null;

    //定时器中的值
    private int time = 60;
    /**
     * Counts down from 60 on the timer thread; stopTimer puts it back to 60 before the next
     * countdown.
     */
    private int currentTime = time;

    /**
     * A cancelled Timer cannot accept new tasks, so stopTimer drops it and startTimer creates a
     * new one.
     */
    private Timer mTimer;

    /**
     * The keys "phoneNum" and "memberid" must match the ones read in onActivityCreated.
     */
    public static ModifyPhoneStep1Fragment getInstance(String memberid, String phone) {
        ModifyPhoneStep1Fragment modifyPhoneStep1Fragment = new ModifyPhoneStep1Fragment();
        Bundle b = new Bundle();
        b.putString("phoneNum", phone);
        b.putString("memberid", memberid);
        modifyPhoneStep1Fragment.setArguments(b);
        return modifyPhoneStep1Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_phone_step1, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments is null when the fragment was created with its constructor instead of
        // getInstance; that null is what separates the two flows.
        Bundle bundle = getArguments();

        // 是否有传来的手机号码
        if (bundle != null) {
            phoneNum = bundle.getString("phoneNum");
            memberid = bundle.getString("memberid");
            getInstanceWay = 1;
        } else {
            // In this branch memberid stays null and getInstanceWay stays 0.
            phoneNum = SystemInfo.getInstance(getActivity()).getPhone();
        }

        if (getInstanceWay == 1) {
            setHeaderName(R.string.title_find_password, null, true);
        } else {
            setHeaderName(R.string.title_seller_modify_phone, null, true);
        }


        find_phone_num.setText("已绑定手机号：" + StringUtil.hidePhoneNum(phoneNum));

        modify_phone_step1_code.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the sixth character enables Next; a seventh character, or deleting one,
                // disables it again.
                modify_phone_step1_next.setEnabled(s.length() == 6);
            }
        });
    }


    @OnClick({R.id.modify_phone_step1_next, R.id.find_phone_btn_send_code})
    void click(View view) {
        switch (view.getId()) {
            case R.id.modify_phone_step1_next:
                // code is null until message 25 arrives, so the null check turns a premature tap
                // into the error toast instead of a crash.
                if (code != null && code.equals(modify_phone_step1_code.getText().toString()))  //验证码填写正确
                {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    if (getInstanceWay == 1) {
                        fragmentTransaction.replace(R.id.content, SellerSettingAccountPasswordStep2Fragment.getInstance(memberid));
                    } else {
                        fragmentTransaction.replace(R.id.content, new ModifyPhoneStep2Fragment());
                    }
                    // Puts the replacement on the back stack so the back button returns to this
                    // step.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    TT.showShort(getActivity(), "验证码输入错误");
                }
                break;
            case R.id.find_phone_btn_send_code:
                sendVerificationCode();
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // mHandler dismisses this dialog on the next message of any kind, and both callbacks post
        // a message, so the dialog closes on success, server refusal or network error alike.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", phoneNum);
        String url = InterfaceURL.sendVerificationCode;
        JsonBeanRequest<VerificationCodeResultBean> userRequest = new JsonBeanRequest<VerificationCodeResultBean>(
                url,
                params,
                VerificationCodeResultBean.class,
                new Response.Listener<VerificationCodeResultBean>() {
                    @Override
                    public void onResponse(VerificationCodeResultBean response) {
                        Message msg = new Message();
                        // A result of "1" means the code was sent. Message 25 carries the code and
                        // message 26 carries the server's text.
                        if (response.getResult().equals("1")) {
                            msg.what = 25;
                            msg.obj = response.getCode();
                        } else {
                            msg.what = 26;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                // Case 0 shows a fixed toast and does not read the attached error text.
                msg.what = 0;
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }

        // The send button stays disabled for the whole countdown; message 2 re-enables it.
        find_phone_btn_send_code.setEnabled(false);

        // 定时器
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    currentTime--;
                    // With time 60, the ticks at 1 to 59 seconds post message 1 with values 59
                    // down to 1, and the tick at 60 seconds posts message 2.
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
            // The first tick comes after 1000 ms, then one tick every 1000 ms.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * Cancels and drops both the timer and the task so the next startTimer builds fresh ones. When
     * nothing is running, calling it only resets the counter.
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

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment; the timer
     * thread's ticks are turned into view updates here. Codes: 0 network error, 1 tick, 2
     * countdown end, 25/26 send result.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This runs for every message, countdown ticks included.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(getActivity(), "服务器异常，请稍候再试");
                    break;
                case 1:
                    // For example, msg.obj 59 shows "请等待59秒……" (please wait 59 seconds).
                    find_phone_btn_send_code.setText("请等待" + msg.obj + "秒……");
                    break;
                case 2:
                    // Resets the counter first, so a later send starts again from 60.
                    stopTimer();
                    find_phone_btn_send_code.setText("获取验证码");
                    find_phone_btn_send_code.setEnabled(true);
                    break;
                case 25://获取验证码成功
                    code = msg.obj.toString();
                    // The code is stored before the countdown starts, so Next can succeed as soon
                    // as the user types it.
                    startTimer();
                    break;
                case 26://获取验证码失败
                    String error = msg.obj.toString();
                    TT.showShort(getActivity(), error);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("卖家修改手机号1");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("卖家修改手机号1");
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer before the views go away ends the posting of tick messages that would
        // update this layout.
        stopTimer();// 界面已移除，停止倒计时
        super.onDestroyView();
    }
}
