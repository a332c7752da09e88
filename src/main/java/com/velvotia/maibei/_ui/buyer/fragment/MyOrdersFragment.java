/*
 * Shows the account name, portrait and three order counts, plus entry points to order lists,
 * address, messages, settings, feedback and other screens. The counts are first shown from a
 * comma-separated string cached in shared preferences under "mmb_order_count". userOrderNum then
 * refreshes them; its Volley callbacks post to mHandler, whose case 38 writes the new counts to
 * the TextViews and back into the cache. onResume drives this every time the screen returns while
 * logged in, and resets the views and cache to zero when logged out. click demands a login first,
 * while clickWithoutLogin opens its screens regardless.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.raldevex.mmb_baselib.utils.SharedPreferenceUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.FeedbackAppActivity;
import com.velvotia.maibei._ui.buyer.activity.ProgressOfInquiryActivity;
import com.velvotia.maibei._ui.buyer.activity.PurchaseOrderActivity;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei._ui.more.SysSettingsActivity;
import com.velvotia.maibei._ui.pcenter.AddressActivity;
import com.velvotia.maibei._ui.pcenter.MessageActivity;
import com.velvotia.maibei._ui.pcenter.PCenterActivity;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.velvotia.maibei.jsonbean.buyer.OrderCountReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 买家中心
 */
public class MyOrdersFragment extends BaseFragment {
    // 登录请求码
    private static final int REQUEST_CODE_LOGIN_ORDER = 2;

    /**
     * navFlag is set only by the int constructor, and curFlag only from the "flag" argument in
     * onCreate. newInstance fills both from the same value, but a fragment rebuilt through the
     * no-argument constructor keeps only curFlag, because the system restores arguments but not
     * fields.
     */
    private int navFlag;
    private int curFlag;

    /**
     * These fields are null until ButterKnife.bind runs in onCreateView, and again after unbind.
     */
    @Bind(R.id.ll_after_service)
    LinearLayout ll_after_service;
    @Bind(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @Bind(R.id.b_tab_daifukuan_num)
    TextView b_tab_daifukuan_num;// 待付款
    @Bind(R.id.b_tab_daishouhuo_num)
    TextView b_tab_daishouhuo_num;// 待收货
    @Bind(R.id.b_tab_yiwancheng_num)
    TextView b_tab_yiwancheng_num;// 已完成
    @Bind(R.id.user_name)
    TextView user_name;// 用户名称
    @Bind(R.id.user_image)
    SimpleDraweeView user_image;// 用户头像

    /**
     * Every message first calls dismissLoadingDialog and then acts on what: 0 shows a server-error
     * toast and 38 shows and caches the counts. The 39 that userOrderNum posts for a non-"1"
     * result falls to default, so it only ends the dialog.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    TT.showShort(getActivity(), "服务器异常,请稍后再试...");
                    break;
                case 38:
                    // numList must hold at least three entries. Indexes 0, 1 and 2 fill the three
                    // count fields in the same order as the tabs' pageIndex values in click.
                    List<String> numList = ((OrderCountReturnBean) msg.obj).getNumList();
                    b_tab_daifukuan_num.setText(numList.get(0).toString());
                    b_tab_daishouhuo_num.setText(numList.get(1).toString());
                    b_tab_yiwancheng_num.setText(numList.get(2).toString());
                    // 订单数量信息用逗号分隔 0,0,0 代付款、待收货、已完成
                    String OrderCount = numList.get(0).toString() + ","
                            + numList.get(1).toString() + ","
                            + numList.get(2).toString();
                    // For example, numList ["2","0","5"] is stored as "2,0,5", which onResume
                    // later splits back into the three fields before the next refresh arrives.
                    SharedPreferenceUtil.getInstance(
                            MMBApplication.getInstance())
                            .putStringValue("mmb_order_count", OrderCount);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * param goes both into the constructor and into the arguments under "flag". Because arguments
     * are always set here, onCreate takes its bundle branch for instances built this way.
     */
    public static MyOrdersFragment newInstance(int param) {
        MyOrdersFragment fragment = new MyOrdersFragment(param);
        Bundle args = new Bundle();
        args.putInt("flag", param);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("ValidFragment")
    public MyOrdersFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MyOrdersFragment(int param) {
        super();
        navFlag = param;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The count request in the else branch runs only for an instance created without
        // arguments; curFlag is still 0 when it is logged there.
        Bundle bundle = getArguments();
        if (bundle != null) {
            curFlag = bundle.getInt("flag");
        } else {
            Logger.e("debug--->myorder: " + curFlag);

            userOrderNum();
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b_myorders, container, false);
        // Binding here comes before onResume writes to user_name and the count fields, since a
        // fragment's view is created before it resumes.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends the memberid from SystemInfo to the order-count endpoint through the base fragment's
     * request queue. It never touches views itself; each outcome becomes a message for mHandler.
     */
    private void userOrderNum() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        JsonBeanRequest<OrderCountReturnBean> userRequest = new JsonBeanRequest<>(
                InterfaceURL.userOrderNum, params, OrderCountReturnBean.class,
                new Response.Listener<OrderCountReturnBean>() {
                    @Override
                    public void onResponse(OrderCountReturnBean response) {
                        Message msg = new Message();
                        // Only the string "1" counts as success and carries the whole bean. Any
                        // other result posts 39 with the server's message text.
                        if (response.getResult().equals("1")) {
                            msg.what = 38;
                            msg.obj = response;
                        } else {
                            msg.what = 39;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.e(error.getMessage());
                // Network or parsing failures post 0, which the handler turns into the generic
                // error toast.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    @OnClick({R.id.header_more, R.id.ll_feedback})
    void clickWithoutLogin(View v) {
        switch (v.getId()) {
            case R.id.header_more: // 系统设置
                startActivity(new Intent(getActivity(), SysSettingsActivity.class));
                break;
            case R.id.ll_feedback: // 意见反馈
                startActivity(new Intent(getActivity(), FeedbackAppActivity.class));
                break;
            default:
                break;
        }
    }

    @OnClick({
            R.id.ll_after_service, R.id.user_image, R.id.user_name, R.id.b_tab_daifukuan,
            R.id.b_tab_daishouhuo, R.id.b_tab_yiwancheng, R.id.ll_my_address, R.id.header_messages
    })
    void click(View v) {
        // The login check comes first for every id. A logged-out tap on any of the eight views
        // therefore only opens LoginActivity with a plain startActivity, and no request code is
        // set.
        if (!SystemInfo.getInstance(MMBApplication.getInstance()).isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.header_messages: // 消息
                intent.setClass(getActivity(), MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.user_image:// 用户头像
                if (SystemInfo.getInstance(getActivity()).isLogin()) {
                    intent.setClass(getActivity(), PCenterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent4Login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent4Login, REQUEST_CODE_LOGIN_ORDER);
                }
                break;
            case R.id.user_name: // 会员昵称
                if (SystemInfo.getInstance(getActivity()).isLogin()) {
                    intent.setClass(getActivity(), PCenterActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent4Login = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent4Login, REQUEST_CODE_LOGIN_ORDER);
                }
                break;
            case R.id.b_tab_daifukuan: // 待付款
                // pageIndex values 0, 1 and 2 follow the same order as the three counts in numList
                // and in the cached string.
                intent.setClass(getActivity(), PurchaseOrderActivity.class);
                intent.putExtra("pageIndex", 0);
                startActivity(intent);
                break;
            case R.id.b_tab_daishouhuo: // 待收货
                intent.setClass(getActivity(), PurchaseOrderActivity.class);
                intent.putExtra("pageIndex", 1);
                startActivity(intent);
                break;
            case R.id.b_tab_yiwancheng: // 已完成
                intent.setClass(getActivity(), PurchaseOrderActivity.class);
                intent.putExtra("pageIndex", 2);
                startActivity(intent);
                break;
            case R.id.ll_my_address: //我的地址
                intent.setClass(getActivity(), AddressActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_after_service: // 售后服务
                intent.setClass(getActivity(), ProgressOfInquiryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    // 更新头像
    private void setPortrait() {
        // picPath must be non-null. For example, "/upload/a.jpg" is loaded as
        // ApplicationGlobal.appUrl followed by "/upload/a.jpg", while a path that already starts
        // with "http" is used unchanged.
        String picPath = SystemInfo.getInstance(MMBApplication.getInstance()).getPicPath();
        // 相对路径拼接应用地址
        if (!picPath.startsWith("http") && !picPath.startsWith("https")) {
            user_image.setImageURI(Uri.parse(ApplicationGlobal.appUrl + picPath));
        } else {
            user_image.setImageURI(Uri.parse(picPath));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same title string, so the two calls
        // pair up for one page.
        MobclickAgent.onPageStart(getResources().getString(R.string.title_myorders)); // 统计页面
        if (SystemInfo.getInstance(getActivity()).isLogin()) {
            user_name.setText(SystemInfo.getInstance(getActivity()).getAccount());// 用户名称
            setPortrait();
            // The default "0,0,0" covers a missing value. A cached "3,1,0" splits into three parts
            // that show at once, and userOrderNum then replaces them with fresh counts.
            String[] numArray = SharedPreferenceUtil.getInstance(MMBApplication.getInstance().getApplicationContext())
                    .getStringValue("mmb_order_count", "0,0,0").split(",");
            b_tab_daifukuan_num.setText(numArray[0]);
            b_tab_daishouhuo_num.setText(numArray[1]);
            b_tab_yiwancheng_num.setText(numArray[2]);

            // The counts are requested again on every resume while logged in, not just once per
            // fragment.
            userOrderNum();
        } else {// 未登录
            // When logged out, the fragment shows fixed prompt text, zero counts and an empty
            // portrait URI. It also overwrites the cache with "0,0,0", so a later login starts
            // from zeros until its first refresh arrives.
            user_name.setText("登录/注册");
            b_tab_daifukuan_num.setText("0");
            b_tab_daishouhuo_num.setText("0");
            b_tab_yiwancheng_num.setText("0");
            // 会员头像
            user_image.setImageURI(Uri.parse(""));
            SharedPreferenceUtil
                    .getInstance(MMBApplication.getInstance().getApplicationContext())
                    .putStringValue("mmb_order_count", "0,0,0");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.title_myorders)); // 统计页面
    }

}
