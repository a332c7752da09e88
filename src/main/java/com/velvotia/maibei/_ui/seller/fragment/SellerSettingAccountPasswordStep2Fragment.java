/*
 * Second step of the password change. The user types a new password twice; once the two match and
 * pass the format check, the password is sent with a member id to the set-password endpoint. The
 * member id comes from the fragment arguments when the fragment was built through getInstance,
 * otherwise from SystemInfo, chosen by the getInstanceWay flag set in onActivityCreated. A success
 * reply saves the new password in SystemInfo and in each matching local UserSource row, then
 * finishes the activity. A failure reply shows a toast, and the error listener handles a network
 * error directly.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseFragment;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class SellerSettingAccountPasswordStep2Fragment extends BaseFragment {

	// 设置登录密码
	@Bind(R.id.seller_password_step2_newpassword)
	EditText seller_password_step2_newpassword;
	@Bind(R.id.seller_password_step2_confirmpassword)
	EditText seller_password_step2_confirmpassword;
	@Bind(R.id.seller_password_step2_complete)
	Button seller_password_step2_complete;

	/**
	 * Set in setNewPass from the untrimmed confirm field and reused by handler case 26, so the
	 * stored value is exactly what was sent.
	 */
	private String newPassWord;
	private String memberid;
	// 通过 getInstance 传入 memberid 时为1，否则为0
	private int getInstanceWay = 0;

	/**
	 * For callers that supply a member id. The id travels in the arguments Bundle and is read back
	 * in onActivityCreated; for example, getInstance("42") ends with getInstanceWay 1 and memberid
	 * "42".
	 */
	public static SellerSettingAccountPasswordStep2Fragment getInstance(
			String memberid) {
		SellerSettingAccountPasswordStep2Fragment frag = new SellerSettingAccountPasswordStep2Fragment();
		Bundle args = new Bundle();
		args.putString("memberid", memberid);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_seller_setting_account_password_step2,
				container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		setHeaderName(R.string.title_seller_modify_password2, null, false);
		
		Bundle bundle = getArguments(); 
		// Any arguments Bundle switches to the passed id, even one whose memberid is null. The
		// plain constructor leaves the Bundle null and the flag at 0.
		if(bundle != null){
			 memberid = bundle.getString("memberid");
			 getInstanceWay = 1;
		}
	}

	@OnClick(R.id.seller_password_step2_complete)
	void click(View v) {
		switch (v.getId()) {
		case R.id.seller_password_step2_complete:
			// 验证密码
			String newPassword = seller_password_step2_newpassword.getText()
					.toString().trim();
			String confirmPassword = seller_password_step2_confirmpassword
					.getText().toString().trim();
			// The comparison uses trimmed text, so "abc " and "abc" count as equal. The match
			// check runs before the format check, so a mismatch is reported even when both entries
			// are badly formatted.
			if (!newPassword.equals(confirmPassword)) {
				Toast.makeText(getActivity(), "两次输入的密码不一致，请重新输入！",
						Toast.LENGTH_LONG).show();
			} else if (!ValidationUtil.validatPassword(newPassword)) {
				Toast.makeText(getActivity(), "密码格式有误，请重新输入！",
						Toast.LENGTH_LONG).show();
			} else {
				setNewPass();
			}
			break;
		}
	}

	private void setNewPass() {
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		// The flag set in onActivityCreated decides whose password is changed: the passed id or
		// the logged-in member's.
		if(getInstanceWay == 1){
			params.put("memberid", memberid);
		}else{
			params.put("memberid", SystemInfo.getInstance(getActivity())
					.getMemberid());
		}
		
		newPassWord = seller_password_step2_confirmpassword.getText()
				.toString();
		params.put("newPassWord", newPassWord);

		String url = InterfaceURL.setNewPassword;
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(
				url, params, BaseBean.class, new Response.Listener<BaseBean>() {
					@Override
					public void onResponse(BaseBean response) {
						Log.e("TAG", response.getMsg());
						Message msg = new Message();
						// Only result "1" is success; any other result goes to case 27.
						if (response.getResult().equals("1")) {
							msg.what = 26;
							msg.obj = response;
							handler.sendMessage(msg);
						} else {
							msg.what = 27;
							msg.obj = response;
							handler.sendMessage(msg);
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors do not go through handler, so the dialog is dismissed
						// here instead.
						dismissLoadingDialog();
						TT.showShort(getActivity(), "服务器异常");
					}
				});
		addToRequestQueue(userRequest);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			switch (msg.what) {
			case 26:
				TT.showShort(getActivity(), "密码设置成功，请牢记您的登录密码");
				// The session copy is updated before the database rows, and both use newPassWord
				// as it was sent.
				SystemInfo.getInstance(MMBApplication.getInstance()).setPassword(newPassWord);

				// 更新本地保存的用户密码
				UserSourceDao userSourceDao = new UserSourceDao(getActivity());
				try {
						Map<String, Object> map = new HashMap<String, Object>();
						// Uses the same member-id choice as setNewPass, so the rows updated belong
						// to the account whose password changed.
						map.put("memberid", getInstanceWay == 1 ? memberid : SystemInfo
								.getInstance(MMBApplication.getInstance())
								.getMemberid());
						// Each row matching the member id is updated one at a time; if none match,
						// nothing changes locally.
						for (UserSource userSource : userSourceDao.query(map)) {
							userSource.setPassword(newPassWord);
							userSourceDao.update(userSource);
						}

				} catch (SQLException e) {
					e.printStackTrace();
				}

				// Finishing the host activity closes the flow instead of returning to step one.
				getActivity().finish();
				break;
			case 27:
				Toast.makeText(getActivity(), "设置新密码失败", Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	};
	
	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("卖家修改密码2"); // 统计页面
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("卖家修改密码2");
	}
}
