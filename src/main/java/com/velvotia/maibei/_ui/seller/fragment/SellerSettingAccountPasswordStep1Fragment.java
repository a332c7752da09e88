/*
 * First step of a seller password change. The current password is encrypted and sent with the
 * stored member id to a check endpoint. The Volley callbacks turn the outcome into a Message
 * posted to mHandler: 29 for a match, 30 for a mismatch, 0 for a network error. mHandler then
 * dismisses the loading dialog and either swaps in step two, shows an inline error, or shows a
 * short message. The forget link replaces the content with a find-password fragment instead. Page
 * start and end are reported to analytics in onResume and onPause.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.utils.DESUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class SellerSettingAccountPasswordStep1Fragment extends BaseFragment {

	@Bind(R.id.seller_password_step1_oldpassword)
	EditText seller_password_step1_oldpassword;
	@Bind(R.id.seller_password_step1_oldpassword_layout)
	TextInputLayout seller_password_step1_oldpassword_layout;
	@Bind(R.id.seller_password_step1_next)
	Button seller_password_step1_next;
	@Bind(R.id.seller_password_step1_forget)
	TextView seller_password_step1_forget;

	/**
	 * Holds the encrypted old password. If encryption throws, it keeps its previous value, empty
	 * at first, and that value is still sent.
	 */
	private String password = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_seller_setting_account_password_step1,
				container, false);
		// Fills the @Bind fields from the inflated view; click and mHandler both rely on them
		// being set.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeaderName(R.string.title_seller_settings_account_safe, null, true);
	}

	@OnClick({ R.id.seller_password_step1_forget, R.id.seller_password_step1_next })
	void click(View v) {
		// Both the forget link and the next button arrive here through the binder, and the view id
		// picks the branch.
		switch (v.getId()) {
		case R.id.seller_password_step1_forget:
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();

			// Swaps whatever occupies R.id.content for the find-password screen. No back-stack
			// entry is added.
			fragmentTransaction.replace(R.id.content,
					new SellerFindPasswordFragment());
			fragmentTransaction.commit();
			break;

		case R.id.seller_password_step1_next:
			checkMemberPass();
			break;
		}
	}

	private void checkMemberPass() {
		try {
			// Reads the text through the TextInputLayout's child EditText. An exception from
			// encryption is only printed, and the request goes ahead.
			password = DESUtil.encrypt(seller_password_step1_oldpassword_layout
					.getEditText().getText().toString());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Every callback below posts a message, and mHandler dismisses this dialog first for each
		// message it gets.
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberid", SystemInfo.getInstance(getActivity())
				.getMemberid());
		params.put("password", password);

		String url = InterfaceURL.checkMemberPass;
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class,
				new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						Message msg = new Message();
						
						// Only result "1" counts as a correct password; any other result string is
						// treated as a mismatch.
						if (response.getResult().equals("1")) {
							msg.what = 29;
							msg.obj = response;
							mHandler.sendMessage(msg);
						} else {
							msg.what = 30;
							msg.obj = response;
							mHandler.sendMessage(msg);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Message msg = new Message();
						msg.what = 0;
						// The error text is stored, but case 0 ignores msg.obj and shows a fixed
						// message.
						msg.obj = error.getMessage();
						mHandler.sendMessage(msg);
					}
				});
		addToRequestQueue(userRequest);

	}

	/**
	 * A Handler built with no Looper argument uses the Looper of the thread that creates the
	 * fragment, normally the main thread, so the UI changes below run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			switch (msg.what) {
			case 29: // 密码确认成功跳转
				// Clears an error left by an earlier failed attempt before leaving this screen.
				seller_password_step1_oldpassword_layout.setErrorEnabled(false);
				FragmentManager fragmentManager = getFragmentManager();
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				// Step two is built with its no-argument constructor, so it has no arguments and
				// takes the member id from SystemInfo.
				fragmentTransaction.replace(R.id.content,
						new SellerSettingAccountPasswordStep2Fragment());
				fragmentTransaction.commit();
				break;
			case 30: // 验证错误
				// The layout keeps showing this error until a later success disables it.
				seller_password_step1_oldpassword_layout.setError("密码不正确，请重新输入。");
				seller_password_step1_oldpassword_layout.setErrorEnabled(true);
				break;
			case 0: // 服务器异常失败
				TT.showShort(getActivity(), "服务器异常，请稍候再试");
				break;
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// The name must match the one passed to onPageEnd in onPause so the page's visit time
		// pairs up.
		MobclickAgent.onPageStart("卖家修改密码1"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("卖家修改密码1");
	}
}
