/*
 * Shows one order to the seller: a header with the creation time and a status label, a list of the
 * order's items, and a bottom bar with a payment summary. The order bean and a status code arrive
 * as intent extras, and initListView builds the whole screen from them once in onCreate. The
 * status code picks the header and bottom texts and is also sent as a parameter of the confirm
 * request. The bottom button's click posts that request, and its result returns through mHandler,
 * which dismisses the loading dialog and either shows a toast and closes the screen or shows the
 * server message.
 */
package com.velvotia.maibei._ui.seller.order;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallOrderItemExtSellerBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

//订单详情
public class SellerOrderDetailActivity extends BaseActivity {

    /**
     * Item list; the order header is added as its header view, and pull refresh and load more are
     * turned off.
     */
    @Bind(R.id.seller_order_detail_list)
    XRecyclerView mRecycler;


    /**
     * Summary text whose content depends on status, e.g. paid amount over total.
     */
    @Bind(R.id.seller_order_detail_buttom_text)
    TextView seller_order_detail_buttom_text;//底部文字
    /**
     * Each of the four known statuses hides this button; for any other value it keeps its layout
     * visibility.
     */
    @Bind(R.id.seller_order_detail_buttom_btn)
    TextView seller_order_detail_buttom_btn;//底部按钮

    private SellerOrderDetailListAdapter mAdapter;
    /**
     * Read from the "data" extra; initListView dereferences it, so it must be present.
     */
    private CmallOrderItemExtSellerBean cmallOrderItemExtBean;
    /**
     * Code from the "status" extra, defaulting to 0 when absent; 0 to 3 select the header and
     * bottom texts.
     */
    private int status;

    public SellerOrderDetailActivity() {
        this.IS_NEED_SWIPE_BACK = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_order_detail);
        // Fields must be bound after setContentView and before initListView, which uses them.
        ButterKnife.bind(this);

        setHeaderName(R.string.title_orderDetail,null,true);

        // Both extras must be read before initListView, which builds every view from them.
        cmallOrderItemExtBean = (CmallOrderItemExtSellerBean) getIntent().getSerializableExtra("data");
        status = getIntent().getIntExtra("status",0);

        initListView();

    }

    private void initListView() {
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.scrollToPosition(0);
        mRecycler.setLayoutManager(linearLayoutManager);
        //设置刷新样式
        mRecycler.setRefreshProgressStyle(22);
        mRecycler.setLaodingMoreProgressStyle(7);
        mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);
        // With both features off, the listener below only ends any refresh or load at once.
        mRecycler.setPullRefreshEnabled(false);
        mRecycler.setLoadingMoreEnabled(false);

        mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {//刷新
                mRecycler.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mRecycler.loadMoreComplete();

            }
        });

        //添加头部View
        View header = LayoutInflater.from(this).inflate(R.layout.view_header_seller_order_detail, (ViewGroup) findViewById(android.R.id.content), false);
        mRecycler.addHeaderView(header);
        TextView order_header_time = (TextView) header.findViewById(R.id.order_header_time);
        TextView order_header_status = (TextView) header.findViewById(R.id.order_header_status);

        order_header_time.setText(DateUtil.formatDatetime(cmallOrderItemExtBean.getCreatedate()));

        // Header and bottom texts by status; for status 2 with a first payment of 200, a second of
        // 300 and a total of 1000, the bottom shows ￥500/￥1000.
        if (status==0){//待收款
            order_header_status.setText("待收款");
            seller_order_detail_buttom_text.setText("待收款：￥"+cmallOrderItemExtBean.getItemsSellerTotal().toString());
            seller_order_detail_buttom_btn.setVisibility(View.GONE);
        }else if (status==1){//首期款待确认
            order_header_status.setText("首期款待确认");
            seller_order_detail_buttom_text.setText("付款情况：￥"+cmallOrderItemExtBean.getBeginamount()+"/￥"+cmallOrderItemExtBean.getItemsSellerTotal().toString());
            seller_order_detail_buttom_btn.setVisibility(View.GONE);
        }else if (status==2){//二期款待确认
            order_header_status.setText("二期款待确认");
            seller_order_detail_buttom_text.setText("付款情况：￥"+cmallOrderItemExtBean.getSecondAmount().add(cmallOrderItemExtBean.getBeginamount())+"/￥"+cmallOrderItemExtBean.getItemsSellerTotal().toString());
            seller_order_detail_buttom_btn.setVisibility(View.GONE);
        }else if (status==3){//款清
            order_header_status.setText("款清");
            seller_order_detail_buttom_text.setText("订单总额：￥"+cmallOrderItemExtBean.getItemsSellerTotal().toString());
            seller_order_detail_buttom_btn.setVisibility(View.GONE);
        }

        //列表数据
        mAdapter = new SellerOrderDetailListAdapter(new WeakReference<Context>(this), mHandler, cmallOrderItemExtBean.getItem(), status);
        mRecycler.setAdapter(mAdapter);
    }


    /**
     * Created with the constructing thread's looper, so on the main thread; every message,
     * including what 0 from a network error, dismisses the loading dialog first.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 128:
                    TT.showShort(MMBApplication.getInstance(), "确认收款成功");
                    finish();
                    break;
                case 129:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Sends the confirm request; the result comes back through mHandler. Uses the first item's
     * order id as orderid, so an empty item list throws here.
     */
    private void customOrderListConfirmPos(){//确认POS待付款
        showLoadingDialog();

        Map<String ,String> params=new HashMap();
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        params.put("orderid", cmallOrderItemExtBean.getItem().get(0).getOrderId().toString());
        // The status code goes up under the "rescource" key.
        params.put("rescource", status+"");

        JsonBeanRequest<BaseBean> userRequest=new
                JsonBeanRequest<BaseBean>(
                InterfaceURL.customOrderListConfirmPos,
                params,
                BaseBean.class,
                new Response.Listener<BaseBean>(){

                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        // Only a result of "1" counts as success (128); anything else sends the
                        // server message as 129.
                        if (response.getResult().equals("1")) {
                            msg.what = 128;
                            msg.obj = response;
                        } else {
                            msg.what = 129;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error sends what 0, which only dismisses the dialog and shows no
                // toast.
                mHandler.sendEmptyMessage(0);
            }
        });

        addToRequestQueue(userRequest);
    }

    @OnClick({R.id.seller_order_detail_buttom_btn})
    void click(View v){
        switch (v.getId()){
            case R.id.seller_order_detail_buttom_btn://底部按钮
                customOrderListConfirmPos();
                break;
            default:
                break;
        }
    }

    /**
     * Page start and end both use the window title, so the analytics pair matches between onResume
     * and onPause.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }


    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }




}
