/*
 * Lets the user create a new shipping address or edit an existing one and send it to the server.
 * onCreate reads an optional SsoMemberAddress extra, and initUI picks update mode when that
 * address has an id and add mode otherwise, setting the target URL and isDefault. Region picks
 * from AddressDialog arrive on mHandler and are stored in tempAddress, while the text fields are
 * read only when save is tapped, validated, then sent by addMemberAddress. A successful save
 * closes the page.
 */
package com.velvotia.maibei._ui.pcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.SsoMemberAddress;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.AddressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 *=============================================
 * @description: 
 * 我的定单-收货地址-新增/编辑 页面
 *=============================================
 */
public class AddressEditActivity extends BaseActivity {

	@Bind(R.id.address_new_city) TextView address_new_city;
	@Bind(R.id.address_receiver) EditText address_receiver;
	@Bind(R.id.address_phone) EditText address_phone;
	@Bind(R.id.address_fulladdress) EditText address_fulladdress;
	@Bind(R.id.address_zipcode) EditText address_zipcode;
	
	/**
	 * Holds the id and region parts that go into the request; it is non-null once initUI has run.
	 */
	private SsoMemberAddress tempAddress;
	private String receiver,mobile,detailsAddress,zip,isDefault;
	/**
	 * Chosen once in initUI: the update endpoint when editing, the add endpoint otherwise.
	 */
	private String url; 
	
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			switch (msg.what) {
			// A Volley error only closes the loading dialog, leaving the form filled so the user
			// can try again.
			case 0:
				break;			
			case 1: 
				// Code 1 comes from AddressDialog, which receives this handler; its address object
				// supplies the region text and the province, city, area and street parts.
				SsoMemberAddress Address=(SsoMemberAddress) msg.obj;
				address_new_city.setText(Address.getAddressContent());
				tempAddress.setProvince(Address.getProvince());
				tempAddress.setCity(Address.getCity());
				tempAddress.setArea(Address.getArea());
				tempAddress.setAddressName(Address.getAddressName());
				break;						
			case 258://收货地址-管理
				BaseBean resultBean = (BaseBean) msg.obj;
				TT.showShort(AddressEditActivity.this, resultBean.getMsg());
				// Finishing returns to the address list, whose onResume reloads it.
				finish();
				break;
			case 259://数据请求成功,但失败
				String errorMsg = msg.obj.toString();
				TT.showShort(AddressEditActivity.this, errorMsg);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_edit);
		ButterKnife.bind(this);
		setHeaderName(R.string.title_address, null, true);	
		// A missing "address" extra leaves tempAddress null; initUI then replaces it with a new,
		// empty address.
		if(getIntent()!=null){
			tempAddress= (SsoMemberAddress) getIntent().getSerializableExtra("address");
		}else{
			tempAddress=new SsoMemberAddress();
		}
		initUI();
	}

	private void initUI() {
		if(tempAddress!=null&&tempAddress.getAddressId()!=null){
			address_receiver.setText(tempAddress.getReceiver());
			address_phone.setText(tempAddress.getMobile());
			address_zipcode.setText(tempAddress.getZip());
			address_fulladdress.setText(tempAddress.getFullAddress());
			address_new_city.setText(tempAddress.getAddressContent());
			// Editing keeps the current default flag, while a new address is sent as not default
			// ("0").
			isDefault=tempAddress.getIsDefault();
			url=InterfaceURL.updateMemberAddress;
		}else{
			tempAddress=new SsoMemberAddress();
			url=InterfaceURL.addMemberAddress;
			isDefault="0";
		}
	}
	

	@OnClick({ R.id.address_new_city_layout,R.id.address_btn_save})
	void click(View v) {
		switch (v.getId()) {
			case R.id.address_btn_save:
				// Fields are read and trimmed only on save; checks run in the order mobile,
				// receiver, detail address, zip, region, and the first one that fails shows a
				// toast and breaks out without sending.
				receiver=address_receiver.getText().toString().trim();
				mobile=address_phone.getText().toString().trim();
				zip=address_zipcode.getText().toString().trim();
				detailsAddress=address_fulladdress.getText().toString().trim();
				if(!ValidationUtil.isMobileNum(mobile)){
					TT.showShort(AddressEditActivity.this, "手机号码输入有误");
					break;
				}
				if(StringUtil.isEmpty(receiver)){
					TT.showShort(AddressEditActivity.this, "请填写收货人姓名");
					break;
				}	
				if(StringUtil.isEmpty(detailsAddress)){
					TT.showShort(AddressEditActivity.this, "请填写具体收货地址");
					break;
				}
				if(StringUtil.isEmpty(zip)){
					TT.showShort(AddressEditActivity.this, "请填写邮政编码");
					break;
				}			
				// The region counts as set only when the label has text, which case 1 of the
				// handler or an edited address fills.
				if(address_new_city.getText().toString().equals("")){
					TT.showShort(AddressEditActivity.this, "请选择所在地区");
					break;
				}			
				addMemberAddress();
				break;
			case R.id.address_new_city_layout:
				AddressDialog dialog=new AddressDialog(AddressEditActivity .this,mHandler);
				dialog.show();
				break;
			}	
	}

	/**
	 * 
	 *=============================================
	 * @description : 新加或修改一条收货地址 
	 *=============================================
	 */
	private void addMemberAddress() {
		showLoadingDialog();

		Map<String, String> params = new HashMap<String, String>();
		// addressId is sent only for an existing address, together with the update URL chosen in
		// initUI.
		if(tempAddress.getAddressId()!=null){
			params.put("addressId", tempAddress.getAddressId().toString());
		}
		params.put("memberId", SystemInfo.getInstance(this).getMemberid());
		params.put("receiver", receiver);
		params.put("province", tempAddress.getProvince());
		params.put("city", tempAddress.getCity());
		params.put("area", tempAddress.getArea());
		params.put("street", tempAddress.getAddressName());
		params.put("detailsAddress", detailsAddress);
		params.put("zip", zip);
		params.put("mobile", mobile);
		// tel is always sent empty because the form has no field for it.
		params.put("tel", "");
		params.put("isDefault", isDefault);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {

					// Result "1" sends 258 with the bean, whose message is shown before finishing;
					// any other result sends 259 with the server message, and the page stays open.
					public void onResponse(BaseBean returnBean) {
						Message msg = new Message();
						if (returnBean.getResult().equals(
								"1")) {
							msg.what = 258;
							msg.obj = returnBean;
						} else {
							msg.what = 259;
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
	 * 友盟统计
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getTitle().toString()); // 统计页面 
		MobclickAgent.onResume(this);
	}
	   
	@Override
	public void onPause() {
		super.onPause();	 
		MobclickAgent.onPageEnd(this.getTitle().toString());
		MobclickAgent.onPause(this);
	}
}
