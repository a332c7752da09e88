/*
 * Shows the member's shipping addresses in a pull-to-refresh list and lets the user add, edit,
 * delete or mark one as default. Every network call goes through Volley and reports back through
 * mHandler with a numeric code; the handler then updates the views, opens AddressEditActivity or
 * starts the next request. The list is reloaded in onResume, on pull-down, and after a delete or
 * set-default succeeds, so addressList and the adapter positions that index into it come from the
 * latest server reply.
 */
package com.velvotia.maibei._ui.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.pcenter.adapter.AddressListAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.AddressListReturnBean;
import com.velvotia.maibei.jsonbean.pcenter.SsoMemberAddress;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.test.TestData;
import com.velvotia.maibei.widget.CommonDialog;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *=============================================
 * @description: 
 * 我的定单-收货地址-管理 页面
 *=============================================
 */
public class AddressActivity extends BaseActivity {

	/**
	 * Both fields are filled by the binder during the ButterKnife.bind call in onCreate, so they
	 * are null before that call.
	 */
	@Bind(R.id.address_list) XRecyclerView addressRecyclerView;
	@Bind(R.id.address_empty_layout)  LinearLayout address_empty_layout;

	
	private AddressListAdapter mAdapter;
	/**
	 * Set only by a successful list reply (256); the adapter is built from it and the adapter's
	 * position codes index into it, so the two must describe the same rows.
	 */
	private List<SsoMemberAddress> addressList;
	
	/**
	 * The handler is created with the activity, so it runs on the main thread and Volley replies
	 * can touch views here; every message first closes any loading dialog.
	 */
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			switch (msg.what) {
			case 0:
				// Code 0 is a Volley error from any of the three requests; no message is shown to
				// the user.
				addressRecyclerView.refreshComplete();
				break;
			// Codes 144, 145 and 146 come from AddressListAdapter, which receives this handler;
			// msg.obj is the row position as an Integer, e.g. 2 gives index 2 into addressList.
			case 144:
				String position_s=msg.obj.toString();
				int s_position=Integer.parseInt(position_s);
				// Sends the set-default request; its success (268) reloads the list so the default
				// flag shown matches the server.
				setDefaultMemberAddress(addressList.get(s_position).getAddressId().toString());
				break;
			case 145:
				String position_e=msg.obj.toString();
				int e_position=Integer.parseInt(position_e);
				Intent intent=new Intent(AddressActivity.this,AddressEditActivity.class);
				// The whole SsoMemberAddress goes as a serializable extra; AddressEditActivity
				// sees its addressId and switches to update mode.
				intent.putExtra("address", addressList.get(e_position));
				startActivity(intent);
				break;
			case 146:
				String position_d=msg.obj.toString();
				final int d_position=Integer.parseInt(position_d);
				// Deletion asks for confirmation first; d_position is final so the confirm
				// listener can capture it and look up the id only when tapped.
				final CommonDialog dialog = new CommonDialog(AddressActivity.this);
				dialog.setDialogContent("删除地址", "确认要删除这条收货地址信息吗？",
				"确认删除", "取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteMemberAddress(addressList.get(d_position).getAddressId().toString());
						dialog.dismiss();
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
				break;
			
			// addressList and the adapter are replaced on every reload rather than updated in
			// place; refreshComplete() stops the pull-to-refresh indicator whether or not the list
			// is empty, as do a failed load (257) and a network error (0).
			case 256://收货地址-管理
				addressRecyclerView.refreshComplete();
				AddressListReturnBean addressListBean = (AddressListReturnBean) msg.obj;
				addressList= addressListBean.getMemberAddressList();
				// An empty list hides the RecyclerView and leaves the previous adapter attached,
				// because a new adapter is only built when there are rows.
				if (addressList.size() ==0) {
					address_empty_layout.setVisibility(View.VISIBLE);
					addressRecyclerView.setVisibility(View.GONE);
				} else {
					address_empty_layout.setVisibility(View.GONE);
					addressRecyclerView.setVisibility(View.VISIBLE);
					mAdapter = new AddressListAdapter(new WeakReference<>(
							AddressActivity.this), addressList,mHandler);
					addressRecyclerView.setAdapter(mAdapter);
				}
				// Copies each address flagged isDefault "1" into SystemInfo under the current
				// member id; if several are flagged the last one wins, and if none is flagged the
				// stored values stay as they were.
				for (SsoMemberAddress address : addressList) {
					if(address.getIsDefault().equals("1")){
						SystemInfo.getInstance(MMBApplication.getInstance()).setAddressUser(SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
						SystemInfo.getInstance(MMBApplication.getInstance()).setAddressName(address.getReceiver());
						SystemInfo.getInstance(MMBApplication.getInstance()).setAddressPhone(address.getMobile());
						SystemInfo.getInstance(MMBApplication.getInstance()).setAddressCity(address.getAddressCC());
						SystemInfo.getInstance(MMBApplication.getInstance()).setAddressFull(address.getFullAddress());
					}
				}
				break;
			case 257://数据请求成功,但失败
				addressRecyclerView.refreshComplete();
				String errorMsg = msg.obj.toString();
				TT.showShort(AddressActivity.this, errorMsg);
				break;
				
			// A successful delete reloads the list, which shows the loading dialog again right
			// after the one above was dismissed.
			case 260:
				TT.showShort(AddressActivity.this, "删除地址成功");
				memberAddressList();
				break;
			// Failures of delete (261) and set-default (269) only show the server message; the
			// list is not reloaded in those cases.
			case 261:
				String errMsg = msg.obj.toString();
				TT.showShort(AddressActivity.this, errMsg);
				break;
			case 268:
				memberAddressList();
				break;
			case 269:
				String errmsg = msg.obj.toString();
				TT.showShort(AddressActivity.this, errmsg);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		ButterKnife.bind(this);
		setHeaderName(R.string.title_address, null, true);
		// initUI has to run after bind because it configures the bound list and empty-state views.
		initUI();
	}

	/**
	 * Sets up the list as a vertical, pull-to-refresh view with load-more turned off; the real
	 * data arrives later from onResume, not from here.
	 */
	private void initUI() {
         // 布局管理器 
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);    
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);    
        layoutManager.scrollToPosition(0);   
        addressRecyclerView.setLayoutManager(layoutManager);
        // 设置下拉刷新样式
        addressRecyclerView.setRefreshProgressStyle(0);
        // 设置加载样式
        addressRecyclerView.setLaodingMoreProgressStyle(27);
        addressRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);// 下拉刷新图标
        // 测试数据
        List<SsoMemberAddress> ssoMemberAddressList = TestData.getAddressList();
        // This first visibility choice rests on TestData.getAddressList(), not on the server; the
        // 256 reply later sets visibility from the real list.
        if (ssoMemberAddressList.size() == 0) {// 没数据时
			address_empty_layout.setVisibility(View.VISIBLE);
			addressRecyclerView.setVisibility(View.GONE);
		} else {
			address_empty_layout.setVisibility(View.GONE);
			addressRecyclerView.setVisibility(View.VISIBLE);
		}
        // 禁止上拉加载更多的功能
		addressRecyclerView.setPullRefreshEnabled(true);
		addressRecyclerView.setLoadingMoreEnabled(false);
		// A pull-down refresh calls memberAddressList; onLoadMore is empty because loading more is
		// disabled just above.
		addressRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
					public void onRefresh() {
						memberAddressList();
					}
					public void onLoadMore() {
					}
				});
	}
	
	/**
	 * 
	 *=============================================
	 * @description : 收货地址-管理 
	 *=============================================
	 */
	private void memberAddressList() {
		// The reply is sent to mHandler as 256 when result is "1", otherwise as 257 with the
		// server message; a Volley error sends 0, which closes the loading dialog and ends the refresh.
		showLoadingDialog();

		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", SystemInfo.getInstance(this).getMemberid());

		JsonBeanRequest<AddressListReturnBean> userRequest = new JsonBeanRequest<AddressListReturnBean>(
				InterfaceURL.memberAddressList, params,
				AddressListReturnBean.class,
				new Response.Listener<AddressListReturnBean>() {

					public void onResponse(AddressListReturnBean returnBean) {
						Message msg = new Message();
						if (returnBean.getResult().equals(
								"1")) {
							msg.what = 256;
							msg.obj = returnBean;
						} else {
							msg.what = 257;
							msg.obj = returnBean.getMsg();
						}
						mHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						mHandler.sendEmptyMessage(0);
					}
				});
		addToRequestQueue(userRequest);
	}
	

	/**
	 * 
	 *=============================================
	 * @description : 删除一条收货地址
	 *=============================================
	 */
	private void deleteMemberAddress(String addressId) {
		// Replies map to 260 on result "1" and to 261 with the server message otherwise; a Volley
		// error sends 0, which dismisses the dialog and stops any refresh indicator.
		showLoadingDialog();

		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", addressId);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				InterfaceURL.deleteMemberAddress, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					public void onResponse(BaseBean returnBean) {
						Message msg = new Message();
						if (returnBean.getResult().equals(
								"1")) {
							msg.what = 260;
							msg.obj = returnBean;
						} else {
							msg.what = 261;
							msg.obj = returnBean.getMsg();
						}
						mHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						mHandler.sendEmptyMessage(0);
					}
				});
		addToRequestQueue(userRequest);
	}
	
	/**
	 * 
	 *=============================================
	 * @description : 设置一个为会员的默认收货地址。
	 *=============================================
	 */
	private void setDefaultMemberAddress(String addressId) {
		// Follows the same pattern as the delete call, with code 268 for success and 269 for a
		// server-side failure; only the address id is sent.
		showLoadingDialog();

		Map<String, String> params = new HashMap<String, String>();
		params.put("addressId", addressId);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				InterfaceURL.setDefaultMemberAddress, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					public void onResponse(BaseBean returnBean) {
						Message msg = new Message();
						if (returnBean.getResult().equals(
								"1")) {
							msg.what = 268;
							msg.obj = returnBean;
						} else {
							msg.what = 269;
							msg.obj = returnBean.getMsg();
						}
						mHandler.sendMessage(msg);
					}
				}, new Response.ErrorListener() {

					public void onErrorResponse(VolleyError error) {
						mHandler.sendEmptyMessage(0);
					}
				});
		addToRequestQueue(userRequest);
	}
	
	
	/**
	 * 
	 *=============================================
	 * @description :  新建收货地址
	 *=============================================
	 */
	@OnClick({R.id.address_btn_new})
	void click(View v) {
		// Only the new-address button is bound here; it opens the editor with no address extra,
		// which puts the editor in add mode.
		switch (v.getId()) {
			case R.id.address_btn_new:		
				Intent intent=new Intent(AddressActivity.this,AddressEditActivity.class);
				startActivity(intent);
				break;				
		}
	}
	/**
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking uses the activity title as the page name, and the same call in onPause
		// closes that page.
		MobclickAgent.onPageStart(this.getTitle().toString()); // 统计页面 
		MobclickAgent.onResume(this);
		// Reloading here refreshes the list each time the page returns to the foreground,
		// including after the editor saves and finishes.
		memberAddressList();
	}  
	   
	@Override
	public void onPause() {
		super.onPause();	 
		MobclickAgent.onPageEnd(this.getTitle().toString());
		MobclickAgent.onPause(this);
	} 
}
