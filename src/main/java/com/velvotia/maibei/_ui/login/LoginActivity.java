/*
 * Runs the sign-in screen: account and password login against the app server, plus QQ and WeChat
 * sign-in, which both end in one third-party login request. Network and SDK callbacks post
 * Messages to mHandler, and its what code picks the next step: 16, 17 and 0 for password login, 99
 * for the third-party result, and 28 for QQ profile data. On success the member is stored in
 * SystemInfo and the UserSource table, the push channel id is reset, an IM account is created and
 * the screen finishes. WeChat results arrive by broadcast to thirdPartyLoginReceiver, and QQ
 * results through onActivityResult and loginListener. initTPLogin runs in onCreate, before any
 * click, because it creates mTencent and api and registers the receiver that onDestroy
 * unregisters.
 */
package com.velvotia.maibei._ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.LoginReturnBean;
import com.velvotia.maibei.jsonbean.pcenter.SsoMember;
import com.velvotia.maibei.jsonbean.thirdpartlogin.LoginBeanFromQQ;
import com.velvotia.maibei.jsonbean.thirdpartlogin.ThirdPlatformResultBean;
import com.velvotia.maibei.jsonbean.thirdpartlogin.WeChatAccess;
import com.velvotia.maibei.jsonbean.thirdpartlogin.WeChatUserInfo;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.utils.DESUtil;
import com.orhanobut.logger.Logger;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.third.m_thirdlib.data.ThirdDataProvider;
import com.third.m_thirdlib.utils.TPUtil;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * Set from the launching intent's message_to extra each time registerIM runs, and 0 when the
     * extra is absent.
     */
    private int messageToIndex=0;

    private static final String TAG = "LoginActivity";

    /**
     * These fields are package-private rather than private because the generated ViewBinder
     * assigns them directly.
     */
    @Bind(R.id.common_toolbar_main)
    RelativeLayout common_toolbar_main;
    @Bind(R.id.login_phone)
    EditText login_phone;
    @Bind(R.id.login_password)
    EditText login_password;
    @Bind(R.id.login_btn_login)
    Button login_btn_login;

    @Bind(R.id.login_main)
    LinearLayout login_main;

    @Bind(R.id.login_btn_qq)
    ImageView imgQQLogin;
    @Bind(R.id.simple_view_avatar)
    SimpleDraweeView simple_view_avatar;
    @Bind(R.id.login_btn_wechat)
    ImageView weChatLogin;
    /**
     * WeChat API handle, created and registered with the app id in initTPLogin; the WeChat click
     * sends its auth request through it.
     */
    private IWXAPI api;
    /**
     * Unregisters itself before finishing so it is not left registered. It casts the context it
     * receives to Activity, so it has to be registered with an Activity context.
     */
    private BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);
            ((Activity) context).finish();
        }
    };
    @Bind(R.id.login_register)
    TextView login_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView because it looks the views up in the
        // inflated layout.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setHeaderName(R.string.title_login, null, true);

        // 初始化三方登录
        initTPLogin();
    }

    /**
     * Creates an IM account named after the stored member id, for example member id 42 gives
     * maibei_android_42. It does nothing when the id is the empty string. It must run after a
     * login has saved that id in SystemInfo.
     */
    private void registerIM()
    {
        messageToIndex=getIntent().getIntExtra("message_to", 0);
        if (!"".equals(SystemInfo.getInstance(this).getMemberid())) {
            final String mAccount = "maibei_android_" + SystemInfo.getInstance(this).getMemberid();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        createAccountToServer(mAccount, "123456", new EMCallBack() {

                            @Override
                            public void onSuccess() {
                                Logger.e("IM-注册成功");
                            }

                            @Override
                            public void onError(final int errorCode,
                                                final String message) {
                                // The callback arrives on a worker thread, so the dialog call is
                                // posted to the UI thread, and the dialog is dismissed only while
                                // the activity is not finishing.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (!LoginActivity.this.isFinishing())
                                            dismissLoadingDialog();
                                        // The error codes are matched only to choose which log
                                        // line is written; no case changes the flow.
                                        if (errorCode == -1001) {
                                            Logger.e("IM-网络不可用");
                                        } else if (errorCode == -1015) {
                                            Logger.e("IM-用户已存在");
                                        } else if (errorCode == -1021) {
                                            Logger.e("IM-无开放注册权限");
                                        } else if (errorCode == -1025) {
                                            Logger.e("IM-用户名非法");
                                        } else {
                                            Logger.e("IM-注册失败：" + message);

                                        }

                                    }
                                });
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Runs the account creation on a new thread, so the outer thread in registerIM only starts it
     * and ends. The result is reported through callback. A null callback is allowed, and the
     * result is then dropped. Only EaseMobException is caught, and it is passed on as onError with
     * its code and message.
     */
    private void createAccountToServer(final String uname, final String pwd, final EMCallBack callback) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMChatManager.getInstance().createAccountOnServer(uname, pwd);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                } catch (final EaseMobException e) {
                    //注册失败
                    if (callback != null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Sets up both third-party SDKs and the receiver for WeChat results. It throws
     * IllegalStateException if the QQ app id is still empty after initQQ, so onCreate fails
     * instead of leaving mTencent unset. mTencent is created only while it is null, but api is
     * rebuilt each time the activity is created.
     */
    private void initTPLogin() {
        /** 初始化 QQ */
        ThirdDataProvider.initQQ("YOUR_QQ_APP_ID");
        /** 初始化 微信 */
        ThirdDataProvider.initWechat("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");

        if (TextUtils.isEmpty(ThirdDataProvider.getQQAppId())) {
            throw new IllegalStateException("QQLoginManager:请先初始化 appId");
        }
        if (mTencent == null) {
            mTencent = Tencent.createInstance(ThirdDataProvider.getQQAppId(), getApplicationContext());
        }
        api = WXAPIFactory.createWXAPI(this, ThirdDataProvider.getWeChatAppId(), true);
        api.registerApp(ThirdDataProvider.getWeChatAppId());
        /** 接收第三方登录结果的广播 */
        IntentFilter thirdPartyFilter = new IntentFilter("com.maibei.thirdParty");
        // Paired with the unregisterReceiver call in onDestroy. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, so the two calls must stay balanced.
        registerReceiver(thirdPartyLoginReceiver, thirdPartyFilter);
    }

    /**
     * All five bound clicks arrive here and are told apart by view id.
     */
    @OnClick({
            R.id.login_btn_login, R.id.login_register, R.id.login_forgetpassword,
            R.id.login_btn_wechat, R.id.login_btn_qq
    })
    void click(View view) {
        switch (view.getId()) {
            case R.id.login_btn_login:
                // Both inputs are trimmed before they are checked, so text made only of spaces
                // counts as empty.
                doLogin(login_phone.getText().toString().trim(), login_password.getText().toString().trim());
                break;

            case R.id.login_register:
                // 注册
                Intent intent = new Intent(this, RegisterActivity.class);
                // onActivityResult matches request code 1. A resultCode of 3 there carries the new
                // username and password back for an automatic login.
                startActivityForResult(intent, 1);
                break;

            case R.id.login_forgetpassword:
                // 忘记密码
                Intent i = new Intent(this, ForgetPasswordActivity.class);
                startActivity(i);
                break;
            case R.id.login_btn_wechat:
                // 点击微信
                SendAuth.Req req = new SendAuth.Req();
                // WeChat answers asynchronously. thirdPartyLoginReceiver expects the resulting
                // auth code in a com.maibei.thirdParty broadcast with type 1.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
            case R.id.login_btn_qq:
                // qq登录
                if (!mTencent.isSessionValid()) {
                    // Tapping the QQ button while a session is still valid logs out instead of
                    // logging in, so a new login needs a second tap.
                    mTencent.login(LoginActivity.this, "all", loginListener);
                } else {
                    mTencent.logout(LoginActivity.this);
                }
                break;
        }
    }

    /**
     * 登录
     */
    private void doLogin(String username, String password) {
        // Checks both inputs and starts the server login. An exception thrown by login, for
        // example from the password encryption, is only printed.
        if (StringUtil.isEmpty(username)) {
            TT.showShort(this, "请输入账号或手机号码");
            return;
        }else if (StringUtil.isEmpty(password)) {
            TT.showShort(this, "请输入6-12位密码");
            return;
        }
        try {
            login(username, password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据code获取access_token
     */
    private void getAccess_token(String code) {

        // First WeChat step: trades the auth code for an access token and openid, then continues
        // to getUserInfo from the success callback. A failure shows the server-error toast, and
        // the chain stops.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", "YOUR_WECHAT_APP_ID");
        params.put("secret", "YOUR_WECHAT_APP_SECRET");
        params.put("code", code);
        params.put("grant_type", "authorization_code");

        String url = "https://api.weixin.qq.com/sns/oauth2/access_token";

        JsonBeanRequest<WeChatAccess> userRequest = new JsonBeanRequest<WeChatAccess>(url,
                params,
                WeChatAccess.class,
                new Response.Listener<WeChatAccess>() {
                    @Override
                    public void onResponse(WeChatAccess response) {
                        Logger.e("openid---->" + response.getOpenid());
                        getUserInfo(response.getAccess_token(), response.getOpenid());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TT.showShort(LoginActivity.this, "服务器异常");
                    }
                });

        addToRequestQueue(userRequest);
    }

    /**
     * 根据openid获取微信用户信息
     *
     * @param access_token
     * @param openid
     */
    private void  getUserInfo(String access_token, String openid) {
        // Second WeChat step: fetches the profile and passes it to thirdLogin as platform 2. Sex 2
        // maps to "0" and any other value maps to "1", following thirdLogin's 0 female / 1 male
        // codes; for example, sex 0 or 1 both become "1".
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", access_token);
        params.put("openid", openid);

        String url = "https://api.weixin.qq.com/sns/userinfo";

        JsonBeanRequest<WeChatUserInfo> userRequest = new JsonBeanRequest<WeChatUserInfo>(url,
                params,
                WeChatUserInfo.class,
                new Response.Listener<WeChatUserInfo>() {
                    @Override
                    public void onResponse(WeChatUserInfo response) {
                        String nickName = response.getNickname();
                        thirdLogin(
                                response.getOpenid(),
                                "2",
                                response.getNickname(),
                                response.getSex() == 2 ? "0" : "1",
                                response.getProvince(),
                                response.getCity(),
                                response.getHeadimgurl()
                        );
                        // This greeting appears as soon as the profile arrives, before the app
                        // server has answered the thirdLogin request.
                        TT.showShort(LoginActivity.this, nickName  + "你好，微信登录成功");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TT.showShort(LoginActivity.this, "服务器异常");
                    }
                });

        addToRequestQueue(userRequest);
    }

    /**
     *
     * @param openId  第三方平台的 openId
     * @param platForm 平台（1：QQ、2：微信）
     * @param nickName 用户昵称
     * @param sex 性别(0：女、1：男)
     * @param province 省份
     * @param city 城市
     * @param headImg 头像
     */
    private void thirdLogin(
            String openId,
            String platForm,
            String nickName,
            String sex,
            String province,
            String city,
            String headImg) {

        // Sends a platform profile to the app server; both the QQ and the WeChat flows end here.
        // When the result is "1", the response goes to mHandler as what 99 with the platform
        // number in arg1. Any other result shows the server's message.
        Map<String, String> params = new HashMap<String, String>();
        params.put("openId", openId);
        params.put("platForm", platForm);
        params.put("nickName", nickName);
        params.put("sex", sex);
        params.put("province", province);
        params.put("city", city);
        params.put("headImg", headImg);
        params.put("phoneType", "3");
        params.put("unionId", "");

        JsonBeanRequest<ThirdPlatformResultBean> userRequest = new JsonBeanRequest<ThirdPlatformResultBean>(InterfaceURL.thirdPlatformLogin,
                params,
                ThirdPlatformResultBean.class,
                new Response.Listener<ThirdPlatformResultBean>() {
                    @Override
                    public void onResponse(ThirdPlatformResultBean response) {
                        Log.e("TAG", response.getMsg());
                        if (response.getResult().equals("1")) {
                            Message message = new Message();
                            message.what = 99;
                            message.obj = response;
                            // The two callers pass only "1" or "2", so the parse succeeds. WeChat,
                            // for example, gives arg1 2, which case 99 forwards to the bind
                            // screen.
                            message.arg1 = Integer.parseInt(platForm);
                            mHandler.sendMessage(message);
                        } else {
                            TT.showShort(getApplicationContext(), response.getMsg());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        TT.showShort(LoginActivity.this, "服务器异常");
                    }
                });

        addToRequestQueue(userRequest);

    }


    /**
     * Sends the password after DESUtil encryption, with resource fixed to 0. Every outcome goes
     * through mHandler: what 16 with the LoginReturnBean when the result is "1", 17 with the
     * server message otherwise, and 0 on a Volley error.
     */
    private void login(final String username, final String password)
            throws Exception {
        // The handler dismisses this dialog for every message it receives, so each callback below
        // posts exactly one message.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", username);
        params.put("password", DESUtil.encrypt(password));
        params.put("resource", "0");

        JsonBeanRequest<LoginReturnBean> userRequest = new JsonBeanRequest<LoginReturnBean>(InterfaceURL.login,
                params,
                LoginReturnBean.class,
                new Response.Listener<LoginReturnBean>() {
                    @Override
                    public void onResponse(LoginReturnBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            msg.what = 16;
                            msg.obj = response;
                        } else {
                            msg.what = 17;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mHandler.sendEmptyMessage(0);
                    }
                });

        addToRequestQueue(userRequest);
    }

    /**
     * Sends the stored member id and the push channel id held by MMBApplication. It reads
     * SystemInfo, so callers store the member id first. Its replies use what 257 and 258, which
     * have no case in the handler, so they only dismiss the loading dialog.
     */
    private void resetChannelId() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        params.put("channelid", MMBApplication.getInstance().getBaidu_channelId());
        params.put("devicetype", "0");

        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(InterfaceURL.resetChannelId,
                params,
                BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            msg.what = 257;
                            msg.obj = response;
                        } else {
                            msg.what = 258;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mHandler.sendEmptyMessage(0);
                    }
                });

        addToRequestQueue(userRequest);
    }


    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * it uses the main looper and every case runs there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including codes with no case, so any posted message ends the
            // loading dialog.
            dismissLoadingDialog();
            switch (msg.what) {
                case 16:
                    SsoMember ssoMember = ((LoginReturnBean) msg.obj).getMember();

                    // A null picture path is stored as an empty string, so SystemInfo and the
                    // table never receive null here.
                    String picPath = ((LoginReturnBean) msg.obj).getPicPath() == null ? "" : ((LoginReturnBean) msg.obj).getPicPath();

                    SystemInfo.getInstance(LoginActivity.this).setAccount(ssoMember.getUserName());
                    SystemInfo.getInstance(LoginActivity.this).setEmail(ssoMember.getEmail());
                    SystemInfo.getInstance(LoginActivity.this).setPhone(ssoMember.getPhone());
                    SystemInfo.getInstance(LoginActivity.this).setMemberid(ssoMember.getMemberId().toString());
                    SystemInfo.getInstance(LoginActivity.this).setPassword(ssoMember.getPassword());
                    SystemInfo.getInstance(LoginActivity.this).setUserType(0);
                    SystemInfo.getInstance(LoginActivity.this).setPicPath(picPath);

                    UserSourceDao dao = new UserSourceDao(LoginActivity.this);
                    try {
                        Map<String, Object> args = new HashMap<String, Object>();
                        args.put("type", 0);
                        // Rows of type 0 decide between update and save: if any exist, update is
                        // called; a null or empty result leads to save.
                        List<UserSource> currentUserList = dao.query(args);
                        UserSource userSource = new UserSource();
                        userSource.setAccount(ssoMember.getUserName());
                        userSource.setPassword(ssoMember.getPassword());
                        userSource.setPhone(ssoMember.getPhone());
                        userSource.setEmail(ssoMember.getEmail());
                        userSource.setMemberid(ssoMember.getMemberId().toString());
                        userSource.setAuthcode(ssoMember.getAuthCode());
                        userSource.setPicPath(picPath);
                        userSource.setType(0);
                        if (currentUserList != null && currentUserList.size() > 0) {
                            dao.update(userSource);
                        } else {
                            dao.save(userSource);
                        }
                    } catch (SQLException e) {
                        // A database failure is only printed; the channel reset, IM registration
                        // and finish below still run.
                        e.printStackTrace();
                    }

                    // 重设channelId
                    resetChannelId();
                    registerIM();


                    // Runs right after the channel reset and IM requests are started, without
                    // waiting for them; both of those read the member id stored above.
                    finish();
                    break;
                case 17:
                    // For what 17, obj holds the server's message string rather than the bean.
                    TT.showShort(LoginActivity.this, msg.obj.toString());
                    break;
                case 0:
                    TT.showShort(LoginActivity.this, getResources().getString(R.string.common_error_text));
                    break;

                // A returned member means the platform account is already bound, and it is saved
                // the same way as a password login. Without one, the user is sent to the bind
                // screen.
                case 99:
                    ThirdPlatformResultBean tpResponse = (ThirdPlatformResultBean) msg.obj;

                    /** 平台信息已绑定用户，保存用户信息并结束登录页 */
                    if (tpResponse.getSsoMember() != null) {

                        SsoMember boundMember = tpResponse.getSsoMember();

                        // Here the avatar comes from the platform profile's head image URL, not
                        // from the server picture path used in case 16.
                        String sPicPath = (tpResponse.getPlatFormInfo().getHeadImgUrl() == null)
                                ? "" : tpResponse.getPlatFormInfo().getHeadImgUrl();

                        SystemInfo.getInstance(LoginActivity.this).setAccount(boundMember.getUserName());
                        SystemInfo.getInstance(LoginActivity.this).setEmail(boundMember.getEmail());
                        SystemInfo.getInstance(LoginActivity.this).setPhone(boundMember.getPhone());
                        SystemInfo.getInstance(LoginActivity.this).setMemberid(boundMember.getMemberId().toString());
                        SystemInfo.getInstance(LoginActivity.this).setPassword(boundMember.getPassword());
                        SystemInfo.getInstance(LoginActivity.this).setUserType(0);
                        SystemInfo.getInstance(LoginActivity.this).setPicPath(sPicPath);

                        UserSourceDao boundUserDao = new UserSourceDao(LoginActivity.this);
                        try {
                            Map<String, Object> args = new HashMap<String, Object>();
                            args.put("type", 0);
                            List<UserSource> currentUserList = boundUserDao.query(args);
                            UserSource userSource = new UserSource();
                            userSource.setAccount(boundMember.getUserName());
                            userSource.setPassword(boundMember.getPassword());
                            userSource.setPhone(boundMember.getPhone());
                            userSource.setEmail(boundMember.getEmail());
                            userSource.setMemberid(boundMember.getMemberId().toString());
                            userSource.setAuthcode(boundMember.getAuthCode());
                            userSource.setPicPath(sPicPath);
                            userSource.setType(0);
                            if (currentUserList != null && currentUserList.size() > 0) {
                                boundUserDao.update(userSource);
                            } else {
                                boundUserDao.save(userSource);
                            }

                            resetChannelId();
                            registerIM();

                            // Unlike case 16, a database failure here skips the channel reset, IM
                            // registration and finish, so the login screen stays open.
                            finish();
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }


                    }
                    /** 不存在 跳转到绑定用户页面 */
                    else {
                        // onActivityResult matches request code 3, where resultCode 5 returns the
                        // bound LoginReturnBean. platFormType tells that screen the platform: 1
                        // for QQ, 2 for WeChat.
                        Intent intent = new Intent(LoginActivity.this, BindAccountActivity.class);
                        intent.putExtra("platForm", tpResponse.getPlatFormInfo());
                        intent.putExtra("platFormType", msg.arg1);
                        startActivityForResult(intent, 3);
                    }

                    break;
                case 28:
                    // Posted by notifyLoginSuccess with the QQ profile. Gender 男 maps to "1" and
                    // anything else maps to "0", following thirdLogin's sex codes.
                    LoginBeanFromQQ response = (LoginBeanFromQQ) msg.obj;
                    thirdLogin(
                            response.getOpenId(),
                            "1",
                            response.getNickname(),
                            response.getSex().equals("男") ? "1" : "0",
                            response.getProvince(),
                            response.getCity(),
                            response.getHeadImg()
                    );
                    break;
                // Shows the bitmap carried in obj on the avatar view and makes the view visible.
                case 29:
                    Bitmap avatar = (Bitmap) msg.obj;
                    simple_view_avatar.setImageBitmap(avatar);
                    simple_view_avatar.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    public BroadcastReceiver thirdPartyLoginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extras are read without a null check, so each broadcast must carry a bundle with an
            // int type. A missing type reads as 0 and falls to default.
            Bundle extras = intent.getExtras();
            int type = extras.getInt("type");
            Logger.e("debug------>第三方微信登录进来 type:" + type);
            switch (type) {
                case 1: // 微信登录返回信息
                    // Only type 1 carries the WeChat auth code; an empty code is ignored, and the
                    // chain never starts.
                    String code = extras.getString("code");
                    if (!StringUtil.isEmpty(code)) {
                        getAccess_token(code);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * QQ登录结果回调
     */
    IUiListener loginListener = new BaseUiListener() {
        // Reached only after BaseUiListener has rejected null or empty responses. It stores the
        // token and continues with the profile request.
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
        }
    };

    /**
     * Static, so one SDK instance is shared by every LoginActivity in the process and outlives a
     * recreated activity. initTPLogin creates it only while it is null.
     */
    private static  Tencent mTencent;

    /** 获取QQ用户信息，再发起第三方登录 */
    private void notifyLoginSuccess(final String openId) {
        // Third QQ step: when a valid session exists, requests the profile and posts it to
        // mHandler as what 28, so thirdLogin runs on the main thread. With no instance or session
        // it returns silently.
        if (mTencent == null || !mTencent.isSessionValid()) {
            return;
        }

        IUiListener listener = new IUiListener() {
            @Override
            public void onError(UiError e) {
            }

            @Override
            public void onComplete(final Object response) {
                try {
                    LoginBeanFromQQ qqBean = new LoginBeanFromQQ();
                    // openId comes from the login step. The profile supplies only nickname,
                    // gender, province, city and the avatar URL under figureurl_qq_2, and a
                    // missing key drops the result without a message.
                    JSONObject jsonObject =(JSONObject) response;
                    qqBean.setOpenId(openId);
                    qqBean.setNickname(jsonObject.getString("nickname"));
                    qqBean.setSex(jsonObject.getString("gender"));
                    qqBean.setProvince(jsonObject.getString("province"));
                    qqBean.setCity(jsonObject.getString("city"));
                    qqBean.setHeadImg(jsonObject.getString("figureurl_qq_2"));

                    Message message = new Message();
                    message.obj = qqBean;
                    message.what = 28;
                    mHandler.sendMessage(message);
                } catch (JSONException e1) {
                }
            }

            @Override
            public void onCancel() {
            }
        };

        /** 登录成功后，请求用户信息 */
        mUserInfo = new UserInfo(this, mTencent.getQQToken());
        // The request uses the token that initOpenidAndToken set on mTencent, so that call has to
        // come first.
        mUserInfo.getUserInfo(listener);
    }

    /**
     * Base for the QQ login callback. onComplete turns a null or empty JSON response into a
     * failure dialog and otherwise hands it to doComplete, which does nothing unless a subclass
     * overrides it. Errors and cancel show a toast and close the SDK dialog.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            if (null == response) {
                TPUtil.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                TPUtil.showResultDialog(LoginActivity.this, "返回为空", "登录失败");
                return;
            }
            // Reached only with a non-empty JSON object, so doComplete overrides can read keys
            // without checking for an empty response.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
            TPUtil.toastMessage(LoginActivity.this, "onError: " + e.errorDetail);
            TPUtil.dismissDialog();
        }

        @Override
        public void onCancel() {
            TPUtil.toastMessage(LoginActivity.this, "onCancel ");
            TPUtil.dismissDialog();
        }
    }

    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // A missing key throws JSONException, which is printed, and the QQ chain stops there.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            // Only when all three values are non-empty are they stored on mTencent and the profile
            // fetched; otherwise the call does nothing.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);

                notifyLoginSuccess(openId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private UserInfo mUserInfo;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d(TAG, "-->onActivityResult " + requestCode  + " resultCode=" + resultCode);
        // QQ登录与QQ应用栏的请求码
        if (requestCode == 11101 ||
                requestCode == 10102) {
            // The SDK parses the returned data and calls loginListener; this is how the QQ login
            // reaches doComplete.
            Tencent.onActivityResultData(requestCode, resultCode, intent, loginListener);
        }
        if (requestCode == 1  // 注册页面登录
                && resultCode == 3 // 注册登录成功
                && intent != null) {
            String username = intent.getExtras().getString("username");
            String password = intent.getExtras().getString("password");
            // The fields are filled so the user sees the credentials that doLogin then sends;
            // doLogin trims them and checks them as it does for a button press.
            login_phone.setText(username);
            login_password.setText(password);
            try {
                doLogin(username, password);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 3 // 绑定页面登录
                && resultCode == 5 // 绑定成功
                && intent != null) {
            // Only the member id, login name, email and phone are stored here. Password, user
            // type, picture path and the UserSource table are left as they were, unlike in the
            // handler's login cases.
            LoginReturnBean bean = (LoginReturnBean) intent.getSerializableExtra("ssoMember");
            SsoMember ssoMember = bean.getMember();

            // Stored before resetChannelId, which reads the member id back from SystemInfo.
            SystemInfo.getInstance(LoginActivity.this).setMemberid(ssoMember.getMemberId().toString());
            SystemInfo.getInstance(LoginActivity.this).setAccount(ssoMember.getLoginName());
            SystemInfo.getInstance(LoginActivity.this).setEmail(ssoMember.getEmail());
            SystemInfo.getInstance(LoginActivity.this).setPhone(ssoMember.getPhone());
            resetChannelId();

            // Result 2 tells the screen that started this one that a bound third-party login has
            // finished.
            setResult(2);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Balances the registration in initTPLogin. It comes after ButterKnife.unbind, which
        // clears only the view fields.
        unregisterReceiver(thirdPartyLoginReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are both keyed by the title, so the title must be the same here and
        // in onPause for the page to be closed.
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the page opened in onResume under the same title string.
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
