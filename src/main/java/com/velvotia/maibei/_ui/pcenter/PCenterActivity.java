/*
 * Shows the member's account and avatar and lets the member replace the avatar. The picker, or the
 * viewer's OK result, leads to the system crop activity. Its output file is shrunk on a worker
 * thread into tempFile, and that thread posts to mHandler, which starts the multipart upload. The
 * upload callback posts the outcome back to mHandler. On success it shows the new server picture,
 * saves its path in SystemInfo and the local user table, and deletes the local image files.
 * cropTimestamp, portraitPath and tempFile carry state from step to step, so the steps must run in
 * this order.
 */
package com.velvotia.maibei._ui.pcenter;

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
import com.velvotia.maibei.db.dao.UserSourceDao;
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

public class PCenterActivity extends BaseActivity {


    /**
     * Request codes that tell the picker, viewer and crop replies apart in onActivityResult.
     */
    private static final int REQUEST_PHOTO_PICKER_CODE = 11;
    private static final int REQUEST_PHOTO_SCAN_CODE = 12;
    private static final int REQUEST_CROP_CODE = 13;
    /**
     * what codes for mHandler; the upload callback also uses the literal 255 for errors.
     */
    private static final int UPLOAD_COMPRESS_FAIL = 3;
    private static final int UPLOAD_COMPRESS_SUCCESS = 4;
    private static final int UPLOAD_SUCCESS = 5;
    private static final int UPLOAD_FAIL = 6;
    @Bind(R.id.pcenter_headimage_layout)
    LinearLayout pcenterHeadimageLayout;
    @Bind(R.id.pcenter_head_portrait)
    SimpleDraweeView pcenterHeadPortrait;
    @Bind(R.id.pcenter_username)
    TextView pcenter_username;
    @Bind(R.id.pcenter_nickname)
    TextView pcenter_nickname;


    /**
     * Path of the cropped file, which the UPLOAD_SUCCESS branch deletes.
     */
    private String portraitPath;
    /**
     * Compressed copy written by the worker thread in CompressPortrait and read by uploadPortrait
     * on the main thread. The success, fail and 255 branches of mHandler delete it.
     */
    private File tempFile;
    /**
     * Millisecond time string set by CropPortrait and reused in onActivityResult to find the crop
     * output, so both paths name the same file.
     */
    private String cropTimestamp;
    /**
     * Decoded bitmap held only during compression; it is recycled and nulled before the worker
     * posts its result.
     */
    private Bitmap smallBitmap;

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views even though worker threads post to it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissing first covers every outcome. The compress-success branch then calls
            // uploadPortrait, which shows the dialog again for the network step.
            // UPLOAD_COMPRESS_FAIL has no case, so the dismissal is all it does.
            dismissLoadingDialog();
            switch (msg.what) {
                case UPLOAD_COMPRESS_SUCCESS:
                    uploadPortrait();
                    break;
                case UPLOAD_SUCCESS:
                    deleteOrdFile(portraitPath);
                    // The upload callback puts the whole reply JSON here; userPicPath in it is
                    // server-relative and is joined to appUrl for display.
                    JSONObject obj = (JSONObject) msg.obj;
                    try {
                        String userPicPath = obj.getString("userPicPath");
                        pcenterHeadPortrait.setImageURI(Uri.parse(ApplicationGlobal.appUrl + userPicPath));
                        SystemInfo.getInstance(MMBApplication.getInstance()).setPicPath(userPicPath);

                        // Updates the first stored user whose type is 0, if there is one, so the
                        // local table keeps the same picture path as SystemInfo.
                        UserSourceDao dao = new UserSourceDao(PCenterActivity.this);
                        try {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("type", 0);
                            List<UserSource> currentUserList = dao.query(map);
                            if (currentUserList.size() > 0) {
                                UserSource userSource = currentUserList.get(0);
                                userSource.setPicPath(userPicPath);
                                dao.update(userSource);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The toast and the temp-file delete come after both try blocks, so they still
                    // run when the JSON or database step throws.
                    TT.showShort(MMBApplication.getInstance(), "修改头像成功");
                    if (tempFile != null) {
                        tempFile.delete();
                    }

                    break;
                case UPLOAD_FAIL:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                    break;
                // Code 255 is sent for upload exceptions and for unparsable replies; msg.obj holds
                // the exception text, or null when the exception has none.
                case 255:
                    TT.showShort(MMBApplication.getInstance(), msg.obj != null ? msg.obj.toString() : getResources().getString(R.string.common_error_text));
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pcenter);
        ButterKnife.bind(this);
        setHeaderName(R.string.title_pcenter, null, true);
        pcenter_nickname.setText(SystemInfo.getInstance(this).getAccount());
        pcenter_username.setText(SystemInfo.getInstance(this).getAccount());
        // setPortrait reads the stored picture path, which the UPLOAD_SUCCESS branch later
        // overwrites.
        setPortrait();
    }

    @OnClick({
            R.id.pcenter_headimage_layout,
            R.id.pcenter_head_portrait,
            R.id.pcenter_nickname_layout})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.pcenter_headimage_layout:
                choosePortrait();
                break;
            case R.id.pcenter_head_portrait:
                // The viewer gets a full http(s) URL as is, else the server-relative picture path
                // joined to appUrl, as in setPortrait. Returning RESULT_OK from it opens the picker.
                String picPath = SystemInfo.getInstance(MMBApplication.getInstance()).getPicPath();
                scanPortrait(picPath.startsWith("http") ? picPath : ApplicationGlobal.appUrl + picPath);
                break;

            default:
                break;
        }

    }

    /**
     * The viewer receives the URL under the "portraitPath" extra, and its reply returns as
     * REQUEST_PHOTO_SCAN_CODE.
     */
    private void scanPortrait(String path) {
        Intent intent = new Intent(this, PortraitScanActivity.class);
        intent.putExtra("portraitPath", path);
        startActivityForResult(intent, REQUEST_PHOTO_SCAN_CODE);
    }

    private void choosePortrait() {
        // Allows one photo, with the camera and GIFs; the reply arrives as
        // REQUEST_PHOTO_PICKER_CODE with the paths under "SELECTED_PHOTOS".
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        intent.setPhotoCount(1);
        intent.setShowCamera(true);
        intent.setShowGif(true);
        startActivityForResult(intent, REQUEST_PHOTO_PICKER_CODE);
    }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With a photo count of 1, only the first selected path is used, and it is cropped to a
        // 500 by 500 square.
        if (requestCode == REQUEST_PHOTO_PICKER_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> chooseImageList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            String chooseImagePath = chooseImageList.get(0);
            CropPortrait(chooseImagePath, 500);
        }
        // A RESULT_OK from the viewer reopens the picker, so viewing the avatar leads into
        // changing it.
        if (requestCode == REQUEST_PHOTO_SCAN_CODE && resultCode == RESULT_OK) {
            choosePortrait();
        }
        if (requestCode == REQUEST_CROP_CODE && data != null) {
            showLoadingDialog();
            // Must match the output Uri built in CropPortrait. With cropTimestamp 1700, both are
            // basePath + CACHDIR + "/1700_portrait.jpg".
            portraitPath = ApplicationGlobal.basePath + ApplicationGlobal.CACHDIR + "/" + cropTimestamp + "_portrait.jpg";
            Logger.e(portraitPath);
            // Compression runs on a worker thread; the dialog shown above stays up until mHandler
            // gets its result.
            CompressPortrait(portraitPath);
        }
    }

    /**
     * Asks the system crop activity for a 1:1 JPEG of size by size pixels, written to a file under
     * the cache directory. The file name comes from the current time and is stored in
     * cropTimestamp, so onActivityResult can rebuild it.
     */
    private void CropPortrait(String path, int size) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        cropTimestamp = System.currentTimeMillis() + "";
        Uri outputUri = Uri.parse("file:///" + ApplicationGlobal.basePath + ApplicationGlobal.CACHDIR + "/" + cropTimestamp + "_portrait.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_CODE);
    }

    /**
     * Shrinks the cropped image off the main thread and writes it next to the original, with
     * "_temp" before the extension. The compressed flag makes sure only one of
     * UPLOAD_COMPRESS_FAIL or UPLOAD_COMPRESS_SUCCESS is posted.
     */
    private void CompressPortrait(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean compressed = false;
                try {
                    smallBitmap = PicUtil.getSmallBitmap(path, 480, 800);
                    byte[] bytes = FileUtils.compressBitmap(smallBitmap, 100f);
                    // Inserts "_temp" before the last dot, so ".../1700_portrait.jpg" becomes
                    // ".../1700_portrait_temp.jpg".
                    String tempUrl = path.substring(0, path.lastIndexOf(".")) + "_temp" + path.substring(path.lastIndexOf("."), path.length());
                    tempFile = FileUtils.getFileFromBytes(bytes, tempUrl);
                    compressed = true;
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(UPLOAD_COMPRESS_FAIL);
                }

                // Runs after both success and failure, so the decoded pixels are released before
                // any upload starts.
                if (smallBitmap != null && !smallBitmap.isRecycled()) {
                    smallBitmap.recycle();
                    smallBitmap = null;
                }
                System.gc();
                // Posting only when compressed is true keeps a failure from also starting an
                // upload.
                if (compressed) {
                    mHandler.sendEmptyMessage(UPLOAD_COMPRESS_SUCCESS);
                }
            }
        }).start();
    }

    /**
     * Absolute http(s) paths are used as they are. Anything else is server-relative, so
     * "upload/a.jpg" becomes appUrl + "upload/a.jpg".
     */
    private void setPortrait() {
        String picPath = SystemInfo.getInstance(MMBApplication.getInstance()).getPicPath();
        if (picPath.startsWith("http") || picPath.startsWith("https")) {
            pcenterHeadPortrait.setImageURI(Uri.parse(picPath));
        } else {
            pcenterHeadPortrait.setImageURI(Uri.parse(ApplicationGlobal.appUrl + picPath));
        }
    }

    /**
     * Removes the file only when it exists, so a missing crop output is ignored.
     */
    private void deleteOrdFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Sends a multipart POST with an empty "request" part, the member id and, when compression
     * produced one, the temp file as "pic1".
     */
    private void uploadPortrait() {
        showLoadingDialog();
        MultipartEntity entity = new MultipartEntity();
        try {
            entity.addPart("request", new StringBody("", Charset.forName("UTF-8")));
            entity.addPart("memberid", new StringBody(SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid(), Charset.forName("UTF-8")));
            if (tempFile != null)
                entity.addPart("pic1", new FileBody(tempFile));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The request runs on DefaultThreadPool and is also added to BaseRequest's list; its
        // callback turns the reply into a handler message.
        AsyncHttpPost_File async = new AsyncHttpPost_File(InterfaceURL.portraitUpload, entity,
                new RequestResultCallback() {
                    @Override
                    public void onSuccess(String str) {
                        try {
                            Logger.e(str);
                            JSONObject jsonObj = new JSONObject(str);
                            // A "result" of "1" passes the whole JSON to UPLOAD_SUCCESS; otherwise
                            // the server's "msg" text goes to UPLOAD_FAIL.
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
                    public void onFail(Exception e) {
                        msg = new Message();
                        msg.what = 255;
                        msg.obj = e.getMessage();
                        mHandler.sendMessage(msg);
                    }
                });
        DefaultThreadPool.getInstance().execute(async);
        BaseRequest.getBaseRequests().add(async);

    }
}
