/*
 * Sends a seller's quote application as two independent POST requests and closes the screen once
 * both report success: one request records the application text and one adds the seller as a quote
 * supplier. onCreate reads the inquiry item or quote item, the prefilled text, the company and the
 * quote id from the Intent. click() queues whichever requests have not yet succeeded. Each Volley
 * callback turns its outcome into a Message code for mHandler, which updates the two completion
 * flags and shows a toast. Those flags are the only state shared between the callbacks and the
 * retry logic.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryItem;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteItem;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ApplyQuoteActivity extends BaseActivity {

    @Bind(R.id.apply_quote_time)
    TextView apply_quote_time;
    @Bind(R.id.apply_quote_content)
    EditText apply_quote_content;
    @Bind(R.id.apply_quote_btn_commit)
    Button apply_quote_btn_commit;

    /**
     * Each request reads exactly one of these two sources: the inquiry item when it is present and
     * the quote item is absent, otherwise the quote item.
     */
    private CmallInquiryItem cmallInquiryItem;
    private CmallInquiryQuoteItem cmallInquiryQuoteItem;
    private String content;
    private String company;
    private String quoteid;
    private String inquiryItemId;

    /**
     * Set to true by a success message, reset to false by a failure message, and read by click()
     * to skip a request that already succeeded.
     */
    private boolean applyQuoteCompleted = false;
    private boolean createQuoteItemCompleted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_quote);
        ButterKnife.bind(this);
        setHeaderName("填写申请", null, true);

        // Either extra may be missing, which gives null; the request builders choose their source
        // by which of the two is non-null.
        cmallInquiryItem = (CmallInquiryItem) getIntent().getSerializableExtra("data1");
        cmallInquiryQuoteItem = (CmallInquiryQuoteItem) getIntent().getSerializableExtra("data2");
        // The prefilled text shown in the editable field; whatever the user leaves there is sent
        // as applicationcontent.
        content = getIntent().getStringExtra("content");
        company = getIntent().getStringExtra("company");
        quoteid = getIntent().getStringExtra("quoteid");
        apply_quote_content.setText(content);
        // The time is read once when the screen opens and is only displayed; neither request sends
        // it.
        apply_quote_time.setText("申请时间：" + DateUtil.currentDatetime());
    }

    /**
     * 提交产品申请
     */
    private void productApplication() {
        // Identity and contact fields come from the stored login info, the text comes from the
        // editable field at the moment of sending, and the product fields come from the chosen
        // inquiry source.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        params.put("loginname", SystemInfo.getInstance(MMBApplication.getInstance()).getAccount());
        params.put("company", company);
        params.put("linktel", SystemInfo.getInstance(MMBApplication.getInstance()).getPhone());
        params.put("applicationcontent", apply_quote_content.getText().toString());
        // When both sources are non-null the quote item wins, because this branch requires the
        // quote item to be null. Null model, spec or voltage values are sent as empty strings.
        if (cmallInquiryItem != null && cmallInquiryQuoteItem == null) {
            params.put("inquiryid", cmallInquiryItem.getInquiryId().toString());
            params.put("productmodel", cmallInquiryItem.getInquiryModel() == null ? "" : cmallInquiryItem.getInquiryModel());
            params.put("productspec", cmallInquiryItem.getInquirySpec() == null ? "" : cmallInquiryItem.getInquirySpec());
            params.put("productvoltage", cmallInquiryItem.getInquiryVoltage() == null ? "" : cmallInquiryItem.getInquiryVoltage());
        } else {
            params.put("inquiryid", cmallInquiryQuoteItem.getInquiryId().toString());
            params.put("productmodel", cmallInquiryQuoteItem.getInqueryModel() == null ? "" : cmallInquiryQuoteItem.getInqueryModel());
            params.put("productspec", cmallInquiryQuoteItem.getInquerySpec() == null ? "" : cmallInquiryQuoteItem.getInquerySpec());
            params.put("productvoltage", cmallInquiryQuoteItem.getInqueryVoltage() == null ? "" : cmallInquiryQuoteItem.getInqueryVoltage());
        }


        String url = InterfaceURL.productApplication;
        JsonBeanRequest<BaseBean> applyRequest = new JsonBeanRequest<>(url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        Message msg = new Message();
                        // Only a result of exactly "1" counts as success (code 97); any other
                        // result sends code 98 with the server's message, which the handler shows
                        // as a toast.
                        if (response.getResult().equals("1")) {
                            msg.what = 97;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);

                        } else {
                            msg.what = 98;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Message msg = new Message();
                // Code 0 is shared by the error listeners of both requests, so the handler cannot
                // tell which one failed.
                msg.what = 0;
                msg.obj = volleyError.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        this.addToRequestQueue(applyRequest);
    }

    /**
     * 新增报价供应商
     */
    private void createQuoteItem() {
        // Built from the stored member id and account, the quote id from the Intent, fixed values
        // for avaliableflag ("1") and both totals ("0"), and the item fields of the chosen inquiry
        // source.
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        params.put("membername", SystemInfo.getInstance(MMBApplication.getInstance()).getAccount());
        params.put("avaliableflag", "1");
        params.put("quoteid", quoteid);
        params.put("salertotal", "0");
        params.put("buyertotal", "0");
        if (cmallInquiryItem != null && cmallInquiryQuoteItem == null) {
            // unit is passed through as read and may be null, while num, deliver and both ids go
            // through toString(); only the feature, model, spec and voltage texts are replaced by
            // empty strings when null.
            params.put("unit", cmallInquiryItem.getUnit());
            params.put("num", cmallInquiryItem.getNum().toString());
            params.put("deliver", cmallInquiryItem.getDeliver().toString());
            params.put("inquiryid", cmallInquiryItem.getInquiryId().toString());
            params.put("inquiryitemid", cmallInquiryItem.getInquiryItemId().toString());
            params.put("inqueryfeature", cmallInquiryItem.getInquiryFeature() == null ? "" : cmallInquiryItem.getInquiryFeature());
            params.put("inquerymodel", cmallInquiryItem.getInquiryModel() == null ? "" : cmallInquiryItem.getInquiryModel());
            params.put("inqueryspec", cmallInquiryItem.getInquirySpec() == null ? "" : cmallInquiryItem.getInquirySpec());
            params.put("inqueryvoltage", cmallInquiryItem.getInquiryVoltage() == null ? "" : cmallInquiryItem.getInquiryVoltage());
        } else {
            params.put("unit", cmallInquiryQuoteItem.getUnit());
            params.put("num", cmallInquiryQuoteItem.getNum().toString());
            params.put("deliver", cmallInquiryQuoteItem.getDeliver().toString());
            params.put("inquiryid", cmallInquiryQuoteItem.getInquiryId().toString());
            params.put("inquiryitemid", cmallInquiryQuoteItem.getInquiryItemId().toString());
            params.put("inqueryfeature", cmallInquiryQuoteItem.getInqueryFeature() == null ? "" : cmallInquiryQuoteItem.getInqueryFeature());
            params.put("inquerymodel", cmallInquiryQuoteItem.getInqueryModel() == null ? "" : cmallInquiryQuoteItem.getInqueryModel());
            params.put("inqueryspec", cmallInquiryQuoteItem.getInquerySpec() == null ? "" : cmallInquiryQuoteItem.getInquerySpec());
            params.put("inqueryvoltage", cmallInquiryQuoteItem.getInqueryVoltage() == null ? "" : cmallInquiryQuoteItem.getInqueryVoltage());
        }


        String url = InterfaceURL.createQuoteItem;
        JsonBeanRequest<BaseBean> applyRequest = new JsonBeanRequest<>(url, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(final BaseBean response) {
                        Message msg = new Message();
                        // Uses its own codes, 99 for success and 100 for failure, so the handler
                        // can set the matching flag.
                        if (response.getResult().equals("1")) {
                            msg.what = 99;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);

                        } else {
                            msg.what = 100;
                            msg.obj = response.getMsg();
                            mHandler.sendMessage(msg);

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Message msg = new Message();
                msg.what = 0;
                msg.obj = volleyError.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        this.addToRequestQueue(applyRequest);
    }

    @OnClick(R.id.apply_quote_btn_commit)
    void click() {
        // Both requests are queued back to back without waiting for each other. They can complete
        // in either order, which is why the handler checks both flags. A retry sends again only
        // the one that has not succeeded.
        showLoadingDialog();
        if (!applyQuoteCompleted) {
            productApplication();
        }
        if (!createQuoteItemCompleted) {
            createQuoteItem();
        }
    }

    // 两个请求都成功后才提示并关闭页面
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed on the first message that arrives, whichever request sent
            // it.
            dismissLoadingDialog();
            switch (msg.what) {
                // Network error of either request; both flags stay as they were.
                case 0:
                    TT.showShort(MMBApplication.getInstance(), getResources().getString(R.string.common_error_text));
                    break;
                // Worked order: if code 99 arrives first, createQuoteItemCompleted becomes true
                // but applyQuoteCompleted is still false, so the screen stays open. The later 97
                // finds both flags true, shows the success toast and finishes. Either order ends
                // the same way.
                case 97:
                    applyQuoteCompleted = true;
                    if (applyQuoteCompleted && createQuoteItemCompleted) {
                        TT.showShort(MMBApplication.getInstance(), "申请成功");
                        finish();
                    }
                    break;
                case 98:
                    // A failure clears the flag, so the next tap on the button resends this
                    // request; msg.obj holds the server's message.
                    applyQuoteCompleted = false;
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 99:
                    createQuoteItemCompleted = true;
                    if (applyQuoteCompleted && createQuoteItemCompleted) {
                        TT.showShort(MMBApplication.getInstance(), "申请成功");
                        finish();
                    }
                    break;
                case 100:
                    createQuoteItemCompleted = false;
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Reports page start and session resume to the Umeng analytics agent, keyed by the activity
     * title; onPause ends the same page name.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
