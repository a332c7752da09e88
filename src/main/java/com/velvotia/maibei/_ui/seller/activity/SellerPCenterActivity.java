/*
 * Shows the seller's account name and portrait and lets the seller replace the portrait. A tap
 * opens a single-photo picker, and the picked file goes to the system crop action for a square 500
 * by 500 JPEG written to a cache file named by cropTimestamp. The cropped file is then decoded and
 * recompressed on a background thread into a _temp copy, which is posted as multipart data to the
 * portrait upload URL. Background work reports back only through mHandler messages. On success the
 * handler shows the new image and stores its path in SystemInfo and in both local tables.
 * portraitPath, cropTimestamp and tempFile carry state from each step to the next.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.PortraitScanActivity;
import com.velvotia.maibei.asynchttp.AsyncHttpPost_File;
import com.velvotia.maibei.asynchttp.BaseRequest;
import com.velvotia.maibei.asynchttp.DefaultThreadPool;
import com.velvotia.maibei.asynchttp.RequestResultCallback;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.db.dao.AccountSourceDao;
import com.velvotia.maibei.db.dao.UserSourceDao;
import com.velvotia.maibei.db.table.AccountSource;
import com.velvotia.maibei.db.table.UserSource;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.utils.FileUtils;
import com.velvotia.maibei.utils.PicUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONException;
import org.json.JSONObject;

public class SellerPCenterActivity extends BaseActivity {
	@Bind(R.id.pcenter_headimage_layout)LinearLayout pcenterHeadimageLayout;
	@Bind(R.id.pcenter_head_portrait)SimpleDraweeView pcenterHeadPortrait;
	@Bind(R.id.pcenter_username)TextView pcenter_username;
	@Bind(R.id.pcenter_nickname)TextView pcenter_nickname;
	
	/**
	 * Request codes for the three results handled in onActivityResult; they differ, so at most one
	 * branch there runs per result.
	 */
	private static final int REQUEST_PHOTO_PICKER_CODE = 11;
	private static final int REQUEST_PHOTO_SCAN_CODE = 12;
	private static final int REQUEST_CROP_CODE = 13;
	/**
	 * what codes for mHandler; the upload callbacks also send 255 for unparseable responses and
	 * request failures.
	 */
	private static final int UPLOAD_COMPRESS_FAIL = 3;
	private static final int UPLOAD_COMPRESS_SUCCESS = 4;
	private static final int UPLOAD_SUCCESS = 5;
	private static final int UPLOAD_FAIL = 6;
	
	/**
	 * cropTimestamp is kept so the crop result handler can rebuild the same output
	 * path that was given to the crop intent.
	 */
	private String portraitPath,cropTimestamp;
	/**
	 * Written by the compress thread, attached by uploadPortrait as the pic1 part, and deleted by
	 * mHandler after every upload outcome; null after a failed compress.
	 */
	private File tempFile;
	private Bitmap smallBitmap;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seller_pcenter);
		ButterKnife.bind(this);
		setHeaderName(R.string.title_pcenter,null,true);
		// Both text views show the account from SystemInfo.
		pcenter_nickname.setText(SystemInfo.getInstance(this).getAccount());
		pcenter_username.setText(SystemInfo.getInstance(this).getAccount());
		// setPortrait loads the stored portrait only while logged in; otherwise the view is left
		// untouched.
		setPortrait();
	}
	@OnClick({R.id.apply_manager_layout,R.id.pcenter_headimage_layout,R.id.pcenter_head_portrait,R.id.pcenter_nickname_layout})
	void onClick(View v) {
		// The nickname layout also reaches this method but matches no case, so tapping it does
		// nothing.
		switch (v.getId()) {
			case R.id.pcenter_headimage_layout: //修改默认头像
				choosePortrait();
				break;
			case R.id.pcenter_head_portrait: //修改默认头像
				choosePortrait();
				break;
			case R.id.apply_manager_layout:
				startActivity(new Intent(this,SellerApplyListActivity.class));
				break;
		}
	}
	
	/**
	 * A RESULT_OK return from PortraitScanActivity reopens the picker in onActivityResult.
	 */
	private void scanPortrait(String path){
		Intent intent = new Intent(this, PortraitScanActivity.class);
        intent.putExtra("portraitPath", path);
		startActivityForResult(intent, REQUEST_PHOTO_SCAN_CODE);
	}
	
	/**
	 * The picker is limited to one photo, so onActivityResult reads only the first entry of the
	 * returned list.
	 */
	private void choosePortrait(){
		PhotoPickerIntent intent = new PhotoPickerIntent(this);
		intent.setPhotoCount(1);
		intent.setShowCamera(true);
		intent.setShowGif(true);
		startActivityForResult(intent, REQUEST_PHOTO_PICKER_CODE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name is the activity title; onPageStart here pairs with onPageEnd in onPause.
		MobclickAgent.onPageStart(getTitle().toString());
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getTitle().toString());
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_PHOTO_PICKER_CODE) {  // 图片选取返回
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<String> chooseImageList =data.getStringArrayListExtra("SELECTED_PHOTOS");
				String chooseImagePath = chooseImageList.get(0);
				// Crops the single picked path to a 500 by 500 output.
				CropPortrait(chooseImagePath,500);
			}
		}
		
		if(requestCode == REQUEST_PHOTO_SCAN_CODE && resultCode == RESULT_OK) {
        	choosePortrait();
		}
		
		// Any crop return that carries data proceeds, whatever the result code.
		if(requestCode == REQUEST_CROP_CODE && data != null){      	
        	showLoadingDialog();
        	portraitPath = ApplicationGlobal.basePath+ApplicationGlobal.CACHDIR+"/"+cropTimestamp+"_portrait.jpg";  	
        	Logger.e(portraitPath);
        	// The loading dialog shown here is dismissed by whichever message the compress thread
        	// sends.
        	CompressPortrait(portraitPath);
		}
	}
	
	//裁剪头像
	private void CropPortrait(String path,int size) {
	    // Requests a 1:1 crop with size by size output pixels, written as JPEG to a cache file
	    // instead of being returned in the intent.
	    File file = new File(path);
	    Uri uri = Uri.fromFile(file);
	    Intent intent = new Intent("com.android.camera.action.CROP");
	    //com.android.camera.action.CROP这个action是用来裁剪图片用的
	    intent.setDataAndType(uri, "image/*");
	    intent.putExtra("crop", "true");
	    intent.putExtra("aspectX", 1);
	    intent.putExtra("aspectY", 1);
	    intent.putExtra("outputX", size);
	    intent.putExtra("outputY", size);
	    // 使用URI保存图片
	    cropTimestamp = ""+System.currentTimeMillis();
	    Uri outputUri = Uri.parse("file:///"+ApplicationGlobal.basePath+ApplicationGlobal.CACHDIR+"/"+cropTimestamp+"_portrait.jpg");
	    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
	    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
	    //返回REQUEST_CROP_CODE
	    startActivityForResult(intent, REQUEST_CROP_CODE);
	}
	
	//压缩图片
	private void CompressPortrait(final String path){	
		// Decoding and compressing run on a new thread; results come back through the smallBitmap
		// and tempFile fields and a mHandler message.
		new Thread(new Runnable(){
			 @Override
			 public void run() {
				 try {
					 // PicUtil decodes the cropped file with 480 and 800 as size arguments, and
					 // FileUtils re-encodes it at quality 100.
					 smallBitmap = PicUtil.getSmallBitmap(path, 480, 800);
					 byte[] bytes_compress = FileUtils.compressBitmap(smallBitmap, 100);
					 //命名临时文件
					 String tempUrl = path.substring(0, path.lastIndexOf(".")) + "_temp" + path.substring(path.lastIndexOf("."), path.length());	 
					 tempFile = FileUtils.getFileFromBytes(bytes_compress, tempUrl);               		 
			     } catch (Exception e)  {
			    	 // Clearing tempFile keeps the success message below from also being sent.
			    	 tempFile = null;
			    	 mHandler.sendEmptyMessage(UPLOAD_COMPRESS_FAIL);
			     }  
			     
			     // The bitmap is recycled after success and failure alike, since only the written
			     // file is needed afterwards.
			     if(smallBitmap !=null && !smallBitmap.isRecycled()) {   	
			    	 smallBitmap.recycle();
			    	 smallBitmap = null;            	
			     }
			     System.gc();
			     // Sent only when the compress produced tempFile; a failed compress sends only the
			     // failure message above.
			     if (tempFile != null) {
			    	 mHandler.sendEmptyMessage(UPLOAD_COMPRESS_SUCCESS);
			     }
			 }
		 }).start();
	}
	
	//设置头像
	private void setPortrait(){
    	if (SystemInfo.getInstance(MMBApplication.getInstance()).isLogin()) {
			String picPath=ApplicationGlobal.appUrl + SystemInfo.getInstance(MMBApplication.getInstance()).getPicPath();
			pcenterHeadPortrait.setImageURI(Uri.parse(picPath));
		}
    }
	
	//删除旧图片
	private void deleteOrdFile(String path){
		File file = new File(path);
		if(file.exists()){
			file.delete();
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so messages from the worker
	 * and upload threads are handled there; every message first dismisses the loading dialog.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			dismissLoadingDialog();
			switch(msg.what){
				case UPLOAD_COMPRESS_SUCCESS: //压缩文件成功，提交服务器
					// uploadPortrait shows the dialog again, since it was just dismissed above.
					uploadPortrait();
					break;
				case UPLOAD_COMPRESS_FAIL:
					TT.showShort(MMBApplication.getInstance(), "头像图片处理失败，请重新选择");
					break;
				case UPLOAD_SUCCESS:
					// Removes the cropped _portrait.jpg file; tempFile is removed further down.
					deleteOrdFile(portraitPath); //获取新的头像成功后,删除本地旧头像文件
					JSONObject obj = (JSONObject) msg.obj;
					try {
						// A response without userPicPath throws JSONException. That skips the
						// image and database updates, but the success toast and the tempFile
						// deletion still happen.
						String userPicPath = obj.getString("userPicPath");
						pcenterHeadPortrait.setImageURI(Uri.parse(ApplicationGlobal.appUrl + userPicPath));
						SystemInfo.getInstance(MMBApplication.getInstance()).setPicPath(userPicPath);
						
						UserSourceDao dao = new UserSourceDao(SellerPCenterActivity.this);
						try {
							Map<String, Object> map = new HashMap<String, Object>();
							// Only the first UserSource row with type 1 gets the new path; an
							// empty result leaves the table unchanged.
							map.put("type", 1);
							List<UserSource> currentUserList = dao.query(map);
							if (currentUserList.size() > 0) {
								UserSource userSource = currentUserList.get(0);
								userSource.setPicPath(userPicPath);
								dao.update(userSource);
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
						AccountSourceDao asDao = new AccountSourceDao(SellerPCenterActivity.this);
						try {
							Map<String, Object> map = new HashMap<String, Object>();
							// In the same way, the first AccountSource row whose userid equals the
							// current memberid is updated.
							map.put("userid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
							ArrayList<AccountSource> currentAccountList = (ArrayList<AccountSource>) asDao.query(map);
							if (currentAccountList.size() > 0) {
								currentAccountList.get(0).setPicPath(userPicPath);
								asDao.update(currentAccountList.get(0));
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					TT.showShort(MMBApplication.getInstance(), "修改头像成功");
					if(tempFile != null){
						tempFile.delete();  	
					}
					break;
				case UPLOAD_FAIL:
					// msg.obj holds the server's msg text set by the upload callback.
					TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
					if(tempFile != null){
						tempFile.delete();  	
					}
					break;
				// 255 covers a response that could not be parsed and a request failure; both show
				// the exception message, or the common error text when it has none.
				case 255:
					TT.showShort(MMBApplication.getInstance(), msg.obj != null ? msg.obj.toString() : getResources().getString(R.string.common_error_text));
					if(tempFile != null){
						tempFile.delete();  	
					}
			}
		}
	};
	
	private void uploadPortrait(){	
		showLoadingDialog();
		MultipartEntity entity = new MultipartEntity();
		try {
			// Parts are an empty request field, the memberid, and pic1 only when tempFile is set.
			// An UnsupportedEncodingException keeps the parts added so far, and the request is
			// still sent.
			entity.addPart("request", new StringBody("",Charset.forName("UTF-8")));
			entity.addPart("memberid",new StringBody(SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid(), Charset.forName("UTF-8")));		
			if(tempFile !=null){
				entity.addPart("pic1", new FileBody(tempFile));
			}	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		AsyncHttpPost_File async = new AsyncHttpPost_File(InterfaceURL.portraitUpload, entity,new RequestResultCallback() {
			@Override
			public void onSuccess(String str) {
				try {
					Logger.e(str);
					JSONObject jsonObj = new JSONObject(str);
					// A result of 1 sends UPLOAD_SUCCESS with the whole JSON; any other value
					// sends UPLOAD_FAIL with the msg field. Unparseable text or a missing key
					// lands in the catch as code 255.
					if (jsonObj.getString("result").equals("1")) {
						msg = new Message();
						msg.what = UPLOAD_SUCCESS;
						msg.obj = jsonObj;
						mHandler.sendMessage(msg);
					} else {
						Logger.e(jsonObj.toString());
						msg = new Message();
           				msg.what = UPLOAD_FAIL;
           				msg.obj = jsonObj.getString("msg");
           				mHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					msg = new Message();
       				msg.what = 255;
       				msg.obj = e.getMessage();
       				mHandler.sendMessage(msg);
				}
			}
			@Override
			public void onFail(Exception ex) {
				msg = new Message();
   				msg.what = 255;
   				msg.obj = ex.getMessage();
   				mHandler.sendMessage(msg);
			}
		});
		// The request runs on DefaultThreadPool and is also added to the BaseRequest list.
		DefaultThreadPool.getInstance().execute(async);
		BaseRequest.getBaseRequests().add(async);
	}
	
}
