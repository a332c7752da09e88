/*
 * Shows one seller quote with its items, lets the seller pick items to price or apply for, and
 * sends those choices to the server. onCreate reads the quote id, status and page type from the
 * intent and calls getDataByPreview, whose Volley reply is posted to mHandler. Message 65 runs
 * refreshPager, which picks one of three stages from the server time and the expiry date and
 * builds a QuoteManager_DetailAdapter. The handler is also handed to that adapter; messages 1, 2,
 * 4, 5 and 6 carry row data and update the selection, the total and the buttons. Confirming in
 * onClick or in the apply dialog sends a request, and on success (81 or 97) the page reloads.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.github.johnpersano.supertoasts.SuperToast;
import com.michael.easydialog.EasyDialog;
import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.ScreenUtils;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.quotemanager.adapter.QuoteManager_DetailAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteResultBean;
import com.velvotia.maibei.jsonbean.seller.nativebean.ApplyPrtQuoteBean;
import com.velvotia.maibei.jsonbean.seller.nativebean.QuoteBatchPriceBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.TimeTextView;
import com.velvotia.maibei.widget.layoutmanager.SelfAdaptionLinearLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import it.valnetia.stikkyheader.core.StikkyHeaderBuilder;
import it.valnetia.stikkyheader.core.animator.AnimatorBuilder;
import it.valnetia.stikkyheader.core.animator.BaseStickyHeaderAnimator;
import it.valnetia.stikkyheader.core.animator.HeaderStikkyAnimator;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * showLoadingDialog, dismissLoadingDialog, setHeaderName and addToRequestQueue are called without
 * a qualifier, so they come from BaseActivity or its supertypes.
 */
public class QuoteManager_Detail extends BaseActivity {

    @Bind(R.id.detail_toolbar_checkBox)
    CheckBox detail_toolbar_checkBox;
    @Bind(R.id.container_inner_detail)
    RecyclerView container_inner_detail;
    @Bind(R.id.txt_qm_current_state)
    TextView txt_qm_current_state;
    @Bind(R.id.qm_current_state)
    TextView qm_current_state;
    @Bind(R.id.txt_qm_event)
    TextView txt_qm_event;
    @Bind(R.id.txt_apply_event)
    TextView txt_apply_event;
    @Bind(R.id.txt_header_info_amount)
    TextView txt_header_info_amount;
    @Bind(R.id.txt_info_amount)
    TextView txt_info_amount;
    @Bind(R.id.txt_qm_detail_number)
    TextView txt_qm_detail_number;
    @Bind(R.id.txt_qm_detail_start_time)
    TextView txt_qm_detail_start_time;
    @Bind(R.id.txt_qm_detail_deadline_time)
    TextView txt_qm_detail_deadline_time;
    @Bind(R.id.txt_win_qm)
    TextView txt_win_qm;
    @Bind(R.id.txt_win_qm_deal)
    TextView txt_win_qm_deal;
    @Bind(R.id.attachView)
    View attachView;
    @Bind(R.id.txt_qm_total_apply_failure)
    TextView txt_qm_total_apply_failure;
    /**
     * Countdown to expiry shown in stage 1. setTimes takes {days, hours, minutes, seconds} as
     * built by getDateArray.
     */
    @Bind(R.id.qm_without_ticker)
    TimeTextView qm_without_ticker;
    @Bind(R.id.ll_1)
    LinearLayout ll_1;
    @Bind(R.id.ll_2)
    LinearLayout ll_2;
    @Bind(R.id.ll_3)
    LinearLayout ll_3;
    @Bind(R.id.txt_already_qm)
    TextView txt_already_qm;
    @Bind(R.id.qm_info_header)
    RelativeLayout qm_info_header;
    @Bind(R.id.scroll_detail)
    ScrollView scroll_detail;
    /**
     * Draggable button that scrolls the page back to the top when tapped; doOnBorderListener shows
     * or hides it by scroll position.
     */
    @Bind(R.id.btn_fab_movable)
    Button btn_fab_movable;
    /**
     * The scroll view's single child, cached by initScrollView; its measured height tells
     * doOnBorderListener when the bottom is reached.
     */
    private View contentView;
    /**
     * Only the scroll callback in initAnim reads and writes this flag.
     */
    private boolean isScrollTop = true;
    /**
     * Message 1 leaves this and valCurrent holding the last map entry it walked.
     */
    private QuoteBatchPriceBean curQuoteBean;
    private BigDecimal valCurrent;
    /**
     * hasCheckedPos, priceStrList, quoteItemIdList and subTotalList are parallel: index i in each
     * refers to the same checked row, and hasCheckedPos holds that row's adapter position. They
     * must always be added to and removed from together.
     */
    private List<Integer> hasCheckedPos = new ArrayList<Integer>();
    private List<String> priceStrList = new ArrayList<String>();
    private List<String> quoteItemIdList = new ArrayList<String>();
    private List<BigDecimal> subTotalList = new ArrayList<BigDecimal>();
    /**
     * Sum of subTotalList, rebuilt from zero on every message 2 and shown as the total.
     */
    private BigDecimal subTotalCurrent;
    private QuoteManager_DetailAdapter mAdapter;
    /**
     * Screen size in pixels, read in onCreate, used by onTouch to keep the dragged button on
     * screen.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Raw screen coordinates of the last touch event on the floating button. The scroll listener
     * in initScrollView keeps its own, separate lastY.
     */
    private int lastX;
    private int lastY;
    private String quoteId;
    private String quoteStatus;
    private CmallQuoteExtBean mCmallQuoteBean;
    /**
     * Page type from the intent, 0 when the extra is absent. After expiry, a value of 3 leads to
     * stage 3 and any other value to stage 2.
     */
    private int quoteType;
    private int scrollY = 0;
    /**
     * Stage of the quote: 1 before expiry, 2 or 3 after it. getTimeLine sets it, and refreshPager
     * and message 81 branch on it.
     */
    private int timeLine = 1;
    /**
     * Adapter position of the map entry that message 2 is handling right now.
     */
    private int pos;
    private boolean isCheck = false;
    /**
     * Checked beans, kept apart from the index-parallel lists: it is trimmed by object, and
     * message 81 and refreshPager clear it on their own in stage 1.
     */
    List<QuoteBatchPriceBean> quoteBatchPriceBeanList = new ArrayList<>();
    /**
     * Built on the main thread, so the Volley callbacks and the adapter hand their results to the
     * UI thread through it. Each message first closes the loading dialog, even for codes that
     * never opened one.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    // Code 0 is sent by the error listener of every request in this class.
                    TT.showShort(QuoteManager_Detail.this, "服务器异常,请稍后再试");
                    break;
                // An apply request succeeded: reload the detail so the row states refresh, then
                // show a short notice.
                case 97:
                    getDataByPreview();
                    SuperToast superToast = new SuperToast(QuoteManager_Detail.this);
                    superToast.setBackground(SuperToast.Background.BLUE);
                    superToast.setText("申请中,请留意推送消息");
                    superToast.setDuration(1000);
                    superToast.setAnimations(SuperToast.Animations.POPUP);
                    superToast.show();
                    break;
                case 98:

                    TT.showShort(QuoteManager_Detail.this, "申请失败");
                    break;
                // mCmallQuoteBean must be set before refreshPager, because refreshPager and
                // getTimeLine read the field rather than the argument for most values.
                case 65:
                    CmallQuoteResultBean quoteResultBean = (CmallQuoteResultBean) msg.obj;
                    mCmallQuoteBean = quoteResultBean.getCmallQuoteExtBean();
                    refreshPager(quoteResultBean);
                    break;
                case 66:
                    TT.showShort(QuoteManager_Detail.this, "获取详情页面失败");
                    break;
                // The batch price was accepted: reload. In stage 1 the bean list is cleared and
                // the submit label reset at once; refreshPager repeats this when the reply
                // arrives.
                case 81:
                    getDataByPreview();
                    if (timeLine == 1) {
                        quoteBatchPriceBeanList.clear();
                        txt_qm_event.setText("修改");
                    }
                    break;
                case 82:
                    TT.showShort(QuoteManager_Detail.this, "报价失败");
                    break;
                // arg1 carries the row position and obj the row's ApplyPrtQuoteBean. The position
                // is passed on to declareQuoteFromAdapter, where it indexes the quote's item list.
                case 5:
                    final int position = msg.arg1;
                    final ApplyPrtQuoteBean applyBean = (ApplyPrtQuoteBean) msg.obj;
                    View contentView = getLayoutInflater().inflate(R.layout.layout_tip_content_horizontal, null);
                    TextView txt_tip_header_title = (TextView) contentView.findViewById(R.id.txt_tip_header_title);
                    txt_tip_header_title.setText(getResources().getString(R.string.quote_apply_tip_title));
                    TextView txt_tip_content = (TextView) contentView.findViewById(R.id.txt_tip_content);
                    // Each detail line falls back to a placeholder when its value is null; the
                    // delivery date is formatted through DateUtil.
                    final StringBuilder sbTip = new StringBuilder()
                            .append("产品型号 : ").append(applyBean.getApplyModel() != null ? applyBean.getApplyModel() : "无").append("\r\n")
                            .append("产品规格 : ").append(applyBean.getApplySpec() != null ? applyBean.getApplySpec() : "无").append("\r\n")
                            .append("电压等级 : ").append(applyBean.getApplyVoltage() != null ? applyBean.getApplyVoltage() : "无").append("\r\n")
                            .append("交货时间 : ").append(applyBean.getDeliverDate() != null ? DateUtil.formatDate(applyBean.getDeliverDate()) : "无").append("\r\n\r\n")
                            .append("                是否确定申请报价?                ");
                    txt_tip_content.setText(sbTip.toString());
                    // The dialog is anchored at attachView and can be closed by touching outside
                    // it or by going back.
                    final EasyDialog dialog = new EasyDialog(QuoteManager_Detail.this);
                    dialog.setLayout(contentView);
                    dialog.setBackgroundColor(getResources().getColor(R.color.background_color_gray));
                    dialog.setLocationByAttachedView(attachView);
                    dialog.setAnimationTranslationShow(1, 1000, -800, 100, -50, 50, 0);
                    dialog.setAnimationTranslationDismiss(1, 500, 0, -1000);
                    dialog.setGravity(0);
                    dialog.setTouchOutsideDismiss(true);
                    dialog.setMatchParent(false);
                    dialog.setMarginLeftAndRight(100, 100);
                    dialog.setOutsideColor(getResources().getColor(R.color.outside_color_gray));
                    dialog.setCancelable(true);
                    dialog.show();
                    Button btn_confirm = (Button) contentView.findViewById(R.id.tip_btn_confirm);
                    btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The request is queued and the notice is shown before any reply
                            // arrives; the real outcome comes back later as message 97, 98 or 0.
                            declareQuoteFromAdapter(position);
                            dialog.dismiss();
                            SuperToast superToast = new SuperToast(QuoteManager_Detail.this);
                            superToast.setBackground(SuperToast.Background.BLUE);
                            superToast.setText("申报成功");
                            superToast.setDuration(1000);
                            superToast.setAnimations(SuperToast.Animations.POPUP);
                            superToast.show();
                        }
                    });
                    Button btn_cancel = (Button) contentView.findViewById(R.id.tip_btn_cancel);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    break;

                case 1:
                    // Sums the subtotal of every entry in the map, whether checked or not. For
                    // example, subtotals 10.00 and 2.50 give the text "12.50 元"; BigDecimal.add
                    // keeps the larger scale, so two decimals stay.
                    Map<Integer, QuoteBatchPriceBean> map = (Map<Integer, QuoteBatchPriceBean>) msg.obj;
                    Iterator<Map.Entry<Integer, QuoteBatchPriceBean>> iterator = map.entrySet().iterator();
                    BigDecimal total = BigDecimal.ZERO;
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, QuoteBatchPriceBean> entry = iterator.next();
                        curQuoteBean = entry.getValue();
                        valCurrent = curQuoteBean.getQuoteUnitPrice();
                        BigDecimal salerTotal = curQuoteBean.getQuoteSubTotal();
                        total = total.add(salerTotal);
                    }
                    txt_qm_total_apply_failure.setText(total.toString() + " 元");
                    txt_qm_total_apply_failure.setTextColor(Color.parseColor("#3497DB"));
                    break;
                // Receives the adapter's map of position to bean. Checked entries not yet in the
                // lists are added to the four parallel lists; the map keeps them, so a later message
                // walks them again. Unchecked ones are removed from the map through the iterator,
                // so the map is not changed while being walked, and from the lists.
                case 2:

                    // A null map leaves the lists, the total and the buttons as they were.
                    final Map<Integer, QuoteBatchPriceBean> quoteBatchMap = (Map<Integer, QuoteBatchPriceBean>) msg.obj;
                    if (quoteBatchMap != null) {
                        // The total is reset here and rebuilt after the walk from subTotalList, so
                        // rows recorded by earlier messages still count.
                        subTotalCurrent = BigDecimal.ZERO;
                        Iterator<Map.Entry<Integer, QuoteBatchPriceBean>> iter = quoteBatchMap.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<Integer, QuoteBatchPriceBean> entry = iter.next();
                            pos = entry.getKey();
                            QuoteBatchPriceBean quoteBatchBean = entry.getValue();
                            // A row that is checked but already recorded is skipped, so a repeated
                            // message never records the same row twice.
                            if (quoteBatchBean.isChecked() && !hasCheckedPos.contains(pos)) {
                                // The adapter's listener is replaced with an equal one on each
                                // change; it keeps the toolbar checkbox in step with the adapter's
                                // select-all and deselect-all events.
                                mAdapter.setOnCheckChangedListener(new QuoteManager_DetailAdapter.ICheck() {
                                    @Override
                                    public void SelectAll() {
                                        detail_toolbar_checkBox.setChecked(true);
                                        detail_toolbar_checkBox.setTextColor(Color.parseColor("#e69a41"));
                                    }

                                    @Override
                                    public void DeselectAll() {
                                        detail_toolbar_checkBox.setChecked(false);
                                        detail_toolbar_checkBox.setTextColor(Color.parseColor("#66666666"));
                                    }
                                });
                                hasCheckedPos.add(pos);
                                quoteBatchPriceBeanList.add(quoteBatchBean);
                                Logger.e("debug->subPrice: " + quoteBatchBean.getQuoteUnitPrice().toString() + " checkSize: " + hasCheckedPos.size() + " subTotal: " + quoteBatchBean.getQuoteSubTotal().toString() + " isChecked: " + quoteBatchBean.isChecked());
                                priceStrList.add(quoteBatchBean.getQuoteUnitPrice().toString());
                                quoteItemIdList.add(quoteBatchBean.getQuoteItemId().toString());
                                subTotalList.add(quoteBatchBean.getQuoteSubTotal());
                                Logger.e("debug-->>>>sub:----------------");
                                for (BigDecimal decimal : subTotalList) {
                                    Logger.e("debug-->>>>sub:" + decimal.toString());
                                }
                            } else if (!quoteBatchBean.isChecked()) {
                                mAdapter.setOnCheckChangedListener(new QuoteManager_DetailAdapter.ICheck() {
                                    @Override
                                    public void SelectAll() {

                                        detail_toolbar_checkBox.setChecked(true);
                                        detail_toolbar_checkBox.setTextColor(Color.parseColor("#e69a41"));
                                    }

                                    @Override
                                    public void DeselectAll() {

                                        detail_toolbar_checkBox.setChecked(false);
                                        detail_toolbar_checkBox.setTextColor(Color.parseColor("#66666666"));
                                    }
                                });
                                iter.remove();
                                // The row's own index in the lists, so prices shared by rows do
                                // not take out another row's entry.
                                int index = hasCheckedPos.indexOf(pos);
                                hasCheckedPos.remove(index);
                                // Removed by equality on the bean, not by index, unlike the three
                                // lists below.
                                quoteBatchPriceBeanList.remove(quoteBatchBean);
                                priceStrList.remove(index);
                                quoteItemIdList.remove(index);
                                subTotalList.remove(index);
                                Logger.e("debug->subPrice:取消 " + quoteBatchBean.getQuoteUnitPrice().toString() + " checkSize: " + hasCheckedPos.size() + " subTotal: " + quoteBatchBean.getQuoteSubTotal().toString() + " isChecked: " + quoteBatchBean.isChecked());
                            }
                        }
                        // For example, subTotalList [30.00, 5.50] gives subTotalCurrent 35.50.
                        for (int k = 0; k < subTotalList.size(); k++) {
                            subTotalCurrent = subTotalCurrent.add(subTotalList.get(k));
                        }
                        // The toolbar box is only ever ticked here, when the checked count equals
                        // the quote's count; unchecking happens only through the adapter's
                        // DeselectAll.
                        if (hasCheckedPos.size() == mCmallQuoteBean.getQuoteCount()) {
                            detail_toolbar_checkBox.setChecked(true);
                        }
                        // Any selection change re-enables the submit button, even when the last
                        // checked row was just removed.
                        txt_qm_event.setEnabled(true);
                        txt_qm_event.setClickable(true);
                        txt_qm_event.setTextColor(getResources().getColor(R.color.white));
                        txt_qm_event.setBackgroundResource(R.drawable.btn_yellow_radius_solid);
                        Logger.e("debug--->subTotal: " + String.valueOf(subTotalCurrent));
                        txt_qm_total_apply_failure.setText(subTotalCurrent.toString() + " 元");
                    }
                    break;
                case 4:
                    // Resets the footer: the apply button is enabled, submit is disabled, and the
                    // total shows zero in grey.
                    txt_apply_event.setText("申报");
                    txt_apply_event.setEnabled(true);
                    txt_apply_event.setClickable(true);
                    txt_apply_event.setTextColor(getResources().getColor(R.color.quote_common_color));
                    txt_apply_event.setBackgroundResource(R.drawable.common_edit_enable_border);
                    txt_qm_event.setEnabled(false);
                    txt_qm_event.setClickable(false);
                    txt_qm_event.setTextColor(getResources().getColor(R.color.unquote_common_color));
                    txt_qm_event.setBackgroundResource(R.drawable.common_edit_border);
                    txt_qm_total_apply_failure.setText("0.00 元");
                    txt_qm_total_apply_failure.setTextColor(Color.parseColor("#787878"));
                    break;
                case 6:
                    // Only disables the submit button; the total and the lists are left as they
                    // are.
                    txt_qm_event.setEnabled(false);
                    txt_qm_event.setClickable(false);
                    txt_qm_event.setTextColor(getResources().getColor(R.color.unquote_common_color));
                    txt_qm_event.setBackgroundResource(R.drawable.common_edit_border);
                    break;
            }
        }
    };
    /**
     * Set by onTouch when the button is dragged; onClick skips the scroll to top while it is true.
     */
    private boolean isMove = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, or no views would be found and bind
        // would fail.
        setContentView(R.layout.activity_quotemanager_detail);
        ButterKnife.bind(this);
        setHeaderName("报价详情", null, true);
        // The caller must supply quote_manager_state, since refreshPager calls equals on
        // quoteStatus.
        quoteId = getIntent().getStringExtra("quote_manager_serialid");
        quoteStatus = getIntent().getStringExtra("quote_manager_state");
        quoteType = getIntent().getIntExtra("quote_manager_page", 0);
        // The window pans rather than resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The request only starts here; its reply arrives later on mHandler, after initAnim and
        // initScrollView have set up their listeners.
        getDataByPreview();
        initAnim();
        initScrollView();
        // Drag bounds for onTouch; both are in pixels.
        screenWidth = ScreenUtils.getScreenWidth(this);//获取屏幕的宽度和高度
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    private void initScrollView() {
        // The child is cached once and reused by doOnBorderListener on every scroll stop.
        if (contentView == null) {
            contentView = scroll_detail.getChildAt(0);
        }


        scroll_detail.setOnTouchListener(new View.OnTouchListener() {
            // Serves only as this handler's message code, so its messages can be told from any
            // others.
            private int touchEventId = -9983761;
            private int lastY = 0;

            // 松手后轮询滚动位置，直到滚动停止
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scroller = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        // After the finger lifts, the position is polled every 5 ms until two
                        // reads match. For example, reads of 400, then 420, then 420 call
                        // handleStop on the third.
                        if (lastY == scroller.getScrollY()) {

                            handleStop(scroller);
                        } else {
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 5);
                            lastY = scroller.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only the lift starts polling; a fling keeps moving after ACTION_UP, so the
                    // final position is not known yet.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                }
                // Returning false lets the ScrollView handle the touch and scroll as usual.
                return false;
            }

            private void handleStop(Object view) {
                ScrollView scroller = (ScrollView) view;
                // Writes the activity's scrollY field; the scroll callback in initAnim uses its
                // own parameter of the same name instead.
                scrollY = scroller.getScrollY();

                doOnBorderListener();
            }
        });
    }

    /**
     * At the bottom the button shows; at exactly zero it hides; beyond 30 px it shows. Between 1
     * and 30 px, away from the bottom, it keeps its current state; for example, a stop at 20
     * changes nothing.
     */
    private void doOnBorderListener() {
        // 底部
        if (contentView != null
                && contentView.getMeasuredHeight() <= scroll_detail.getScrollY()
                + scroll_detail.getHeight()) {
            btn_fab_movable.setVisibility(View.VISIBLE);
        } else if (scroll_detail.getScrollY() == 0) {
            btn_fab_movable.setVisibility(View.GONE);
        } else if (scroll_detail.getScrollY() > 30) {
            btn_fab_movable.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the quote detail for quoteId and the current member. A reply with result "1" becomes
     * message 65, any other reply 66, and a network failure 0.
     */
    private void getDataByPreview() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("quoteId", quoteId);
        params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        String url = InterfaceURL.quoteManagerDetail;
        JsonBeanRequest<CmallQuoteResultBean> cmallQuoteRequset = new JsonBeanRequest<>(url, params, CmallQuoteResultBean.class, new Response.Listener<CmallQuoteResultBean>() {

            @Override
            public void onResponse(CmallQuoteResultBean response) {
                if (response.getResult().equals("1")) {
                    Message msg = new Message();
                    msg.what = 65;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    Message message = new Message();
                    message.what = 66;
                    message.obj = response;
                    mHandler.sendMessage(message);
                }
                dismissLoadingDialog();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message message = new Message();
                message.what = 0;
                mHandler.sendMessage(message);
            }
        });
        addToRequestQueue(cmallQuoteRequset);
    }

    /**
     * As the sticky header shrinks, four of its rows fade to fully transparent.
     */
    private void initAnim() {
        BaseStickyHeaderAnimator animator = new HeaderStikkyAnimator() {
            @Override
            public AnimatorBuilder getAnimatorBuilder() {
                final View viewToAnimateInfo_Num = getHeader().findViewById(R.id.ll_header_info_1);
                final View viewToAnimateInfo_Start = getHeader().findViewById(R.id.ll_header_info_3);
                final View viewToAnimateInfo_End = getHeader().findViewById(R.id.ll_header_info_4);
                final View viewToAnimateInfo_Maside = getHeader().findViewById(R.id.ll_header_info_5);
                final View viewToAnimateInfo_Amount = getHeader().findViewById(R.id.ll_header_info_6);
                return AnimatorBuilder.create()
                        .applyFade(viewToAnimateInfo_Num, 0)
                        .applyFade(viewToAnimateInfo_Start, 0)
                        .applyFade(viewToAnimateInfo_End, 0)
                        .applyFade(viewToAnimateInfo_Amount, 0);


            }
        };

        // qm_info_header sticks to scroll_detail and shrinks no lower than the
        // sticky_header_min_height dimension.
        StikkyHeaderBuilder.stickTo(scroll_detail)
                .setHeader(R.id.qm_info_header, qm_info_header)
                .minHeightHeader(getResources().getDimensionPixelSize(R.dimen.sticky_header_min_height))
                .animator(animator)
                .scrollCallBack(new StikkyHeaderBuilder.StikkyScrollCallback() {
                    @Override
                    public void scroll(int scrollY) {
                        // The flag turns false once the reported offset goes negative and back to
                        // true once it returns to zero or above.
                        if (isScrollTop && scrollY < 0) {
                            isScrollTop = false;

                        }
                        if (!isScrollTop && scrollY >= 0) {
                            isScrollTop = true;


                        }
                    }
                })
                .build();
    }

    /**
     * Rebuilds the page and a new adapter from a fresh reply. The checked positions and the
     * parallel price, id and subtotal lists are cleared, so any earlier selections are dropped.
     */
    private void refreshPager(CmallQuoteResultBean quoteResultBean) {
        hasCheckedPos.clear();
        priceStrList.clear();
        quoteItemIdList.clear();
        subTotalList.clear();
        txt_qm_detail_number.setText(quoteResultBean.getCmallQuoteExtBean().getInquirySerial());
        // The pattern uses the device's default locale and time zone.
        txt_qm_detail_start_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mCmallQuoteBean.getCreateDate()));
        txt_qm_detail_deadline_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(mCmallQuoteBean.getExpireDate()));
        // Must run before the branch below; it reads mCmallQuoteBean, so message 65 sets that
        // field first.
        getTimeLine(quoteResultBean.getNowdate());
        if (timeLine == 1) {
            quoteBatchPriceBeanList.clear();
            txt_qm_event.setText("修改");
            detail_toolbar_checkBox.setVisibility(View.VISIBLE);

            txt_qm_current_state.setText("剩余有效时间:");
            qm_current_state.setVisibility(View.GONE);
            qm_without_ticker.setVisibility(View.VISIBLE);
            long expireDate = quoteResultBean.getCmallQuoteExtBean().getExpireDate().getTime();
            long serverDate = quoteResultBean.getNowdate().getTime();
            // Whole seconds left. For example, 90061000 ms between expiry and server time gives
            // 90061 s, which getDateArray turns into 1 day, 1 hour, 1 minute and 1 second.
            long deltaTime = (expireDate - serverDate) / 1000;
            qm_without_ticker.setTimes(getDateArray(deltaTime));
            qm_without_ticker.setTextColor(Color.parseColor("#FD4747"));
            // run is called only when isRun reports false, so a reload does not start the ticker
            // again.
            if (!qm_without_ticker.isRun()) {
                qm_without_ticker.run();
            }
            // When the countdown ends, the page reloads; with the server time now past expiry,
            // refreshPager moves it to stage 2 or 3.
            qm_without_ticker.setClockListener(new TimeTextView.ClockListener() {
                @Override
                public void timerEnd() {
                    getDataByPreview();
                }
            });
            txt_header_info_amount.setText("待报价产品数量");
            // Pending items are all items minus those already quoted; for example, 8 items with 3
            // quoted shows "5".
            txt_info_amount.setText((mCmallQuoteBean.getCmallInquiryQuoteExtBean().size() - mCmallQuoteBean.getQuoteCount()) + "");
            ll_1.setVisibility(View.VISIBLE);
            ll_2.setVisibility(View.GONE);
            ll_3.setVisibility(View.GONE);
            txt_qm_total_apply_failure.setVisibility(View.VISIBLE);


            // An empty total string is shown as 0.00.
            txt_qm_total_apply_failure.setText(mCmallQuoteBean.getSalerTotal().toString().equals("") ? "0.00 元" : mCmallQuoteBean.getSalerTotal().toString() + " 元");
            txt_qm_total_apply_failure.setTextColor(Color.parseColor("#3497DB"));
            // Status "9" keeps the submit button disabled even though the quote is still open.
            if (quoteStatus.equals("9")) {
                txt_qm_event.setEnabled(false);
                txt_qm_event.setClickable(false);
                txt_qm_event.setTextColor(getResources().getColor(R.color.unquote_common_color));
                txt_qm_event.setBackgroundResource(R.drawable.common_edit_border);
            }
        } else if (timeLine == 2) {
            //进入第二阶段
            detail_toolbar_checkBox.setVisibility(View.INVISIBLE);
            txt_qm_current_state.setText("当前报价状态:");
            // Stage 2: the countdown is replaced by a fixed state text, and only the quoted-total
            // row (ll_2) is visible.
            qm_current_state.setVisibility(View.VISIBLE);
            qm_without_ticker.setVisibility(View.GONE);
            qm_current_state.setText("报价截止");
            qm_current_state.setTextColor(Color.parseColor("#3497DB"));
            txt_header_info_amount.setText("已报价产品数量");
            txt_info_amount.setText(mCmallQuoteBean.getQuoteCount() + "");
            txt_already_qm.setText("报价总计: ¥ " + mCmallQuoteBean.getSalerTotal().toString() + " 元");
            ll_1.setVisibility(View.GONE);
            ll_2.setVisibility(View.VISIBLE);
            ll_3.setVisibility(View.GONE);

            txt_qm_event.setEnabled(false);
            txt_qm_event.setClickable(false);
            txt_qm_event.setTextColor(getResources().getColor(R.color.unquote_common_color));
            txt_qm_event.setBackgroundResource(R.drawable.common_edit_border);
        } else if (timeLine == 3) {
            //进入第三阶段
            detail_toolbar_checkBox.setVisibility(View.INVISIBLE);
            txt_qm_current_state.setText("当前报价状态:");
            qm_current_state.setVisibility(View.VISIBLE);
            qm_without_ticker.setVisibility(View.GONE);
            txt_header_info_amount.setText("中标产品数量");
            txt_info_amount.setText(mCmallQuoteBean.getWinCount() + "");
            // Stage 3: status "4" shows the winning rows (ll_3) and "5" the quoted total (ll_2);
            // any other status leaves those rows as they were.
            if (quoteStatus.equals("4")) {
                qm_current_state.setText("中标成功");
                txt_win_qm.setText(mCmallQuoteBean.getSalerTotal().toString() + "元");
                txt_win_qm_deal.setText(mCmallQuoteBean.getWinDeal().toString() + "元");
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.GONE);
                ll_3.setVisibility(View.VISIBLE);
            } else if (quoteStatus.equals("5")) {
                detail_toolbar_checkBox.setVisibility(View.INVISIBLE);
                qm_current_state.setText("中标失败");
                qm_current_state.setTextColor(Color.parseColor("#E1A964"));
                txt_already_qm.setText("报价总计: ¥ " + mCmallQuoteBean.getSalerTotal().toString() + " 元");
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
                ll_3.setVisibility(View.GONE);


            }
        }


        // A new layout manager and adapter are built on every refresh, which drops any row state
        // held by the old adapter.
        SelfAdaptionLinearLayout layoutManager = new SelfAdaptionLinearLayout(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        layoutManager.setSmoothScrollbarEnabled(true);
        container_inner_detail.setLayoutManager(layoutManager);

        // The last argument is true in stages 2 and 3.
        mAdapter = new QuoteManager_DetailAdapter(new WeakReference<>(QuoteManager_Detail.this), mHandler, mCmallQuoteBean, quoteType, timeLine > 1);

        container_inner_detail.setAdapter(mAdapter);
    }

    /**
     * before is strict, so a server time equal to the expiry counts as expired.
     */
    private void getTimeLine(Date nowDate) {
        if (nowDate.before(mCmallQuoteBean.getExpireDate()))  //先获得时间差，当时间差大于0时，说明询价处于有效期，停留在第一时间轴
        {
            timeLine = 1;
        } else {

            if (quoteType == 3) {
                timeLine = 3;
            } else {
                timeLine = 2;
            }

        }
    }

    /**
     * Truncates the gap to whole seconds and adds it back to the server time; for example, server
     * 1000 and expiry 3500 give 2 s, so 3000.
     */
    private long getDeadLineTime(long serverDate, long expireDate) {
        long[] t = new long[1];
        long deltaTime = expireDate - serverDate;
        t[0] = (deltaTime / 1000);
        return (t[0] * 1000) + serverDate;
    }

    /**
     * Splits seconds into days, hours, minutes and seconds; for example, 90061 gives [1, 1, 1, 1].
     * In stage 1 the server time is before expiry, so the input is zero or more.
     */
    private long[] getDateArray(long deltaTime) {

        long day = (deltaTime / (24 * 60 * 60));
        long hours = ((deltaTime % (24 * 60 * 60)) / (60 * 60));
        long minutes = (deltaTime % (24 * 60 * 60) % (60 * 60) / 60);
        long second = (deltaTime % (24 * 60 * 60) % (60 * 60) % 60);
        long[] times = {day, hours, minutes, second};
        return times;

    }

    /**
     * The confirm text is built on every tap, but only the two ids with a case below act on it.
     */
    @OnClick({R.id.txt_qm_event, R.id.btn_fab_movable, R.id.txt_apply_event})
    void onClick(View view) {
        final View contentView = getLayoutInflater().inflate(R.layout.layout_tip_content_horizontal, null);
        TextView txt_tip_header_title = (TextView) contentView.findViewById(R.id.txt_tip_header_title);
        txt_tip_header_title.setText(getResources().getString(R.string.quote_manager_tip_title));
        TextView txt_tip_content = (TextView) contentView.findViewById(R.id.txt_tip_content);
        // The total is read back from its label, so it shows whatever message 1, 2 or 4, or
        // refreshPager, wrote last.
        txt_tip_content.setText("报价编号" + mCmallQuoteBean.getInquirySerial() + "的报价单中,共有" + (mCmallQuoteBean.getCmallInquiryQuoteExtBean().size() - mCmallQuoteBean.getQuoteCount()) + "件待报价产品,已报价" + hasCheckedPos.size() + "件产品,最终报价为: " + Html.fromHtml("<font color='#FD4746'>¥ </font>") + txt_qm_total_apply_failure.getText().toString());
        final EasyDialog dialog = new EasyDialog(this);
        switch (view.getId()) {
            case R.id.txt_qm_event:
                // The confirm dialog opens only when at least one row is checked.
                if (hasCheckedPos.size() > 0)

                {
                    dialog.setLayout(contentView);
                    dialog.setBackgroundColor(getResources().getColor(R.color.background_color_gray));
                    dialog.setLocationByAttachedView(attachView);
                    dialog.setAnimationTranslationShow(1, 1000, -800, 100, -50, 50, 0);
                    dialog.setAnimationTranslationDismiss(1, 500, 0, -1000);
                    dialog.setGravity(0);
                    dialog.setTouchOutsideDismiss(true);
                    dialog.setMatchParent(false);
                    dialog.setMarginLeftAndRight(100, 100);
                    dialog.setOutsideColor(getResources().getColor(R.color.outside_color_gray));
                    dialog.setCancelable(true);
                    dialog.show();
                    Button btn_confirm = (Button) contentView.findViewById(R.id.tip_btn_confirm);
                    btn_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The success notice appears as soon as the request is queued;
                            // failures arrive later as message 82 or 0.
                            commitQuoteOrder();
                            dialog.dismiss();
                            SuperToast superToast = new SuperToast(QuoteManager_Detail.this);
                            superToast.setBackground(SuperToast.Background.BLUE);
                            superToast.setText("报价成功");
                            superToast.setDuration(1000);
                            superToast.setAnimations(SuperToast.Animations.POPUP);
                            superToast.show();
                        }
                    });
                    Button btn_cancel = (Button) contentView.findViewById(R.id.tip_btn_cancel);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.btn_fab_movable:
                // A press that ended a drag does not scroll. The scroll is posted so it runs after
                // any pending layout.
                if (!isMove) {
                    scroll_detail.post(new Runnable() {
                        @Override
                        public void run() {
                            scroll_detail.fullScroll(View.FOCUS_UP);
                        }
                    });
                    btn_fab_movable.setVisibility(View.GONE);

                }
                break;
        }
    }

    /**
     * Sends an apply request built from an ApplyPrtQuoteBean; the reply codes are the same as for
     * declareQuoteFromAdapter: 97, 98 or 0.
     */
    private void declareQuote(final ApplyPrtQuoteBean applyPrtBean) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(this).getMemberid());
        params.put("quoteItemId", applyPrtBean.getQuoteItemId());
        params.put("inquiryItemId", applyPrtBean.getInquiryItemId());
        params.put("quoteId", applyPrtBean.getQuoteId());
        String url = InterfaceURL.productApplication;
        JsonBeanRequest<BaseBean> applyRequest = new JsonBeanRequest<>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message msg = new Message();
                if (response.getResult().equals("1")) {

                    msg.what = 97;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = 98;
                    msg.obj = response;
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
        addToRequestQueue(applyRequest);
    }


    /**
     * position indexes the quote's item list, so it must lie within that list; quoteItemId is sent
     * empty and the item is named by inquiryItemId alone.
     */
    private void declareQuoteFromAdapter(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(this).getMemberid());
        params.put("quoteItemId", "");
        params.put("inquiryItemId", mCmallQuoteBean.getCmallInquiryQuoteExtBean().get(position).getCmallInquiryItem().getInquiryItemId().toString());
        params.put("quoteId", mCmallQuoteBean.getQuoteId().toString());
        String url = InterfaceURL.productApplication;
        JsonBeanRequest<BaseBean> applyRequest = new JsonBeanRequest<>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message msg = new Message();
                if (response.getResult().equals("1")) {

                    msg.what = 97;
                    msg.obj = response;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = 98;
                    msg.obj = response;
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
        addToRequestQueue(applyRequest);
    }


    /**
     * Sends the checked prices and item ids as two comma-joined strings, each ending with a comma.
     * For example, prices ["12.5", "3"] and ids ["101", "102"] give "12.5,3," and "101,102,".
     * Prices and ids pair up by position only because the lists are kept parallel.
     */
    private void commitQuoteOrder() {
        showLoadingDialog();
        StringBuffer priceStr = new StringBuffer();
        StringBuffer quoteItemIdsStrArr = new StringBuffer();
        for (int i = 0; i < priceStrList.size(); i++) {
            priceStr.append(priceStrList.get(i).toString() + ",");

        }
        for (int j = 0; j < quoteItemIdList.size(); j++) {
            quoteItemIdsStrArr.append(quoteItemIdList.get(j).toString() + ",");
        }
        Map<String, String> params = new HashMap<>();
        params.put("quotePrices", priceStr.toString());
        params.put("quoteItemIds", quoteItemIdsStrArr.toString());
        Logger.e("debug-->quotePrices: " + priceStr.toString() + "  quoteItemIds:" + quoteItemIdsStrArr.toString());
        String url = InterfaceURL.quoteBatchPrice;
        JsonBeanRequest<BaseBean> baseRequest = new JsonBeanRequest<>(url, params, BaseBean.class, new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message message = new Message();
                // Result "1" becomes message 81, which reloads the page; anything else becomes 82.
                if (response.getResult().equals("1")) {
                    message.what = 81;
                    message.obj = response;
                    mHandler.sendMessage(message);
                } else {
                    message.what = 82;
                    message.obj = response;
                    mHandler.sendMessage(message);
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Message message = new Message();
                message.what = 0;
                message.obj = error.getMessage();
                mHandler.sendMessage(message);
            }
        });
        addToRequestQueue(baseRequest);
    }

    /**
     * Moves the button by the finger's raw movement, clamped to the screen. Returning false leaves
     * the event to the view, so a tap still becomes a click.
     */
    @OnTouch(R.id.btn_fab_movable)
    boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {//手指按下
                // Raw coordinates are relative to the screen, so they do not shift as the button
                // itself moves.
                lastX = (int) event.getRawX();//获取触摸事件触摸位置的原始X坐标
                lastY = (int) event.getRawY();
                isMove = false;
                break;
            }
            case MotionEvent.ACTION_UP: {  //手指离开
                // Any movement at all between down and up counts as a drag, so the next click will
                // not scroll. lastX/lastY follow each move, so the moves seen so far count too.
                if (!isMove && event.getRawX() - lastX == 0 && event.getRawY() - lastY == 0) {
                    isMove = false;
                } else
                    isMove = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {   //手指移动
                int dx = (int) (event.getRawX() - lastX);
                int dy = (int) (event.getRawY() - lastY);

                int left = view.getLeft() + dx;
                int top = view.getTop() + dy;
                int right = view.getRight() + dx;
                int bottom = view.getBottom() + dy;

                // Each edge is clamped while the width or height is kept. For example, with
                // screenWidth 1080, a 100 px button and right at 1120, right becomes 1080 and left
                // 980.
                if (left < 0) {
                    left = 0;
                    right = left + view.getWidth();
                }

                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - view.getWidth();
                }

                if (top < 0) {
                    top = 0;
                    bottom = top + view.getHeight();
                }

                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - view.getHeight();
                }

                view.layout(left, top, right, bottom);
                if (dx != 0 || dy != 0) {
                    isMove = true;
                }

                // The reference point moves to the current position, so the next MOVE applies only
                // the new movement.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();

                view.postInvalidate();

                break;
            }
        }
        return false;


    }

    @Override
    public void onResume() {
        super.onResume();
        // Records the page start and session time for analytics; onPause closes both with matching
        // calls.
        MobclickAgent.onPageStart(getTitle().toString()); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
