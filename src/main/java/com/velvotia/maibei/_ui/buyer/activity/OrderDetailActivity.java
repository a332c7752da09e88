/*
 * Shows one buyer order that arrives through the starting intent, with a status index that picks
 * one of three titles: awaiting payment, awaiting receipt or completed. onCreate reads the order,
 * sets the title and calls initView, which sets the total and the two buttons' text, visibility
 * and enabled state for that status, then fills the list with a header row and an adapter. The
 * buttons lead to the pay screen, a confirm-receipt dialog or an expedite request. Both network
 * calls report through mHandler, which dismisses the loading dialog and shows the server message.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.PurchasingOrderDetailAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItem;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItemListBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 采购端 订单详情页面
 */
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.pending_payment_recycler)
    XRecyclerView pending_payment_recycler;
    @Bind(R.id.order_detail_btn1)
    Button order_detail_btn1;
    @Bind(R.id.order_detail_btn2)
    Button order_detail_btn2;
    @Bind(R.id.order_detail_total)
    TextView order_detail_total;
    /**
     * Index into statusArr and the key for the buttons' behaviour; it must stay within 0..2
     * because the title lookup indexes the array with it directly.
     */
    private int orderStatus = 0;
    /**
     * Titles by status index: 0 awaiting payment, 1 awaiting receipt, 2 completed; the list header
     * shows the same text.
     */
    private String[] statusArr = {"待付款", "待收货", "已完成"};
    /**
     * Several steps read entry 0 for the order id, the seller member id, the creation date and the
     * company name, so the list must hold at least one item.
     */
    private List<CmallOrderItem> items;
    private PurchasingOrderDetailAdapter mAdapter;
    private CmallOrderItemListBean cmallOrderItemListBean;
    private CommonDialog confirmDialog;

    public OrderDetailActivity() {
        // Sets the inherited swipe-back flag before onCreate runs.
        IS_NEED_SWIPE_BACK = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_payment_detail);
        ButterKnife.bind(this);
        // A missing "status" extra falls back to 0, which shows the payment layout.
        orderStatus = getIntent().getIntExtra("status", 0);
        // The order arrives serialized under "data"; every value shown on this screen comes from
        // this object, and nothing is fetched for display.
        cmallOrderItemListBean = (CmallOrderItemListBean) getIntent().getSerializableExtra("data");
        items = cmallOrderItemListBean.getItem();
        // A status outside 0..2 throws here, before any view is set up.
        String headerNameStr = statusArr[orderStatus];
        setHeaderName(headerNameStr, null, true);
        // initView reads orderStatus, cmallOrderItemListBean and items, so it must run after they
        // are set above.
        initView();
    }

    @OnClick({R.id.order_detail_btn1, R.id.order_detail_btn2})
    void click(View view) {
        switch (view.getId()) {
            case R.id.order_detail_btn1://催货
                // The expedite request is keyed by the first item's member id and the order
                // serial, not by the signed-in member.
                String memberid = items.get(0).getMemberId().toString();
                String orderSerial = cmallOrderItemListBean.getSerial();
                expediting(memberid, orderSerial);
                break;
            case R.id.order_detail_btn2://付款 / 确认收货
                // Status 0 opens the offline pay screen with the total price and the first item's
                // order id under request code 1, and status 1 asks for confirmation first. Other
                // statuses never get here, because initView hides this button for them.
                if (orderStatus == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, PayOfflineActivity.class);
                    intent.putExtra("price", cmallOrderItemListBean.getTotalPrice().toString());
                    intent.putExtra("orderId", cmallOrderItemListBean.getItem().get(0).getOrderId().toString());
                    startActivityForResult(intent, 1);
                } else if (orderStatus == 1) {
                    // A new dialog is built on each tap; it is kept in the field so the cancel
                    // listener can dismiss it.
                    confirmDialog = new CommonDialog(this);
                    confirmDialog.setDialogContent("确认收货", "是否确认收货？", "确认收货", "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//确认收货
                                    String orderid = cmallOrderItemListBean.getItem().get(0).getOrderId().toString();
                                    String sellerMemberId = cmallOrderItemListBean.getItem().get(0).getMemberId().toString();
                                    // Both ids are read at tap time from the first item: its order
                                    // id, and its member id sent as the seller.
                                    confirmReceive(orderid, sellerMemberId);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            }
                    );
                    confirmDialog.show();
                }
                break;
        }
    }

    private void initView() {
        // Status 0 hides the expedite button and shows only the pay button, with the pending
        // total.
        if (orderStatus == 0) {
            order_detail_total.setText("待付款总计: ¥" + cmallOrderItemListBean.getTotalPrice().toString());
            order_detail_btn2.setText("付款");
            order_detail_btn1.setVisibility(View.GONE);
            order_detail_btn2.setVisibility(View.VISIBLE);
        } else if (orderStatus == 1) {//待收货,要判断按钮是否显示
            order_detail_btn2.setVisibility(View.VISIBLE);
            order_detail_total.setText("订单总额: ¥" + cmallOrderItemListBean.getTotalPrice().toString());
            order_detail_btn2.setText("确认收货");
            //设置发货完成之后确认收货按钮可点击，否则灰色
            if (cmallOrderItemListBean.isShippedCompleted()) {
                // Before shipping completes, the confirm button stays visible but disabled, so
                // click never receives it.
                order_detail_btn2.setEnabled(true);
            }else {
                order_detail_btn2.setEnabled(false);
            }
            order_detail_btn1.setText("催货");
            // "催货"按钮：订单生成后经过的天数大于(发货周期 - 10)时才显示
            // The first item that is due shows it and ends the loop, so a later one cannot hide it.
            for (int i = 0; i < items.size(); i++) {
                CmallOrderItem item = items.get(i);
                // Example: an item with a delivery cycle of 30 that was created 25 days ago gives
                // 25 > 20 and shows the button. One created 15 days ago gives 15 > 20, false, and
                // hides the button unless a later item is due. With no items, the button keeps its
                // layout visibility.
                if (DateUtil.daysAfterNow(item.getCreateDate()) > (item.getDeliver() - 10)) {
                    if (order_detail_btn1.getVisibility() == View.GONE) {
                        order_detail_btn1.setVisibility(View.VISIBLE);
                    }
                    break;
                }else {
                    if (order_detail_btn1.getVisibility() == View.VISIBLE) {
                        order_detail_btn1.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Any other status shows only the order total and hides both buttons.
            order_detail_total.setText("订单总额: ¥" + cmallOrderItemListBean.getTotalPrice().toString());
            order_detail_btn2.setVisibility(View.GONE);
            order_detail_btn1.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        pending_payment_recycler.setLayoutManager(layoutManager);
        pending_payment_recycler.setRefreshProgressStyle(22);
        pending_payment_recycler.setLaodingMoreProgressStyle(7);
        pending_payment_recycler.setArrowImageView(R.drawable.icon_font_downgrey);
        // Pull-to-refresh and load-more both end at once, because the list only shows the items
        // passed in and has nothing to reload or page in.
        pending_payment_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pending_payment_recycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                pending_payment_recycler.loadMoreComplete();
            }
        });

        //加载HeaderView
        View header = LayoutInflater.from(this).inflate(R.layout.view_header_purchase_order, (ViewGroup) findViewById(android.R.id.content), false);

        // The header is inflated against the content view only for its layout params, without
        // being attached, then added above the rows. It shows the serial, the first item's
        // creation time, the first item's member name masked by hideCompanyName, and the status
        // title.
        pending_payment_recycler.addHeaderView(header);
        ((TextView) header.findViewById(R.id.order_detail_header_serial)).setText(cmallOrderItemListBean.getSerial());
        ((TextView) header.findViewById(R.id.order_detail_header_time)).setText(DateUtil.formatDatetime(items.get(0).getCreateDate()));
        ((TextView) header.findViewById(R.id.order_detail_header_company)).setText(StringUtil.hideCompanyName(items.get(0).getMemberName()));
        ((TextView) header.findViewById(R.id.order_detail_header_status)).setText(statusArr[orderStatus]);

        // The adapter holds the activity only through a weak reference and receives the same
        // mHandler and status this screen uses.
        mAdapter = new PurchasingOrderDetailAdapter(new WeakReference<>(this), mHandler, items, orderStatus);
        pending_payment_recycler.setAdapter(mAdapter);
    }

    /**
     * Receives the results of both requests. Each message first dismisses the loading dialog, so
     * even code 0 clears it. Codes 513 to 516 carry the server's msg text in obj.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                // Code 0 comes from a Volley error in either request; it shows no toast and only
                // dismisses the dialog, as above.
                case 0:
                    break;
                case 513://确认收货成功
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    // A confirmed receipt closes this screen after the toast.
                    finish();
                    break;
                case 514://确认收货失败
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 515://催货成功
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 516://催货失败
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 采购商确认收货
     */
    private void confirmReceive(String orderid, String sellerMemberId) {
        Map<String, String> params = new HashMap<String, String>();
        // The buyer is the signed-in member from SystemInfo, and the seller is the id passed in.
        params.put("memberid", SystemInfo.getInstance(this).getMemberid());
        params.put("sellerMemberId", sellerMemberId);
        params.put("orderid", orderid);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(InterfaceURL.confirmReceive, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message msg = new Message();
                // A result of "1" counts as success; any other result is shown as a failure, with
                // the server's message.
                if (response.getResult().equals("1")) {
                    msg.what = 513;
                    msg.obj = response.getMsg();
                } else {
                    msg.what = 514;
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
     * 催货
     */
    private void expediting(String memberid, String orderSerial) {
        // Shown before the request is queued; mHandler dismisses it on every outcome, including
        // code 0 on error.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", memberid);
        params.put("source", "0");
        params.put("iOSType", "");
        params.put("orderSerial", orderSerial);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(InterfaceURL.expediting, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message msg = new Message();
                // Same rule as confirmReceive: "1" maps to 515, and anything else maps to 516.
                if (response.getResult().equals("1")) {
                    msg.what = 515;
                    msg.obj = response.getMsg();
                } else {
                    msg.what = 516;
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

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are both keyed by the title so the analytics library can pair them;
        // onPause ends the same page name.
        MobclickAgent.onPageStart(getTitle().toString()); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }

}
