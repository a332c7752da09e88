/*
 * Collects app feedback and posts it to the feedback endpoint: a type chosen from a dialog, free
 * text and a phone number. Clicks reach click, which joins the type and the text. docommit then
 * checks the phone number before feedBack queues the request. Network callbacks and the type
 * dialog all report back through mHandler, which closes the loading dialog and acts on the message
 * code, finishing the screen after a successful submit.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.FeedBackTypesDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
* @Title: FeedbackAppActivity.java
* @Description: TODO(反馈)
*/
public class FeedbackAppActivity extends BaseActivity {
	@Bind(R.id.feedback_type_layout) LinearLayout feedback_type_layout;
	@Bind(R.id.feedback_type) TextView feedback_type;
	@Bind(R.id.feedback_count) TextView feedback_count;
	@Bind(R.id.feedback_content) EditText feedback_content;
	@Bind(R.id.feedback_btn_commit) Button feedback_btn_commit;
	@Bind(R.id.phone) TextView phone;
	private FeedBackTypesDialog dialog;
	/**
	 * Sent as the source parameter with every submit; nothing in this class changes it from 0.
	 */
	private String source = "0";
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ButterKnife.bind(this);
		setHeaderName(R.string.title_feedback, null, true);
		// mHandler is a field initialized at construction, so it already exists when it is handed
		// to the dialog here.
		dialog = new FeedBackTypesDialog(this, mHandler);
		feedback_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Updates the counter after every edit, e.g. 37 typed characters show as 37/200.
				feedback_count.setText(s.length() + "/200");
			}
		});
	}

	/**
	* @Title: click
	* @Description: TODO(点击事件)
	*/
	@OnClick({R.id.feedback_type_layout,R.id.feedback_btn_commit})
	void click(View view) {
		switch (view.getId()) {
			case R.id.feedback_type_layout:
				dialog.show();
				break;
			case R.id.feedback_btn_commit:
				// Type and text are trimmed and joined with a colon, e.g. Bug and crash on start
				// become Bug:crash on start; this string is what the server receives as content.
				content = feedback_type.getText().toString().trim()+":"+feedback_content.getText().toString().trim();
				docommit(phone.getText().toString().trim(), content);
				break;
			default:
				break;
		}
	}

	/**
	* @Title: docommit
	* @Description: TODO(验证提交)
	*/
	private void docommit(String phone, String content) {
		// A phone number that fails the check only shows a toast; no request is sent and no
		// loading dialog appears.
		if (!ValidationUtil.isMobileNum(phone)) {
			TT.showShort(this, "请输入正确的手机号码");
		} else {
			feedBack(phone, content);
		}
	}

	/**
	* @Title: feedBack
	* @Description: TODO(提交反馈)
	*/
	private void feedBack(String phone, String content) {
		// The loading dialog shown here is dismissed in mHandler for every reply: success, failure
		// or network error.
		showLoadingDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("content", content);
		params.put("source", source);
		JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<BaseBean>(InterfaceURL.feedBack, params, BaseBean.class, new Response.Listener<BaseBean>() {
			@Override
			public void onResponse(BaseBean response) {
				Message msg = new Message();
				// A result of 1 counts as success and posts code 266 with the whole response; any
				// other result posts the server's message under code 267.
				if (response.getResult().equals("1")) {
					msg.what = 266;
					msg.obj = response;
				} else {
					msg.what = 267;
					msg.obj = response.getMsg();
				}
				mHandler.sendMessage(msg);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network failures send code 0, which shows the generic error text from resources.
				mHandler.sendEmptyMessage(0);
			}
		});
		addToRequestQueue(userRequest);
	}


	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			switch (msg.what) {
				case 266:
					// On success the server's message is shown and the screen closes, returning
					// the user to the previous screen.
					TT.showShort(FeedbackAppActivity.this, ((BaseBean) msg.obj).getMsg());
					finish();
					break;
				case 267:
					TT.showShort(FeedbackAppActivity.this, msg.obj.toString());
					break;
				case 0:
					TT.showShort(FeedbackAppActivity.this, getResources().getString(R.string.common_error_text));
					break;
				case 64:
					// 反馈类型选择结果
					feedback_type.setText(msg.obj.toString());
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getTitle().toString());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getTitle().toString());
		MobclickAgent.onPause(this);
	}
}
