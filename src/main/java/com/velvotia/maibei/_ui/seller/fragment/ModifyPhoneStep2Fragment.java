/*
 * Runs the second step of changing the seller's phone. The user types a new number, requests a
 * code sent to it, types that code, and on a match the number is bound on the server, saved in
 * SystemInfo and the local UserSource record, and the activity finishes. As in step one, Volley
 * callbacks and a one-second java.util.Timer only post numbered messages to mHandler, which
 * applies the UI changes and keeps the code and the countdown. After a code arrives, the number
 * field is disabled so its number can no longer be edited.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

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
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.VerificationCodeResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 修改手机号，步骤2（卖家版）
 */
public class ModifyPhoneStep2Fragment extends BaseFragment {

    /**
     * Disabled during the countdown; message 2 re-enables it.
     */
    @Bind(R.id.modify_phone_step2_send_code)
    Button modify_phone_step2_send_code;
    @Bind(R.id.modify_phone_step2_code)
    EditText modify_phone_step2_code;
    /**
     * Disabled by message 25, so the number the code went to stays in the field.
     */
    @Bind(R.id.modify_phone_step2_new_num)
    EditText modify_phone_step2_new_num;
    /**
     * Enabled only while the code box holds exactly six characters.
     */
    @Bind(R.id.modify_phone_step2_next)
    Button modify_phone_step2_next;

    /**
     * Null until message 25, so Next shows the error toast before any code was received.
     */
    private String code;
    /**
     * Read from the field on each send tap, then used by sendVerificationCode, bindPhone and the
     * save in case 23.
     */
    private String phoneNum;

    private TimerTask mTimerTask = null;

    //定时器中的值
    private int time = 60;
    private int currentTime = time;

    private Timer mTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_modify_phone_step2, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_seller_modify_phone, null, true);

        modify_phone_step2_code.addTextChangedListener(new TextWatcher() {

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
                // The sixth character enables Next; any other length, shorter or longer, disables
                // it.
                modify_phone_step2_next.setEnabled(s.length() == 6);
            }
        });
    }

    @OnClick({R.id.modify_phone_step2_send_code, R.id.modify_phone_step2_next})
    void click(View v) {
        switch (v.getId()) {
            case R.id.modify_phone_step2_send_code:
                // Only numbers accepted by ValidationUtil.isMobileNum lead to a request; other
                // input gets a toast and no request.
                phoneNum = modify_phone_step2_new_num.getText().toString();
                if (ValidationUtil.isMobileNum(phoneNum)) {
                    sendVerificationCode();
                } else {
                    TT.showShort(getActivity(), "请输入正确的手机号码");
                }
                break;
            case R.id.modify_phone_step2_next:
                // A null code means no code was received, so the tap ends in the error toast
                // rather than a crash.
                if (code != null && code.equals(modify_phone_step2_code.getText().toString()))  //验证码填写正确
                {
                    bindPhone();
                } else {
                    TT.showShort(getActivity(), "验证码输入错误");
                }
                break;
        }
    }


    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        // mHandler dismisses the dialog on whichever message comes back, including the error
        // message from the network callback.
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
                        // A result of "1" posts message 25 with the code; any other result posts
                        // message 26 with the server's text.
                        if (response.getResult().equals("1")) {
                            msg.what = 25;
                            msg.obj = response.getCode();
                            mHandler.sendMessage(msg);
                        } else {
                            msg.what = 26;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Message msg = new Message();
                msg.what = 0;
                // Case 0 shows a fixed toast and ignores this text.
                msg.obj = error.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * 绑定新手机号
     */
    private void bindPhone() {
        // Sends the new number with the member id stored in SystemInfo. A result of "1" posts
        // message 23, and anything else posts message 24 with the server's text.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phoneNum);
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        String url = InterfaceURL.bindPhone;
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
                url,
                params,
                BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            msg.what = 23;
                            // Case 23 does not read this object.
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

        // Keeps send-code disabled until the countdown posts message 2.
        modify_phone_step2_send_code.setEnabled(false);

        // 定时器
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Starting from 60, ticks post 59 down to 1 as message 1, and the 60th tick
                    // posts message 2.
                    currentTime--;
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
            // First tick after 1000 ms, then every 1000 ms. A cancelled timer or task would refuse
            // to be scheduled, which is why stopTimer nulls both.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    /**
     * Cancels and drops the timer and the task so startTimer builds new ones, then resets the
     * counter to 60.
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
     * Uses the Looper of the thread that creates the fragment, so ticks from the timer thread are
     * applied to the views here. Codes: 0 network error, 1 tick, 2 countdown end, 23/24 bind
     * result, 25/26 send result.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, timer ticks included.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(getActivity(), "服务器异常，请稍候再试");
                    break;
                case 1:
                    modify_phone_step2_send_code.setText("请等待" + msg.obj + "秒……");
                    break;
                case 2:
                    stopTimer();
                    modify_phone_step2_send_code.setText("获取验证码");
                    modify_phone_step2_send_code.setEnabled(true);
                    break;
                case 23://绑定成功
                    TT.showShort(getActivity(), "手机号码绑定成功");
                    // The cached number in SystemInfo is updated before the local database row.
                    SystemInfo.getInstance(getActivity()).setPhone(phoneNum);
                    UserSourceDao userSourceDao = new UserSourceDao(
                            getActivity());
                    UserSource userSource;
                    try {
                        // Queries UserSourceDao with a memberid map and updates the first row
                        // returned. A SQLException is only printed, so the activity still
                        // finishes.
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
                        userSource = userSourceDao.query(map).get(0);
                        userSource.setPhone(phoneNum);
                        userSourceDao.update(userSource);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    // Finishes the whole activity, closing this step and the step before it.
                    getActivity().finish();
                    break;
                case 24://绑定失败
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 25://获取验证码成功
                    code = msg.obj.toString();
                    startTimer();
                    // Disabling the field keeps phoneNum equal to the number the code was sent to
                    // for the later bind.
                    modify_phone_step2_new_num.setEnabled(false);
                    break;
                case 26://获取验证码失败
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("卖家修改手机2");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("卖家修改手机2");
    }

    @Override
    public void onDestroyView() {
        // Stopping the timer first ends the tick messages that would otherwise keep updating this
        // layout's button.
        stopTimer();// 界面已移除，停止倒计时
        super.onDestroyView();
    }
}
