/*
 * Shows one quote request to a seller, lets them price and tick rows, and submits the ticked
 * prices in one batch. onCreate binds views, builds the list header and starts the detail request.
 * Every network result and every adapter event reaches the UI as a numbered message on mHandler. A
 * load result fills the header and rebuilds the adapter and priceMap. Price and tick events from
 * the adapter update priceMap and the running total. The submit button turns the ticked priceMap
 * entries into two comma-joined strings, and the confirm dialog sends them.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.velvotia.maibei._ui.seller.quotemanager.adapter.SellerQuoteDetailAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuote;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteResultBean;
import com.velvotia.maibei.jsonbean.seller.business.QuotePriceBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.CommonDialog;
import com.velvotia.maibei.widget.TimeTextView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**   
 * @Description: 报价管理的详情
 *
 */

public class SellerQuoteDetailActivity extends BaseActivity {

	/**
	 * These view fields are filled by SellerQuoteDetailActivity$$ViewBinder during
	 * ButterKnife.bind in onCreate, so they are null before that call.
	 */
	@Bind(R.id.seller_quote_detail_recycler)
	XRecyclerView mRecycler;

	@Bind(R.id.seller_quote_detail_total_label)
	TextView seller_quote_detail_total_label;

	@Bind(R.id.seller_quote_detail_total)
	TextView seller_quote_detail_total;

	@Bind(R.id.header_more)
	CheckBox header_more;

	@Bind(R.id.seller_quote_detail_btn)
	Button seller_quote_detail_btn;

	private SellerQuoteDetailAdapter mAdapter;

	/**
	 * Starts as an empty bean and is replaced by each successful load (message 65). The header,
	 * the adapter and apply requests all read from it.
	 */
	private CmallQuoteExtBean cmallQuoteExtBean = new CmallQuoteExtBean();

	private List<CmallInquiryQuote> list = new ArrayList<CmallInquiryQuote>();

	// 存储部分列表信息,包括价格,小计,该条报价明细ID
	private Map<String, QuotePriceBean> priceMap = new HashMap<String, QuotePriceBean>();

	// Header
	private TextView header_serial, header_start, header_end, header_count, header_label;

	private TimeTextView header_time;

	/**
	 * Both strings are rebuilt on every submit tap and read later by commitQuoteOrder. Entry i of
	 * one list pairs with entry i of the other.
	 */
	private String quotePrices = "";
	private String quoteItemIds = "";
	private String quoteId;
	private String quoteState;
	/**
	 * Taken from the intent with a default of 0. Together with timeLine it picks the header label
	 * and button state, and 2 shows the winning deal instead of a summed total.
	 */
	private int quoteType;
	/**
	 * Server time from the detail response. It is used instead of the device clock for deadline
	 * checks.
	 */
	private Date nowDate;
	//1待报价，2已截止，3已完成
	private int timeLine = 1;

	public SellerQuoteDetailActivity() {
		// Set before onCreate runs so BaseActivity can read it during its own setup.
		this.IS_NEED_SWIPE_BACK = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: views must be bound before initUI uses mRecycler, and the header
		// views must exist before the request result reaches refreshRecycler.
		setContentView(R.layout.seller_quote_detail);
		ButterKnife.bind(this);
		setHeaderName("报价管理", null, true);
		quoteId = getIntent().getStringExtra("quoteId");
		quoteState = getIntent().getStringExtra("quoteState");
		quoteType = getIntent().getIntExtra("quoteType", 0);
		initUI();
		quoteManagerDetail();
	}

	private void initUI() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		linearLayoutManager.scrollToPosition(0);
		mRecycler.setLayoutManager(linearLayoutManager);
		// Loading more is disabled because the whole list comes in one request, so onLoadMore only
		// clears the spinner.
		mRecycler.setRefreshProgressStyle(22);
		mRecycler.setLaodingMoreProgressStyle(7);
		mRecycler.setArrowImageView(R.drawable.icon_font_downgrey);
		mRecycler.setLoadingMoreEnabled(false);
		mRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {

			@Override
			public void onRefresh() {
				// A pull-to-refresh repeats the full detail request. Its result rebuilds the
				// adapter and overwrites priceMap by position.
				quoteManagerDetail();
			}

			@Override
			public void onLoadMore() {
				mRecycler.loadMoreComplete();
			}
		});
		// Inflating against the content view with attachToRoot false gives the header proper
		// layout params without adding it to the content. It is added only as the recycler's
		// header.
		View header = LayoutInflater.from(this).inflate(R.layout.view_header_seller_quote_detail,
				(ViewGroup) findViewById(android.R.id.content), false);
		mRecycler.addHeaderView(header);
		header_serial = (TextView) header.findViewById(R.id.seller_quote_detail_header_serial);
		header_start = (TextView) header.findViewById(R.id.seller_quote_detail_header_start);
		header_end = (TextView) header.findViewById(R.id.seller_quote_detail_header_end);
		header_count = (TextView) header.findViewById(R.id.seller_quote_detail_header_count);
		header_label = (TextView) header.findViewById(R.id.seller_quote_detail_header_label);
		header_time = (TimeTextView) header.findViewById(R.id.seller_quote_detail_header_time);
	}

	@OnClick({ R.id.seller_quote_detail_btn })
	void click(View v) {
		switch (v.getId()) {
		case R.id.seller_quote_detail_btn:
			int quotedCount = 0;
			// Clearing both strings first stops values left from an earlier tap from leaking into
			// this submission.
			quotePrices = "";
			quoteItemIds = "";
			List<String> paramsList = new ArrayList<String>();

			Iterator<Map.Entry<String, QuotePriceBean>> iter = priceMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, QuotePriceBean> entry = iter.next();
				QuotePriceBean b = entry.getValue();
				// A row checked by hand before any price is typed has no price yet and is not sent.
				if (b.isChecked() && b.getPrice() != null) {
					// Price and id are packed as "price,id" and split apart below. For example,
					// two ticked rows (12.5, id 7) and (3, id 9) give quotePrices "12.5,3" and
					// quoteItemIds "7,9", in HashMap iteration order.
					paramsList.add(b.getPrice().toString() + "," + b.getQuoteItemId());
					quotedCount++;
				}
			}
			for (int i = 0; i < paramsList.size(); i++) {
				quotePrices = quotePrices.concat(paramsList.get(i).split(",")[0]);
				quoteItemIds = quoteItemIds.concat(paramsList.get(i).split(",")[1]);
				if (i != paramsList.size() - 1) {
					quotePrices = quotePrices.concat(",");
					quoteItemIds = quoteItemIds.concat(",");
				}
			}
			// The confirmation text reuses the total shown on screen, which countTotalPrice keeps
			// in step with the ticked rows.
			String content = "您参与了" + quotedCount + "件商品的报价，共计" + seller_quote_detail_total.getText().toString()
					+ "元，是否确认提交报价？";
			// An empty id list means no ticked row had a price, so the user gets a toast and no
			// dialog opens.
			if (quoteItemIds.equals("")) {
				TT.showShort(MMBApplication.getInstance(), "请选择要报价的明细");
				return;
			}
			dialog = new CommonDialog(this);
			dialog.setDialogContent("提交报价", content, "提交", "取消", commitListener, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Relies on click having just filled quotePrices and quoteItemIds, and on the dialog field
	 * assigned there.
	 */
	View.OnClickListener commitListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			commitQuoteOrder();
			dialog.dismiss();
		}
	};

	private CommonDialog dialog;

	/**
	 * All request results reach the UI through this handler by message code: 65/66 load
	 * success/failure, 81/82 submit success/failure, 130–132 come from the adapter, 0 a network
	 * error of either request.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			// Runs for every message, including adapter events that never opened a loading dialog.
			dismissLoadingDialog();
			switch (msg.what) {
			case 65:
				cmallQuoteExtBean = ((CmallQuoteResultBean) msg.obj).getCmallQuoteExtBean();
				nowDate = ((CmallQuoteResultBean) msg.obj).getNowdate();
				mRecycler.refreshComplete();
				refreshRecycler();
				break;
			// Network error: told like a refused request.
			case 0:
				// Replaces msg.obj, which is null for a failed load and holds the raw error text
				// for a failed submit, then falls through to 66.
				msg.obj = getResources().getString(R.string.common_error_text);
			case 66:
				// A failed pull-to-refresh ends too, so the list can be pulled again.
				mRecycler.refreshComplete();
				TT.showShort(SellerQuoteDetailActivity.this, msg.obj.toString());
				break;
			case 81:
				TT.showShort(MMBApplication.getInstance(), "报价成功");
				// A successful submission closes the screen, so no reload follows.
				finish();
				break;
			case 82:
				TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
				break;
			case 97:
				TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
				break;
			case 98:
				TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
				break;
			case 130:// 变更商品小计

				// arg1 is the row position. It is turned into a string key, the same key
				// refreshRecycler uses to seed the map.
				int position = msg.arg1;
				// 取得Adapter传过来的对应position的报价信息
				QuotePriceBean priceBean = (QuotePriceBean) msg.obj;
				// 向Map中更新position的键值信息
				priceMap.put(position + "", priceBean);
				countTotalPrice();
				break;
			case 131:// 修改选中状态

				int position_check = msg.arg1;
				boolean isChecked = (boolean) msg.obj;
				// Needs an entry seeded for this position by refreshRecycler. Only the checked
				// flag changes, and the price and subtotal stay as they were.
				QuotePriceBean priceBean_check = priceMap.get(position_check + "");
				priceBean_check.setChecked(isChecked);
				countTotalPrice();
				break;
			case 132: //申请参与报价
				
				int position_apply = msg.arg1;
				// arg2 chooses the data source: 1 reads the inquiry item and 2 reads the seller's
				// own quote item. Any other value leaves the model, spec and voltage empty and
				// attaches no item.
				int type = msg.arg2;
				String content = "";
				String Identify = "";   
		    String str_spec = "";
			  String str_votage = "";
				if (type == 1) {
					if (cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem().getInquiryModel() != null) {
						Identify = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem().getInquiryModel();
					}else{
						Identify = "";
					}
					if (cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem().getInquirySpec() != null) {
				   str_spec = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem().getInquirySpec();
				  }else{
				   str_spec = "";
				  }
					if (cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem().getInquiryVoltage() != null) {
					  str_votage = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem().getInquiryVoltage();
					}else{
					 str_votage = "";
					}
				} else if (type == 2) {
					 if (cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem().getInqueryModel() != null) {
					  Identify = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem().getInqueryModel();
		    }else{
		     Identify = "";
		    }
					  if (cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem().getInquerySpec() != null) {
				   str_spec = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem().getInquerySpec();
		    }else{
		     str_spec = "";
		    }
				   if (cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem().getInqueryVoltage() != null) {
				    str_votage = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem().getInqueryVoltage();
				   }else{
				    str_votage = "";
				   }

				}
				// Null model, spec or voltage were already turned into "" above, so the text never
				// contains "null".
				content = "申请参与【" + Identify + " "+ str_spec + " " + str_votage  
						+ "】的电缆报价";
				Intent intent = new Intent(SellerQuoteDetailActivity.this, ApplyQuoteActivity.class);
				if (type == 1) {
					intent.putExtra("data1", cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryItem());
				} else if(type == 2) {
					intent.putExtra("data2", cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(position_apply).getCmallInquiryQuoteItem());
				}
				intent.putExtra("content", content);
				intent.putExtra("company", cmallQuoteExtBean.getMemberName());
				// Fails if the loaded bean has no quote id, for example before the first
				// successful load.
				intent.putExtra("quoteid", cmallQuoteExtBean.getQuoteId().toString());
				startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Dereferences nowDate and the expiry date, so it is only called after a load result has set
	 * them. Before the deadline the state is 1. After it, quoteType 2 gives 3 and any other type
	 * gives 2.
	 */
	private void getTimeLine(){
		if (nowDate.before(cmallQuoteExtBean.getExpireDate())) {
			timeLine = 1;
		}else{
			if (quoteType == 2) {
				timeLine = 3;
			}else{
				timeLine = 2;
			}
		}
	}
	
	private void refreshRecycler() {
		getTimeLine();
		header_serial.setText(cmallQuoteExtBean.getInquirySerial());
		header_start.setText(DateUtil.formatDatetime(cmallQuoteExtBean.getCreateDate()));
		header_end.setText(DateUtil.formatDatetime(cmallQuoteExtBean.getExpireDate()));

		if (nowDate != null && cmallQuoteExtBean.getExpireDate() != null) {
			if (nowDate.after(cmallQuoteExtBean.getExpireDate())) {
				header_time.setText("已截止");
				seller_quote_detail_btn.setEnabled(false);
			} else {
				// Gets the remaining time from server now to expiry and splits it into display
				// parts. The check on isRun stops a refresh from starting a second countdown loop
				// on the same view.
				long dTime = TimeTextView.getDeadLineTime(nowDate.getTime(), cmallQuoteExtBean.getExpireDate().getTime());
				header_time.setTimes(TimeTextView.getDateArray(dTime));
				header_time.setTextColor(Color.parseColor("#FD4747"));
				if (!header_time.isRun()) {
					header_time.setRun(true);
					header_time.run();
				}
				header_time.setClockListener(new TimeTextView.ClockListener() {
					@Override
					public void timerEnd() {
						header_time.setText("已截止");
					}
				});
			}
		}
		// Only these four combinations set the label and count. For example, after the deadline
		// with quoteType 1, timeLine is 2, so the label reads already quoted and the button hides.
		// Any other combination leaves the header count as it was.
		if (timeLine == 1 && quoteType == 0) {
			header_label.setText("待报价产品数量");
			header_count.setText(cmallQuoteExtBean.getCmallInquiryQuoteExtBean().size() + "");
		} else if (timeLine == 1 && quoteType == 1) {
			header_label.setText("已报价产品数量");
			header_count.setText(cmallQuoteExtBean.getProductQuoteNum().toString());
		} else if (timeLine == 2 && quoteType == 1) {
			header_label.setText("已报价产品数量");
			header_count.setText(cmallQuoteExtBean.getProductQuoteNum().toString());
			seller_quote_detail_btn.setVisibility(View.GONE);
		} else if (timeLine == 3) {
			seller_quote_detail_btn.setVisibility(View.GONE);
			header_label.setText("已中标数量");
			header_count.setText(cmallQuoteExtBean.getWinCount() + "");
		}
		// A new adapter is built on every load and given mHandler, so its price, tick and apply
		// events arrive as messages 130–132.
		mAdapter = new SellerQuoteDetailAdapter(this, mHandler, cmallQuoteExtBean.getCmallInquiryQuoteExtBean(), quoteType, timeLine);
		mRecycler.setAdapter(mAdapter);
		// Seeds priceMap keyed by list position. A row starts ticked only when its saved seller
		// price is above zero. A row without a quote item gets zero price, zero subtotal, an empty
		// id and no tick.
		for (int i = 0; i < cmallQuoteExtBean.getCmallInquiryQuoteExtBean().size(); i++) {
			CmallInquiryQuoteExtBean item = cmallQuoteExtBean.getCmallInquiryQuoteExtBean().get(i);
			QuotePriceBean bean = new QuotePriceBean();
			if (item.getCmallInquiryQuoteItem() != null) {
				bean.setPrice(item.getCmallInquiryQuoteItem().getSalerPrice());
				bean.setSubTotal(item.getCmallInquiryQuoteItem().getSalerTotal());
				bean.setQuoteItemId(item.getCmallInquiryQuoteItem().getQuoteItemId().toString());
				if (item.getCmallInquiryQuoteItem().getSalerPrice() == null) {
					bean.setChecked(false);
				}else{
					bean.setChecked(item.getCmallInquiryQuoteItem().getSalerPrice().compareTo(BigDecimal.ZERO)>0);
				}
				
			} else {
				bean.setPrice(BigDecimal.ZERO);
				bean.setSubTotal(BigDecimal.ZERO);
				bean.setQuoteItemId("");
				bean.setChecked(false);
			}
			priceMap.put(i + "", bean);
		}
		
		// For quoteType 2 the footer shows the server's winning deal amount, not a sum of the
		// ticked rows.
		if (quoteType == 2 ) {
			seller_quote_detail_total_label.setText("成交总额：￥");
			seller_quote_detail_total.setText(cmallQuoteExtBean.getWinDeal().toString());
		}else{
			countTotalPrice();
		}
	}

	private void quoteManagerDetail() {
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("quoteId", quoteId);
		params.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
		String url = InterfaceURL.quoteManagerDetail;
		JsonBeanRequest<CmallQuoteResultBean> cmallQuoteRequset = new JsonBeanRequest<CmallQuoteResultBean>(url, params,
				CmallQuoteResultBean.class, new Response.Listener<CmallQuoteResultBean>() {
					@Override
					public void onResponse(CmallQuoteResultBean response) {
						// Result "1" means success (message 65). Any other value sends the server
						// message as a 66.
						if (response.getResult().equals("1")) {
							Message message = new Message();
							message.what = 65;
							message.obj = response;
							mHandler.sendMessage(message);
						} else {
							Message message = new Message();
							message.what = 66;
							message.obj = response.getMsg();
							mHandler.sendMessage(message);
						}
						// Runs in both branches, and handleMessage dismisses the dialog again. A
						// network error relies on the handler alone.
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

	// 总报价
	private void commitQuoteOrder() {
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		// Sends the strings built in click as they stand. The two lists must line up so that each
		// price reaches its item id.
		params.put("quotePrices", quotePrices);
		params.put("quoteItemIds", quoteItemIds);
		String url = InterfaceURL.quoteBatchPrice;
		JsonBeanRequest<BaseBean> baseRequest = new JsonBeanRequest<BaseBean>(url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						Message message = new Message();
						if (response.getResult().equals("1")) {
							message.what = 81;
							message.obj = response.getMsg();
							mHandler.sendMessage(message);
						} else {
							message.what = 82;
							message.obj = response.getMsg();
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

	// 计算总计价格
	private void countTotalPrice() {
		// Adds the subtotals of ticked entries and skips null subtotals. For example, ticked
		// subtotals 100 and 25.50 plus an unticked 40 show "125.50".
		BigDecimal total = BigDecimal.ZERO;
		Iterator<Map.Entry<String, QuotePriceBean>> iter = priceMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, QuotePriceBean> entry = iter.next();
			QuotePriceBean b = entry.getValue();
			if (b.isChecked()) {
				if (b.getSubTotal() != null) {
					total = total.add(b.getSubTotal());
				}
			}
		}
		seller_quote_detail_total_label.setText("总计：￥");
		seller_quote_detail_total.setText(total.toString());
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start/end and resume/pause are paired through onResume and onPause, keyed by the
		// activity title.
		MobclickAgent.onPageStart(getTitle().toString()); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTitle().toString());
		MobclickAgent.onPause(this);
	}
}
