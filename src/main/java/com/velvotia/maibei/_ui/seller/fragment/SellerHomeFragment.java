/*
 * Shows the seller's home screen: the account name, the avatar, a two-column grid of six daily
 * sales figures, and links to the message, profile, quote-manager and order screens.
 * onActivityCreated fills the grid with zero placeholders in initUI and then calls getSellerData.
 * The Volley listeners of getSellerData turn the reply into a Message for mHandler, which rebuilds
 * dataBeanList in the same six-row order and notifies mAdapter. onResume reloads the avatar each
 * time, and onResume and onPause mark the start and end of the analytics page.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.activity.SellerMessageActivity;
import com.velvotia.maibei._ui.seller.activity.SellerPCenterActivity;
import com.velvotia.maibei._ui.seller.adapter.UserDataGridAdapter;
import com.velvotia.maibei._ui.seller.order.SellerOrderListMain;
import com.velvotia.maibei._ui.seller.quotemanager.QuoteManagerActivity;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.velvotia.maibei.jsonbean.seller.seller_home.SellerDataReturnBean;
import com.velvotia.maibei.jsonbean.seller.seller_home.UserDataBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerHomeFragment extends BaseFragment {

    /**
     * Built in initUI over dataBeanList. The handler edits that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private UserDataGridAdapter mAdapter;

    @Bind(R.id.user_company)
    TextView user_company;
    @Bind(R.id.seller_home_num_list)
    RecyclerView seller_home_num_list;
    @Bind(R.id.seller_home_quotemanager)
    LinearLayout seller_home_quotemanager;
    @Bind(R.id.seller_home_trade)
    LinearLayout seller_home_trade;
    @Bind(R.id.user_image)
    SimpleDraweeView user_image;
    /**
     * Holds six entries after initUI and after each successful reply. The grid cells follow this
     * order.
     */
    private List<UserDataBean> dataBeanList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seller_home, container, false);
        // Must run before onActivityCreated uses user_company and seller_home_num_list, which are
        // null until it runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_seller_home, null, false);
        user_company.setText(SystemInfo.getInstance(getActivity()).getAccount());
        // initUI must run before the request goes out, because the handler calls
        // mAdapter.notifyDataSetChanged and only initUI creates mAdapter.
        initUI();
        getSellerData();
    }

    private void initUI() {
        // Two columns, so the six figures show as three rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        seller_home_num_list.setLayoutManager(gridLayoutManager);

        // Clearing first keeps the list at six entries if onActivityCreated runs again on the same
        // instance.
        dataBeanList.clear();
        dataBeanList.add(new UserDataBean("今日报价单数", BigDecimal.ZERO));
        dataBeanList.add(new UserDataBean("今日中标单数", BigDecimal.ZERO));
        dataBeanList.add(new UserDataBean("实际成交单数", BigDecimal.ZERO));
        dataBeanList.add(new UserDataBean("实际成交金额", BigDecimal.ZERO));
        dataBeanList.add(new UserDataBean("待付款", BigDecimal.ZERO));
        dataBeanList.add(new UserDataBean("待发货", BigDecimal.ZERO));

        mAdapter = new UserDataGridAdapter(getActivity(), dataBeanList);

        seller_home_num_list.setAdapter(mAdapter);
    }

    @OnClick(
            {
                    R.id.header_messages,
                    R.id.user_image,
                    R.id.seller_home_quotemanager,
                    R.id.seller_home_trade
            })
    void click(View v) {
        switch (v.getId()) {
            case R.id.user_image:
                startActivity(new Intent(getActivity(), SellerPCenterActivity.class));
                break;
            case R.id.header_messages:
                startActivity(new Intent(getActivity(), SellerMessageActivity.class));
                break;
            case R.id.seller_home_quotemanager:
                startActivity(new Intent(getActivity(), QuoteManagerActivity.class));
                break;
            case R.id.seller_home_trade:
                startActivity(new Intent(getActivity(), SellerOrderListMain.class));
                break;
        }
    }


    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * creates the fragment. The network listeners post here and never touch views themselves.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message closes the loading dialog before its code is checked.
            dismissLoadingDialog();
            // Code 33 carries a SellerDataReturnBean in obj and 0 comes from the error listener.
            // Code 34 matches no case, so for it only the dismiss above takes effect.
            switch (msg.what) {
                case 33:
                    SellerDataReturnBean bean = (SellerDataReturnBean) msg.obj;
                    // Map.get returns null for a missing key. The matching UserDataBean then holds
                    // null, not zero.
                    Map<String, BigDecimal> resultMap = bean.getResultMap();
                    // Rebuilt in the same order as initUI, so each label keeps its place in the
                    // grid.
                    dataBeanList.clear();
                    dataBeanList.add(new UserDataBean("今日报价单数", resultMap.get("sellerQuoteNumForToday")));
                    dataBeanList.add(new UserDataBean("今日中标单数", resultMap.get("sellerOrderSalerNumForToday")));
                    dataBeanList.add(new UserDataBean("实际成交单数", resultMap.get("sellerTrueDealNumForToday")));
                    dataBeanList.add(new UserDataBean("实际成交金额", resultMap.get("sellerTrueDealTotalForToday")));
                    dataBeanList.add(new UserDataBean("待付款", resultMap.get("watingPayNum")));
                    dataBeanList.add(new UserDataBean("待发货", resultMap.get("waitingSendNum")));
                    mAdapter.notifyDataSetChanged();
                    break;
                case 0:
                    TT.showShort(getActivity(), "服务器异常，请稍候再试。");
                    break;
            }
        }
    };

    /**
     * Posts memberid to the getSellerData endpoint. Both listeners only build Messages, and
     * mHandler does all the view work.
     */
    private void getSellerData() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        JsonBeanRequest<SellerDataReturnBean> userRequest = new JsonBeanRequest<>(
                InterfaceURL.getSellerData,
                params,
                SellerDataReturnBean.class,
                new Response.Listener<SellerDataReturnBean>() {
                    @Override
                    public void onResponse(SellerDataReturnBean response) {
                        Message msg = new Message();
                        // A result of "1" means success and the whole bean goes to the handler.
                        // Any other result sends the server's getMsg text with code 34.
                        if (response.getResult().equals("1")) {
                            msg.what = 33;
                            msg.obj = response;
                        } else {
                            msg.what = 34;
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
        // The request runs asynchronously, so onActivityCreated returns first and the zero
        // placeholders show until the reply is handled.
        addToRequestQueue(userRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("卖家首页");
        // Rebuilt on every resume from appUrl plus the picture path that SystemInfo holds at that
        // moment, so the avatar follows any change to that path.
        String picPath = ApplicationGlobal.appUrl + SystemInfo.getInstance(MMBApplication.getInstance()).getPicPath();
        user_image.setImageURI(Uri.parse(picPath));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page that onResume started under the same name.
        MobclickAgent.onPageEnd("卖家首页");
    }


}
