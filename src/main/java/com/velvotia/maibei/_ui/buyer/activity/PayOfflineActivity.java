/*
 * Records an offline payment for one order. The price and orderId come from the launching intent,
 * and the screen collects a paid amount, a payment type, invoice details and a required proof
 * photo. A submit tap runs compressBitmapBeforeUpload on a background thread, which writes
 * tempFile and signals compressBitMapHandler. That handler then calls doPayOffline, which
 * validates the form and posts a multipart request to InterfaceURL.offlinePay. Its result comes
 * back through mHandler, which closes the loading dialog and either shows an error or deletes
 * tempFile and finishes. certificatePic, tempFile, isCompressing and IS_CHOSE are the state shared
 * along this path.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevex.mmb_baselib.utils.BitmapUtil;
import com.raldevex.mmb_baselib.utils.ScreenUtils;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.asynchttp.AsyncHttpPost_File;
import com.velvotia.maibei.asynchttp.BaseRequest;
import com.velvotia.maibei.asynchttp.DefaultThreadPool;
import com.velvotia.maibei.asynchttp.RequestResultCallback;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.utils.FileUtils;
import com.velvotia.maibei.utils.PicUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.util.ArrayList;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class PayOfflineActivity extends BaseActivity{

	/**
	 * The text of these input layouts is read through getEditText in doPayOffline. Hidden ones are
	 * still read and sent.
	 */
	@Bind(R.id.pay_offline_invoice_title)				TextInputLayout pay_offline_invoice_title;
	@Bind(R.id.pay_offline_invoice_company)				TextInputLayout pay_offline_invoice_company;
	@Bind(R.id.pay_offline_invoice_taxcode)				TextInputLayout pay_offline_invoice_taxcode;
	@Bind(R.id.pay_offline_invoice_regaddress)			TextInputLayout pay_offline_invoice_regaddress;
	@Bind(R.id.pay_offline_invoice_regtel)				TextInputLayout pay_offline_invoice_regtel;
	@Bind(R.id.pay_offline_invoice_bank)				TextInputLayout pay_offline_invoice_bank;
	@Bind(R.id.pay_offline_invoice_bankaccount)			TextInputLayout pay_offline_invoice_bankaccount;
	@Bind(R.id.pay_offline_invoice_address_name)		TextInputLayout pay_offline_invoice_address_name;
	@Bind(R.id.pay_offline_invoice_address_content)		TextInputLayout pay_offline_invoice_address_content;
	@Bind(R.id.pay_offline_invoice_address_phone)		TextInputLayout pay_offline_invoice_address_phone;
	
	/**
	 * Only one of these two layouts is visible at a time. The invoice-type listener in initUI
	 * switches between them.
	 */
	@Bind(R.id.pay_offline_layout_invoice_normal)		LinearLayout pay_offline_layout_invoice_normal;
	@Bind(R.id.pay_offline_layout_invoice_tax)			LinearLayout pay_offline_layout_invoice_tax;
	@Bind(R.id.pay_offline_image)	ImageView pay_offline_image;
	@Bind(R.id.payoffline_invoice_type)	RadioGroup payoffline_invoice_type;
	@Bind(R.id.payoffline_invoice_normal_type)	RadioGroup payoffline_invoice_normal_type;
	@Bind(R.id.rb1)	RadioButton rb1;
	@Bind(R.id.rb2)	RadioButton rb2;
	@Bind(R.id.rb3)	RadioButton rb3;
	@Bind(R.id.rb4)	RadioButton rb4;
	@Bind(R.id.pay_offline_paymoney)	EditText pay_offline_paymoney;
	@Bind(R.id.pay_offline_paytype) Spinner pay_offline_paytype;

	@Bind(R.id.pay_offline_total) TextView pay_offline_total;

	/**
	 * The total from the intent extra "price". It is shown as the total, used to prefill the
	 * amount and parsed as a BigDecimal upper bound for the paid amount.
	 */
	private String priceTotal;
	/**
	 * The compressed copy of the proof photo, written by the background thread. It is uploaded as
	 * pic1 and deleted after a successful payment.
	 */
	private File tempFile;
	/**
	 * Filled from the form at the start of each doPayOffline call and sent as the request parts.
	 */
	private String name, company,
				   taxcode, regaddress,
				   regtel, bank, 
				   bankaccount, receivename, 
				   receiveaddress, receiveTel,
				   payMoney, invoicetype, certificatePic;
	/**
	 * "1" for the spinner's first entry and "2" for its second. Any other position leaves the
	 * previous value.
	 */
	private String receiveType = "1";
	/**
	 * Set once a photo has been picked, and used by click to choose between viewing and
	 * re-picking. It is static, so onCreate resets it to keep a value from an earlier screen from
	 * carrying over.
	 */
	private static boolean IS_CHOSE;
	/** True from a submit tap until its photo is compressed, so further taps start no second upload. */
	private boolean isCompressing;
	/**
	 * The picker returns a list, but only its first path is used, since the picker is limited to
	 * one photo.
	 */
	private ArrayList<String> certificatePicList;  
	private static final int REQUEST_PHOTO_PICKER_CODE = 1;		// 选择凭证图片
	private static final int REQUEST_PHOTO_SCAN_CODE = 2;		// 查看图片
	private String orderId = "";
	private String[] receiveTypeArray = {"全款" , "分期"};			// 收款方式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_offline);
		ButterKnife.bind(this);
		setHeaderName("线下付款", null, true);
		
		// Both extras are read before initUI runs, because initUI shows priceTotal.
		priceTotal = getIntent().getStringExtra("price");
		orderId =  getIntent().getStringExtra("orderId");
		initUI();
		IS_CHOSE = false;
		// Prefills the amount with the full total, which matches spinner position 0 and
		// receiveType "1".
		pay_offline_paymoney.setText(priceTotal);

	}

	private void initUI() {
		pay_offline_total.setText(priceTotal);
		
		// rb1 is checked before the listener is attached, so the listener does not fire for this
		// initial state. The layout's starting visibility must therefore already show the
		// normal-invoice section.
		payoffline_invoice_type.check(rb1.getId());
		payoffline_invoice_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than rb1 counts as a tax invoice, which agrees with
				// doPayOffline setting invoicetype to "2" whenever rb1 is not checked.
				if(checkedId == rb1.getId()){
					pay_offline_layout_invoice_normal.setVisibility(View.VISIBLE);
					pay_offline_layout_invoice_tax.setVisibility(View.GONE);
				}else{
					pay_offline_layout_invoice_normal.setVisibility(View.GONE);
					pay_offline_layout_invoice_tax.setVisibility(View.VISIBLE);
				}
			}
		});

		// As with rb1, the default is checked before the listener is attached, so the title field
		// starts with its layout visibility.
		payoffline_invoice_normal_type.check(rb3.getId());
		payoffline_invoice_normal_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Hiding the title with rb3 matches the validation: a title is only required when
				// rb4 is checked.
				if(checkedId == rb3.getId()){
					pay_offline_invoice_title.setVisibility(View.GONE);
				}else{
					pay_offline_invoice_title.setVisibility(View.VISIBLE);
				}
			}
		});
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.payoffline_pay_types, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); 
		pay_offline_paytype.setAdapter(adapter);
		pay_offline_paytype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Choosing position 0 again puts back the full total and discards whatever amount
				// was typed. Position 1 clears the amount so an installment value must be entered.
				if(position == 0){
					receiveType = "1";
					pay_offline_paymoney.setText(priceTotal);
				}else if(position == 1){
					receiveType = "2";
					//分期时实付金额清空
					pay_offline_paymoney.setText("");
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * Reads every field and validates them in a fixed order, showing one message and stopping at
	 * the first failure. Checks: the amount must be a non-empty number, no more than priceTotal and
	 * greater than 0. For example, with a total of 100.00, the value 100 passes and 100.01 or 0 are
	 * rejected. After that come the recipient name, a mobile number and an address. A normal
	 * invoice with rb4 checked also needs a title. A tax invoice (rb2) needs all six company
	 * fields.
	 */
	private void doPayOffline() {
		name  			= pay_offline_invoice_title.getEditText().getText().toString().trim();
		company			= pay_offline_invoice_company.getEditText().getText().toString().trim();
		taxcode 		= pay_offline_invoice_taxcode.getEditText().getText().toString().trim();
		regaddress 		= pay_offline_invoice_regaddress.getEditText().getText().toString().trim();
		regtel 			= pay_offline_invoice_regtel.getEditText().getText().toString().trim();
		bank 			= pay_offline_invoice_bank.getEditText().getText().toString().trim();
		bankaccount		= pay_offline_invoice_bankaccount.getEditText().getText().toString().trim();
		receivename 	= pay_offline_invoice_address_name.getEditText().getText().toString().trim();
		receiveaddress 	= pay_offline_invoice_address_content.getEditText().getText().toString().trim();
		receiveTel 		= pay_offline_invoice_address_phone.getEditText().getText().toString().trim();
		
		payMoney		= pay_offline_paymoney.getText().toString().trim();
		
		// The checks run as an else-if chain, so only the first failing check shows its message.
		if(StringUtil.isEmpty(payMoney)){
			TT.showShort(PayOfflineActivity.this, "请填写实付金额");
		}else if(!payMoney.matches("\\d+(\\.\\d*)?|\\.\\d+")){
			TT.showShort(PayOfflineActivity.this, "请填写正确的实付金额");
		}else if(new BigDecimal(payMoney).compareTo(new BigDecimal(priceTotal)) > 0){
			TT.showShort(PayOfflineActivity.this, "实付金额不可超过应付金额");
		}else if(new BigDecimal(payMoney).compareTo(BigDecimal.ZERO) <= 0){
			TT.showShort(PayOfflineActivity.this, "实付金额必须大于0元");
		}else{
			// The recipient checks return early. Name comes first, then phone, then address, and
			// this order decides which message the user sees.
			if(StringUtil.isEmpty(receivename))
			{
				TT.showShort(PayOfflineActivity.this, "请填写发票收件人姓名");
				return;
			}
			
			if(!ValidationUtil.isMobileNum(receiveTel)){
				TT.showShort(PayOfflineActivity.this, "请填写正确的发票收件人电话");
				return;
			}
			
			if(StringUtil.isEmpty(receiveaddress))
			{
				TT.showShort(PayOfflineActivity.this, "请填写发票邮寄地址");
				return;
			}
			// invoicetype is "1" for a normal invoice and "2" for a tax invoice, and it is sent as
			// the invoicetype part.
			invoicetype = rb1.isChecked() ? "1" : "2";	// 发票类型普票或专票
			
			//普票需要填抬头
			if (rb1.isChecked() && rb4.isChecked() && StringUtil.isEmpty(name)){
				TT.showShort(PayOfflineActivity.this, "请填写发票抬头");
				return;
			}
			
			// The six company fields are checked only for a tax invoice. For a normal invoice they
			// are still sent, possibly empty.
			if(rb2.isChecked()){
				if(StringUtil.isEmpty(company))
				{
					TT.showShort(PayOfflineActivity.this, "请填写公司名称");
					return;
				}
				
				if(StringUtil.isEmpty(taxcode))
				{
					TT.showShort(PayOfflineActivity.this, "请填写纳税人识别号");
					return;
				}
				
				if(StringUtil.isEmpty(regaddress))
				{
					TT.showShort(PayOfflineActivity.this, "请填写注册地址");
					return;
				}
				
				if(StringUtil.isEmpty(regtel))
				{
					TT.showShort(PayOfflineActivity.this, "请填写注册电话");
					return;
				}
				
				if(StringUtil.isEmpty(bank))
				{
					TT.showShort(PayOfflineActivity.this, "请填写开户银行");
					return;
				}
				if(StringUtil.isEmpty(bankaccount))
				{
					TT.showShort(PayOfflineActivity.this, "请填写开户行账号");
					return;
				}
			}
			
			// Every outcome of the request reaches mHandler, which dismisses this dialog.
			showLoadingDialog();
			// Free-text fields that may hold Chinese get an explicit UTF-8 charset. Ids, codes,
			// numbers and the type flags are built with StringBody's default charset.
			MultipartEntity entity = new MultipartEntity();
			
			try {
				entity.addPart("orderId", new StringBody(orderId));
				entity.addPart("memberid", new StringBody(SystemInfo.getInstance(this).getMemberid()));
				entity.addPart("invoicetype", new StringBody(invoicetype));
				entity.addPart("name", new StringBody(name, Charset.forName("UTF-8")));
				entity.addPart("company", new StringBody(company, Charset.forName("UTF-8")));
				entity.addPart("taxcode", new StringBody(taxcode));
				entity.addPart("regaddress", new StringBody(regaddress, Charset.forName("UTF-8")));
				entity.addPart("regtel", new StringBody(regtel));
				entity.addPart("bank", new StringBody(bank, Charset.forName("UTF-8")));
				entity.addPart("bankaccount", new StringBody(bankaccount));
				entity.addPart("receivename", new StringBody(receivename, Charset.forName("UTF-8")));
				entity.addPart("receiveaddress", new StringBody(receiveaddress, Charset.forName("UTF-8")));
				entity.addPart("receiveTel", new StringBody(receiveTel));
				entity.addPart("receiveType", new StringBody(receiveType));
				entity.addPart("payMoney", new StringBody(payMoney));
				//凭证照片上传
				if (tempFile != null) {
					entity.addPart("pic1", new FileBody(tempFile));
				}
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			// The callback passes its outcome to mHandler as messages instead of touching views
			// itself. mHandler was created with the activity on the main thread, so its handling
			// runs there.
			AsyncHttpPost_File asyn = new AsyncHttpPost_File(InterfaceURL.offlinePay, entity, new RequestResultCallback() {
				@Override
				public void onSuccess(String response)
				{
					try {
						JSONObject jsonObj = new JSONObject(response);
						// A response without "result", or one that is not JSON, throws here and
						// ends up as what 255 with the exception's message.
						if (jsonObj.getString("result").equals("1")) {
							// 113 means success and 114 carries the server's msg.
							mHandler.sendEmptyMessage(113);
						} else {
							Message msg = new Message();
							msg.what = 114;
							msg.obj = jsonObj.getString("msg");
							mHandler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = 255;
						msg.obj = e.getMessage();
						mHandler.sendMessage(msg);
					}
				}

				@Override
				public void onFail(Exception e)
				{
					// A network failure closes the loading dialog and shows the error text.
					e.printStackTrace();
					Message msg = new Message();
					msg.what = 255;
					msg.obj = e.getMessage();
					mHandler.sendMessage(msg);
				}
			});
			
			// The request runs on the shared thread pool, so doPayOffline returns right away with
			// the dialog still showing.
			DefaultThreadPool.getInstance().execute(asyn);
			BaseRequest.getBaseRequests().add(asyn);
			
		}
	}

	/**
	 * Every message first closes the loading dialog; 114 and 255 show their text.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {

			// Dismissing first means the dialog closes for success, server errors and failures
			// alike.
			dismissLoadingDialog();
			switch (msg.what) {

			case 114:
			case 255:
				TT.showShort(PayOfflineActivity.this, msg.obj.toString());
				break;

			case 113:
				// This deletes the compressed copy and not the user's original photo.
				tempFile.delete();
				TT.showShort(PayOfflineActivity.this, "支付成功!");
				// Finishing after success closes this screen.
				finish();
				break;

			}
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The picker returns its paths under "SELECTED_PHOTOS". The preview is decoded with the
		// screen's width and height as bounds, and IS_CHOSE makes the next image tap open the
		// viewer.
		if (requestCode == REQUEST_PHOTO_PICKER_CODE && resultCode == RESULT_OK) 
		{ // 选择照片处理方式
			if (data != null) {
				certificatePicList = data.getStringArrayListExtra("SELECTED_PHOTOS");
				certificatePic = certificatePicList.get(0);
				try {
					pay_offline_image.setImageBitmap(BitmapUtil.getBitmap(certificatePic, ScreenUtils.getScreenWidth(MMBApplication.getInstance()), ScreenUtils.getScreenHeight(MMBApplication.getInstance())));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				IS_CHOSE = true;
			}else {
				certificatePicList.clear();
				certificatePic = null;
				pay_offline_image.setImageResource(R.drawable.require_image_default);
				IS_CHOSE = false;
			}
		}
		
		// When the viewer returns RESULT_OK, the picker opens again so the user can replace the
		// photo.
		if (requestCode == REQUEST_PHOTO_SCAN_CODE && resultCode == RESULT_OK) 
		{ // 查看照片处理方式
			chooseCertificatePic();
		}
	}
	
	@OnClick({R.id.pay_offline_btn, R.id.pay_offline_image})
	void click(View v) {
		switch (v.getId()){
		case R.id.pay_offline_image:				// 选择图片
			if (IS_CHOSE) {
				scanCertificatePic();
			} else {
				chooseCertificatePic();
			}
			break;

		case R.id.pay_offline_btn:					// 提交
			// certificatePic is only set when a picker result arrives, so submitting before
			// picking shows a message and starts nothing.
			if (certificatePic == null){
				TT.showShort(this, "请选择凭证照片");
			} else if (!isCompressing) {
				// isCompressing is cleared by compressBitMapHandler on what 4 or 5, so a failed
				// compression allows another try.
				isCompressing = true;
				compressBitmapBeforeUpload();
			}
			break;
		}
	}
	
    /**
     * 查看图片
     */
    private void scanCertificatePic() {
		// The viewer receives the picked path under the extra "certificatePic".
		Intent intent = new Intent(this, PortraitScanActivity.class);
		intent.putExtra("certificatePic", certificatePic);
		startActivityForResult(intent, REQUEST_PHOTO_SCAN_CODE); 
    }
	
    /**
     * 选择凭证照片
     */
	private void chooseCertificatePic() {
		// Limited to one photo, which is why onActivityResult reads only the first entry of the
		// returned list.
		PhotoPickerIntent intent = new PhotoPickerIntent(this);
		intent.setPhotoCount(1);
		intent.setShowCamera(true);		// 比选择相册多拍个照
		intent.setShowGif(true);
		startActivityForResult(intent, REQUEST_PHOTO_PICKER_CODE); 
	}
    
	/**
	 * 压缩完成后提交
	 */
	Handler compressBitMapHandler = new Handler() {
		public void handleMessage(Message msg) {
			// what 4 means tempFile is ready, and submission continues on the main thread. what 5
			// means compression failed, so the flag is cleared and the failure only logged, with
			// no message to the user.
			switch (msg.what) {
			case 4:
				isCompressing = false;
				doPayOffline();
				break;
			case 5:
				isCompressing = false;
				Logger.e("内存溢出");
				break;
			}
		}
	};
	
    /**
     * 生成压缩后的临时照片
     */
	private void compressBitmapBeforeUpload() {
		// Decoding, compressing and writing the photo run off the main thread. Results come back
		// through compressBitMapHandler.
		new Thread() {
			public void run() {
				compressBitMapHandler.sendEmptyMessage(1);
				System.gc();
				Bitmap bitmap = null;
				String url = certificatePic;
				try {
					bitmap = PicUtil.getSmallBitmap(url,480,800);
					byte[] bytes = FileUtils.compressBitmap(bitmap, 100.0f);
					// Inserts "_temp" before the last dot, so "/x/a.jpg" becomes "/x/a_temp.jpg"
					// next to the original. A path with no dot makes substring throw, and the
					// catch turns that into what 5.
					String tempUrl = url.substring(0, url.lastIndexOf(".")) + "_temp" + url.substring(url.lastIndexOf("."),url.length());
					tempFile = FileUtils.getFileFromBytes(bytes, tempUrl);
				} catch (Exception e) {
					tempFile = null;
					compressBitMapHandler.sendEmptyMessage(5);
				}
				// The bitmap is only needed until its bytes are written, so it is recycled here
				// whether or not writing succeeded.
				if (null != bitmap && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
				System.gc();
				// Only a compressed photo goes on to doPayOffline: the proof is required.
				if (tempFile != null) {
					compressBitMapHandler.sendEmptyMessage(4);
				}
			}
		}.start();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Analytics page tracking is keyed by the activity title. onPause ends the same page with
		// onPageEnd.
		MobclickAgent.onPageStart(getTitle().toString()); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPageEnd(getTitle().toString()); // 统计页面
		MobclickAgent.onPause(this);
	}
}
