/*
 * Shows the user's name, portrait and three quote counts on a header, and opens settings,
 * messages, the personal center or the quote pages on tap. On each resume a logged-in user first
 * sees counts from a cached comma-separated preference. A server request then runs, and its Volley
 * callbacks post a Message to mHandler on the view thread. mHandler writes the fresh counts into
 * the three labels and the cache. When logged out, the labels and the cache are reset to zeros,
 * and click sends any tap to the login screen.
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
import com.velvotia.maibei._ui.buyer.activity.QuoteCustomActivity;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei._ui.more.SysSettingsActivity;
import com.velvotia.maibei._ui.pcenter.MessageActivity;
import com.velvotia.maibei._ui.pcenter.PCenterActivity;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.velvotia.maibei.jsonbean.buyer.CmallQuoteListResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleasingCenterFragment extends BaseFragment {

    /**
     * The three count labels match indexes 0, 1 and 2 of both the cached string and the server's
     * quote list.
     */
    @Bind(R.id.b_tab_baojiazhong_num)
    TextView b_tab_baojiazhong_num;

    @Bind(R.id.b_tab_yibaojia_num)
    TextView b_tab_yibaojia_num;

    @Bind(R.id.b_tab_liubiao_num)
    TextView b_tab_liubiao_num;

    @Bind(R.id.user_name)
    TextView user_name;

    @Bind(R.id.user_image)
    SimpleDraweeView user_image;

    /**
     * navFlag is set only by the one-argument constructor, while curFlag comes from the "flag"
     * argument in onCreate. The system rebuilds a fragment through the no-argument constructor and
     * restores its arguments, so after that only curFlag keeps the value.
     */
    private int navFlag;
    private int curFlag;

    /**
     * Request code passed with the login screen to startActivityForResult.
     */
    private static final int REQUEST_CODE_LOGIN_RELEASING = 2;

    /**
     * The flag goes to both the constructor and the arguments bundle, so it lives on in curFlag
     * when the fragment is recreated.
     */
    public static ReleasingCenterFragment newInstance(int flag) {

        ReleasingCenterFragment fragment = new ReleasingCenterFragment(flag);

        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The no-argument constructor is needed for the system to recreate the fragment.
     */
    @SuppressLint("ValidFragment")
    public ReleasingCenterFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public ReleasingCenterFragment(int flag) {
        super();
        this.navFlag = flag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // getArguments is null when the fragment was made directly rather than through
        // newInstance, and curFlag then stays 0.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            curFlag = bundle.getInt("flag");
        }

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b_bargain, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking starts here and is closed in onPause with the same title string, so each
        // visit counts as one page view.
        MobclickAgent.onPageStart(getResources().getString(R.string.title_bargain)); //统计页面

        if (SystemInfo.getInstance(getActivity()).isLogin()) {
            user_name.setText(SystemInfo.getInstance(getActivity()).getAccount());
            setPortrait();

            // The cached value must hold three comma-separated parts, as every write in this class
            // stores. For example "5,2,1" splits to labels 5, 2 and 1, and "0,0,0" is used before
            // any write.
            String counts = SharedPreferenceUtil.getInstance(getActivity()).getStringValue("mmb_quote_count", "0,0,0");
            String[] countArray = counts.split(",");
            b_tab_baojiazhong_num.setText(countArray[0]);
            b_tab_yibaojia_num.setText(countArray[1]);
            b_tab_liubiao_num.setText(countArray[2]);

            // The cached counts stay on screen until this asynchronous request's reply reaches
            // mHandler.
            quoteListCount();


        } else {
            user_name.setText("登录/注册");
            b_tab_baojiazhong_num.setText("0");
            b_tab_yibaojia_num.setText("0");
            b_tab_liubiao_num.setText("0");
            // Parsing an empty string gives an empty URI, which clears the portrait.
            user_image.setImageURI(Uri.parse(""));

            // Resetting the cache means the next login shows zeros rather than an earlier
            // account's counts until the server replies.
            SharedPreferenceUtil.getInstance(getActivity()).putStringValue("mmb_quote_count", "0,0,0");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.title_bargain));
    }

    /**
     * A path that starts with "http" is used as given; any other is joined after
     * ApplicationGlobal.appUrl, so "/img/a.jpg" becomes appUrl followed by "/img/a.jpg".
     */
    private void setPortrait() {
        String portraitPath = SystemInfo.getInstance(MMBApplication.getInstance()).getPicPath();
        if (portraitPath.startsWith("http") || portraitPath.startsWith("https")) {
            user_image.setImageURI(Uri.parse(portraitPath));
        } else {
            user_image.setImageURI(Uri.parse(ApplicationGlobal.appUrl + portraitPath));
        }
    }

    /**
     * Sends the member id to InterfaceURL.quoteCount and turns the reply into a
     * CmallQuoteListResultBean.
     */
    private void quoteListCount() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());

        JsonBeanRequest<CmallQuoteListResultBean> userRequest = new JsonBeanRequest<CmallQuoteListResultBean>(
                InterfaceURL.quoteCount, params, CmallQuoteListResultBean.class, new Response.Listener<CmallQuoteListResultBean>() {
            @Override
            public void onResponse(CmallQuoteListResultBean response) {
                // Result "1" posts what 38 with the bean, any other result posts 39 with the
                // server's message, and a network error posts 0. mHandler has cases only for 38
                // and 0.
                Message msg = new Message();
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
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * A Handler made with no arguments takes the Looper of the thread that creates the fragment,
     * so handleMessage runs there and can update the labels.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog is dismissed for every message, whichever case follows.
            dismissLoadingDialog();
            switch (msg.what) {
                case 38:
                    // Uses the first three list entries, in order. A list of [4, 0, 7] sets the
                    // labels to 4, 0 and 7 and caches "4,0,7" for the next resume.
                    CmallQuoteListResultBean response = (CmallQuoteListResultBean) msg.obj;
                    List<Object> quoteList = response.getQuoteList();
                    b_tab_baojiazhong_num.setText(quoteList.get(0).toString());
                    b_tab_yibaojia_num.setText(quoteList.get(1).toString());
                    b_tab_liubiao_num.setText(quoteList.get(2).toString());

                    String quoteCounts = quoteList.get(0).toString() + "," + quoteList.get(1).toString() + "," + quoteList.get(2).toString();
                    // The application context is used for this write because the message may
                    // arrive after the fragment has left its activity.
                    SharedPreferenceUtil.getInstance(MMBApplication.getInstance().getApplicationContext()).putStringValue("mmb_quote_count", quoteCounts);
                    break;
                case 0:
                    TT.showShort(getActivity(), "服务器异常,请稍后再试...");
                    break;
            }
        }
    };

    /**
     * Every tap first checks the login state; a logged-out user gets the plain login screen here,
     * with no request code.
     */
    @OnClick({R.id.header_more, R.id.header_messages, R.id.b_tab_baojiazhong, R.id.b_tab_yibaojia, R.id.b_tab_liubiao,
            R.id.user_name, R.id.user_image})
    void click(View v) {
        if (SystemInfo.getInstance(MMBApplication.getInstance()).isLogin()) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.header_more:
                    intent.setClass(getActivity(), SysSettingsActivity.class);
                    startActivity(intent);
                    break;

                case R.id.header_messages:
                    intent.setClass(getActivity(), MessageActivity.class);
                    startActivity(intent);
                    break;

                case R.id.user_image:
                    if (SystemInfo.getInstance(getActivity()).isLogin()) {
                        startActivity(new Intent(getActivity(), PCenterActivity.class));
                    } else {
                        Intent intent4Login = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent4Login, REQUEST_CODE_LOGIN_RELEASING);
                    }
                    break;

                case R.id.user_name:
                    if (SystemInfo.getInstance(getActivity()).isLogin()) {
                        startActivity(new Intent(getActivity(), PCenterActivity.class));
                    } else {
                        Intent intent4Login = new Intent(getActivity(), LoginActivity.class);
                        startActivityForResult(intent4Login, REQUEST_CODE_LOGIN_RELEASING);
                    }
                    break;

                // The three tabs open the same activity and differ only in the pageIndex extra, 0,
                // 1 or 2, in the same order as the count labels.
                case R.id.b_tab_baojiazhong:
                    intent.putExtra("pageIndex", 0);
                    intent.setClass(getActivity(), QuoteCustomActivity.class);
                    startActivity(intent);
                    break;

                case R.id.b_tab_yibaojia:
                    intent.putExtra("pageIndex", 1);
                    intent.setClass(getActivity(), QuoteCustomActivity.class);
                    startActivity(intent);
                    break;

                case R.id.b_tab_liubiao:
                    intent.putExtra("pageIndex", 2);
                    intent.setClass(getActivity(), QuoteCustomActivity.class);
                    startActivity(intent);
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
