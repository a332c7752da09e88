/*
 * Lets a buyer post a purchase requirement made of text, photos, an optional voice recording and a
 * delivery address, and sends it as one multipart request. The photo grid opens either a picker or
 * a pager, and onActivityResult appends to or replaces the path list mData. Publishing first
 * validates the form, then compresses the photos on a worker thread whose handler calls upload
 * when done. The HTTP callback posts result codes to mHandler, which opens a result screen or
 * shows a toast. Static flags carry recording, playback and photo-pager state between these
 * callbacks, and a customer-service button logs into the chat SDK as a member or as a newly
 * registered guest.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;
import com.raldevex.mmb_baselib.utils.TT;
import com.raldevex.mmb_baselib.utils.ValidationUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei._sdk.ease_im.CommonUtils;
import com.velvotia.maibei._ui.buyer.adapter.PhotoGridAdapter;
import com.velvotia.maibei._ui.im.IMActivity;
import com.velvotia.maibei._ui.login.LoginActivity;
import com.velvotia.maibei.asynchttp.AsyncHttpPost_File;
import com.velvotia.maibei.asynchttp.BaseRequest;
import com.velvotia.maibei.asynchttp.DefaultThreadPool;
import com.velvotia.maibei.asynchttp.RequestResultCallback;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.im.domain.IMHelper;
import com.velvotia.maibei.jsonbean.pcenter.SsoMemberAddress;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.utils.FileUtils;
import com.velvotia.maibei.utils.PicUtil;
import com.velvotia.maibei.widget.AddressDialog;
import com.velvotia.maibei.widget.CommonDialog;
import com.velvotia.maibei.widget.MediaManager;
import com.velvotia.maibei.widget.RecordPopupWindow;
import com.velvotia.maibei.widget.RecordSelectPopupWindow;
import com.velvotia.maibei.widget.ReleaseTipsDialog;
import com.velvotia.maibei.widget.SelfAdaptionGridView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPagerActivity;
import me.iwf.photopicker.utils.PhotoPickerIntent;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

public class RequirementActivity extends BaseActivity {
    /**
     * Used both as the picker's remaining-slot count and as the denominator of the photo counter
     * label.
     */
    public static final int MAX_SELECTION = 6;

    /**
     * Joined with the member id to form the chat login name for signed-in members. Guest accounts
     * use a random name instead.
     */
    private static final String IM_USER = "maibei_android_";
    private static final String IM_PWD = "IM_PASSWORD_PLACEHOLDER";

    @Bind(R.id.tv_recording_voice)		TextView            tv_recording_voice;
    @Bind(R.id.require_content_label)	TextView            require_content_label;
    @Bind(R.id.require_content)			EditText            require_content;
    @Bind(R.id.require_gridview)        SelfAdaptionGridView mGrvContent;
    @Bind(R.id.txt_pic_count)			TextView            txt_pic_count;
    @Bind(R.id.release_tips)			ImageView           release_tips;
    @Bind(R.id.require_address_phone)	EditText            require_address_phone;
    @Bind(R.id.require_address_name)	EditText            require_address_name;
    @Bind(R.id.require_address_full)	EditText            require_address_full;
    @Bind(R.id.require_address_detail)	TextView            require_address_detail;
    @Bind(R.id.id_recorder_anim)        ImageView           id_recorder_anim;
    @Bind(R.id.rl_recording_voice)		RelativeLayout      rl_recording_voice;
    @Bind(R.id.require_btn_publish)		Button              require_btn_publish;


    /**
     * Set when the recording popup is built and cleared when a recording finishes or the back key
     * closes it. initRecordPop builds a new popup only while this field is null.
     */
    private RecordPopupWindow recordPopupWindow;
    /**
     * Path of the finished recording. Null means there is no voice part, which both
     * publishRequirement and upload check.
     */
    private String recordPath = null;

    /**
     * Compressed temporary copies of the chosen photos. It is null when no photos are chosen, so
     * upload then adds no picture parts. The files are deleted after a successful publish.
     */
    private List<File> uploadFiles;

    private PhotoGridAdapter photoGridAdapter;
    /**
     * Paths of the chosen photos shown by the grid. After the pager returns, this reference is
     * replaced by the returned list rather than edited in place.
     */
    private ArrayList<String> mData;
    /**
     * These flags are static, so their values outlive any one instance of the activity. onCreate
     * resets IS_RECORDED for that reason. IS_DELETING_PHOTO marks that the next picker result
     * comes from the pager and must replace the list instead of being appended to it.
     */
    private static boolean IS_DELETING_PHOTO = false;
    private static boolean IS_RECORDED = false;
    private static boolean IS_PLAYING = false;
    /**
     * streamMaxVolume and defaultVolume are read once in onCreate. Recording and playback raise
     * the music stream to the maximum and later restore defaultVolume.
     */
    private int streamMaxVolume;
    private int defaultVolume;
    private AudioManager manager;
    private static final int REQUEST_PHOTO_PICKER_CODE = 1;
    /**
     * Only REQUEST_PHOTO_PICKER_CODE is acted on in onActivityResult. The login started from the
     * chat dialog uses this code, while clickWithLogin starts its login with the literal 2.
     */
    private static final int REQUEST_IM_LOGIN_CODE = 4;

    private ReleaseTipsDialog tipsDialog;
    private CommonDialog imLoginDialog;//联系客服登录框

    private RecordSelectPopupWindow recordSelectPopupWindow;
    /**
     * Order matters here. The layout must be set before ButterKnife.bind, mData must exist before
     * initView hands it to the adapter, and the bound fields must exist before setDefaultAddress
     * writes to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requirement);
        setHeaderName("发布需求",null,true);
        ButterKnife.bind(this);
        mData = new ArrayList<>();
        initView();
        tipsDialog = new ReleaseTipsDialog(this);
        IS_RECORDED = false;
        manager = (AudioManager) getSystemService(AUDIO_SERVICE);
        streamMaxVolume = manager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC);
        // The music volume is read before anything raises it, so defaultVolume holds the user's
        // own level for later restores.
        defaultVolume = manager.getStreamVolume(
                AudioManager.STREAM_MUSIC);
        setDefaultAddress();
    }

    /**
     * Sets up the photo grid with a transparent selector, an adapter over mData, and a click rule
     * that picks between adding photos and viewing the existing ones.
     */
    private void initView() {
        mGrvContent.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoGridAdapter = new PhotoGridAdapter(this, mData);
        mGrvContent.setAdapter(photoGridAdapter);
        mGrvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A tap at an index with no photo behind it, or at position 0 of an empty list,
                // opens the picker. Any other tap opens the pager. For example, with 2 photos,
                // positions 0 and 1 open the pager and position 2 opens the picker.
                if ((position == 0 && mData.size() == 0) || (position >= mData.size())) {
                    PhotoPickerIntent intent = new PhotoPickerIntent(RequirementActivity.this);
                    // Requests the number of free slots but never fewer than 1. With 2 photos it
                    // asks for 4, and with 6 photos it still asks for 1.
                    intent.setPhotoCount( MAX_SELECTION - mData.size()> 0 ? MAX_SELECTION - mData.size() : 1);
                    intent.setColumn(3);
                    intent.setShowCamera(true);
                    startActivityForResult(intent, REQUEST_PHOTO_PICKER_CODE);
                } else {
                    // The flag is set before launching the pager because both launches share one
                    // request code. onActivityResult can tell the two results apart only by this
                    // flag.
                    IS_DELETING_PHOTO = true;
                    Intent intent = new Intent(RequirementActivity.this, PhotoPagerActivity.class);
                    intent.putExtra("current_item", position);
                    intent.putExtra("photos", mData);
                    intent.putExtra("show_delete", true);
                    startActivityForResult(intent, REQUEST_PHOTO_PICKER_CODE);

                }
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();

        // Unless the user chose to hide it, the tips dialog appears after 800 ms. A background
        // thread sleeps and then posts message 2, so the dialog is actually shown on the main
        // thread through mHandler.
        if (!SystemInfo.getInstance(MMBApplication.getInstance()).isHideReleaseTipsDialog()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(800);
                        mHandler.sendEmptyMessage(2);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        require_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshed after every edit to show the current length against 300. For example,
                // 12 characters gives (12/300).
                require_content_label.setText("文字\n(" + s.length() + "/300)");
            }
        });
        // 流标再次询价时带来勾选的条目
        require_content.setText(getIntent().getStringExtra("requirement"));
    }

    /**
     * Handles three cases. If the user is signed in and the saved address belongs to the current
     * member, the saved address is filled in, with the phone falling back to the account phone
     * when the saved phone is empty. If the user is signed in but the saved address belongs to
     * another member, only the account phone is filled in. If the user is not signed in, every
     * field is cleared.
     */
    private void setDefaultAddress() {
        if (SystemInfo.getInstance(MMBApplication.getInstance()).isLogin()) {
            if (SystemInfo.getInstance(MMBApplication.getInstance()).getAddressUser().equals(SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid())) {
                if (SystemInfo.getInstance(MMBApplication.getInstance()).getAddressPhone().equals("")) {
                    require_address_phone.setText(SystemInfo.getInstance(MMBApplication.getInstance()).getPhone());
                } else {
                    require_address_phone.setText(SystemInfo.getInstance(MMBApplication.getInstance()).getAddressPhone());
                }
                require_address_name.setText(SystemInfo.getInstance(MMBApplication.getInstance()).getAddressName());
                require_address_detail.setText(SystemInfo.getInstance(MMBApplication.getInstance()).getAddressCity());
                require_address_full.setText(SystemInfo.getInstance(MMBApplication.getInstance()).getAddressFull());
            } else {
                require_address_phone.setText(SystemInfo.getInstance(MMBApplication.getInstance()).getPhone());
                require_address_name.setText("");
                require_address_detail.setText("");
                require_address_full.setText("");
            }
        } else {
            require_address_phone.setText("");
            require_address_name.setText("");
            require_address_detail.setText("");
            require_address_full.setText("");
        }
    }


    /**
     * Handles the views that need no sign-in. The tips icon toggles the dialog. For the chat
     * button, a signed-in member whose chat session is already live goes straight to IMActivity,
     * without the message_to extra that loginIMServer adds. Otherwise the member logs in with the
     * prefixed member id. A guest gets a dialog offering login or guest chat.
     */
    @OnClick({R.id.release_tips,R.id.require_btn_im})
    void clickWithoutLogin(View view){
        switch (view.getId()){
            case R.id.release_tips:
                if (tipsDialog.isShowing()) {
                    tipsDialog.dismiss();
                } else {
                    tipsDialog.show();
                }
                break;
            case R.id.require_btn_im:
                //联系客服
                if(SystemInfo.getInstance(MMBApplication.getInstance()).isLogin()){
                    if (EMChat.getInstance().isLoggedIn()) {
                        startActivity(new Intent(RequirementActivity.this, IMActivity.class));
                    } else {
                        loginIMServer(IM_USER + SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid(),IM_PWD);
                    }
                }else{
                    imLoginDialog = new CommonDialog(this);
                    imLoginDialog.setDialogContent("登录", "您当前尚未登录麦贝，以游客身份进行技术咨询，不保留聊天记录。", "登录", "游客登录",loginListener,visitorListener);
                    imLoginDialog.show();
                }
                break;

        }

    }
    /**
     * If the user is not signed in, only the login screen opens and the tap itself is not
     * replayed, so the user must tap again afterwards. Once signed in, the recording tile either
     * records or toggles playback. The address row hides the keyboard and opens an AddressDialog,
     * which reports back through mHandler message 1. Publish runs the form checks.
     */
    @OnClick({R.id.rl_recording_voice,R.id.require_btn_publish,R.id.require_address_detail_layout})
    void clickWithLogin(View view){
        if (!SystemInfo.getInstance(RequirementActivity.this).isLogin()) {
            Intent intent = new Intent(RequirementActivity.this, LoginActivity.class);
            startActivityForResult(intent, 2);
        } else {
            switch (view.getId()){
                case R.id.rl_recording_voice :
                    if (!IS_RECORDED) {
                        initRecordPop();
                    } else {
                        playRecord();
                    }
                    break;
                case R.id.require_address_detail_layout :
                    hideKeyboard();
                    AddressDialog dialog = new AddressDialog(RequirementActivity.this, mHandler);
                    dialog.show();
                    break;
                case R.id.require_btn_publish:
                    publishRequirement();
                    break;
            }
        }
    }

    /**
     * A long press opens the delete and re-record popup only after a recording exists. Returning
     * true in every case consumes the press, so the short-click handler does not also run.
     */
    @OnLongClick(R.id.rl_recording_voice)
    boolean click( View v) {
        switch (v.getId()) {
            case R.id.rl_recording_voice:
                //弹出popup 删除，重新录制
                if (IS_RECORDED) {
                    initSelectPopup(v);
                }
                break;
        }
        return true;
    }


    /**
     * A popup is built only when none is open. Every close path nulls the field, so the next long
     * press creates a fresh one.
     */
    private void initSelectPopup( View v) {
        if (recordSelectPopupWindow == null) {
            recordSelectPopupWindow = new RecordSelectPopupWindow(RequirementActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {

                        // Clearing the path and the flag returns the tile to the record state. The
                        // next publish then sends no record part.
                        case R.id.tv_delete:
                            recordPath = null;
                            id_recorder_anim.setVisibility(View.GONE);
                            tv_recording_voice.setText("开始录音");
                            recordSelectPopupWindow.dismiss();
                            recordSelectPopupWindow = null;
                            IS_RECORDED = false;
                            break;

                        // The recording popup opens first. The old path and IS_RECORDED stay as
                        // they are until a new recording finishes and overwrites them.
                        case R.id.tv_re_record:
                            initRecordPop();
                            recordSelectPopupWindow.dismiss();
                            recordSelectPopupWindow = null;
                            break;

                        default:
                            break;
                    }
                }
            });

            recordSelectPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    recordSelectPopupWindow = null;
                }
            });

            // Centres the popup horizontally over the pressed view and places its bottom at the
            // view's top. For example, a view at x 100 with width 200 and a popup 120 wide gives x
            // = 100 + 100 - 60 = 140.
            int popWidth = recordSelectPopupWindow.getPopWidth();
            int popHeight = recordSelectPopupWindow.getPopHeight();

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            recordSelectPopupWindow.showAtLocation(v, Gravity.NO_GRAVITY,
                    (location[0] + v.getWidth() / 2) - popWidth / 2,
                    location[1] - popHeight );

            recordSelectPopupWindow.update();

        }

    }


    /**
     * Toggles playback. Starting raises the volume, starts the frame animation, and plays the
     * file, and the completion callback restores the icon, the flag and the volume. Stopping
     * releases the player and restores the same three by hand. The cast requires record_play_audio
     * to be an animation drawable.
     */
    private void playRecord() {

        if (!IS_PLAYING) {
            if (manager != null) {
                manager.setStreamVolume( AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
            }
            id_recorder_anim.setImageResource(R.drawable.record_play_audio);
            AnimationDrawable animationDrawable = (AnimationDrawable) id_recorder_anim.getDrawable();
            animationDrawable.start();

            IS_PLAYING = true;
            MediaManager.playSound(recordPath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    IS_PLAYING = false;
                    id_recorder_anim.setImageResource(R.drawable.record_adj);
                    if (manager != null) {
                        manager.setStreamVolume( AudioManager.STREAM_MUSIC, defaultVolume, 0);
                    }
                }
            });
        } else {
            MediaManager.release();
            id_recorder_anim.setImageResource(R.drawable.record_adj);
            IS_PLAYING = false;
            if (manager != null) {
                manager.setStreamVolume( AudioManager.STREAM_MUSIC, defaultVolume, 0);
            }
        }
    }

    /**
     * The volume is raised even when a popup already exists. While the popup is shown, the window
     * is dimmed to half alpha, and dismissing it restores full alpha and the saved volume.
     */
    private void initRecordPop() {
        if (manager != null) {
            manager.setStreamVolume( AudioManager.STREAM_MUSIC, streamMaxVolume, 0);
        }
        if (recordPopupWindow == null) {
            recordPopupWindow = new RecordPopupWindow(RequirementActivity.this);
            recordPopupWindow.showAtLocation(tv_recording_voice, Gravity.BOTTOM, 0, 0);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.5f;
            getWindow().setAttributes(lp);

            recordPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);

                    if (manager != null) {
                        Logger.e(defaultVolume + "");
                        manager.setStreamVolume( AudioManager.STREAM_MUSIC, defaultVolume, 0);
                    }
                }
            });

            recordPopupWindow.setFinishRecorderListener(new RecordPopupWindow.FinishRecorderListener() {
                @Override
                public void onFinished(float seconds, String filePath) {
                    IS_RECORDED = true;
                    id_recorder_anim.setVisibility(View.VISIBLE);
                    // The duration is rounded to whole seconds, so 3.6 seconds shows as 4".
                    // Clearing the popup field lets the next tap build a new one.
                    tv_recording_voice.setText(Math.round(seconds) + "\"");
                    recordPath = filePath;
                    recordPopupWindow = null;
                }
            });
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast. At least one of
     * recording, photos or text must be present. The phone must be non-empty and pass isMobileNum,
     * and name, region and full address must be non-empty. Photos go through compression before
     * upload, while a post without photos uploads at once.
     */
    private void publishRequirement() {

        if (recordPath == null && mData.size() == 0 && require_content.getText().toString().length() == 0) {
            TT.showShort(RequirementActivity.this, "录音、图片和文字至少填写一项");
            return;
        }
        if (require_address_phone.getText().length() == 0) {
            TT.showShort(RequirementActivity.this, "请填写收货人电话");
            return;
        }
        if (!ValidationUtil.isMobileNum(require_address_phone.getText().toString())) {
            TT.showShort(RequirementActivity.this, "请输入正确的收货人电话");
            return;
        }
        if (require_address_name.getText().length() == 0) {
            TT.showShort(RequirementActivity.this, "请填写收货人姓名");
            return;
        }
        if (require_address_detail.getText().length() == 0) {
            TT.showShort(RequirementActivity.this, "请选择收货地址");
            return;
        }
        if (require_address_full.getText().length() == 0) {
            TT.showShort(RequirementActivity.this, "请填写详细地址");
            return;
        }
        if (mData.size() > 0) {
            showLoadingDialog();
			compressBitmapFile2Upload();
        } else {
            showLoadingDialog();
            // Nulling uploadFiles ensures that files compressed by an earlier publish attempt are
            // not attached as picture parts.
            uploadFiles = null;
            upload();
        }
    }
    /**
     * On a new thread, each photo is decoded at a reduced size, compressed, and written beside the
     * original with _temp before the extension, so a.jpg becomes a_temp.jpg. If a photo throws,
     * including a path with no dot where substring fails, that photo is skipped and the upload
     * carries fewer pictures. Each bitmap is recycled before the next one is decoded. Message 4
     * after the loop starts upload on the main thread.
     */
    private void compressBitmapFile2Upload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // uploadFiles is assigned here on the worker thread and read later by upload on
                // the main thread, after message 4 arrives.
                uploadFiles = new ArrayList<>();
                compressBitmapHandler.sendEmptyMessage(1);
                if (mData != null && mData.size() > 0) {
                    for (int i = 0; i < mData.size(); i++) {
                        System.gc();
                        String url = mData.get(i);
                        Bitmap bitmap = null ;
                        try {
                            bitmap = PicUtil.getSmallBitmap(mData.get(i), 480, 800);
                            byte[] b = FileUtils.compressBitmap(bitmap, 100);
                            String tempUrl = url.substring(0, url.lastIndexOf(".")) + "_temp" + url.substring(url.lastIndexOf("."), url.length());
                            File tempFile = FileUtils.getFileFromBytes(b, tempUrl);
                            uploadFiles.add(tempFile);
                        } catch (Exception e) {
                            compressBitmapHandler.sendEmptyMessage(5);
                        }

                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();

                        }
                        System.gc();
                    }
                    compressBitmapHandler.sendEmptyMessage(4);
                } else {
                    Logger.e("没有图片");
                }
            }
        }).start();
    }

    /**
     * Created during field initialisation on the main thread, so its messages run there. Message 1
     * shows the loading dialog, 2 and 3 only log, and 4 calls upload.
     */
    Handler compressBitmapHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Logger.e("--------开始压缩图片--------");
                    showLoadingDialog();
                    break;
                case 2:
                    Logger.e("正在对第" + (msg.arg1) + "张图片进行处理...");
                    break;
                case 3:
                    Logger.e("第" + (msg.arg1) + "张图片压缩完成");
                    break;
                case 4:
                    Logger.e("--------压缩图片完成---------");
                    upload();
                    break;
            }
        }
    };
    /**
     * Every message, including the tips message 2, first dismisses the loading dialog. Message 1
     * carries the region chosen in AddressDialog, 60 marks a successful publish, and 61 and 255
     * show a text taken from the message.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();

            switch (msg.what) {
                case 1:
                    SsoMemberAddress address = (SsoMemberAddress) msg.obj;
                    require_address_detail.setText(address.getAddressCC());
                    break;

                case 2:
                    tipsDialog.show();
                    break;

                case 60:
                    // Only the compressed temporary copies are deleted. The original photo files
                    // in mData are left untouched.
                    if (uploadFiles != null) {
                        for (int i = 0; i < uploadFiles.size(); i++) {
                            uploadFiles.get(i).delete();
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(RequirementActivity.this, ReleaseReqResultActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                case 61:
                    TT.showShort(RequirementActivity.this, msg.obj.toString());
                    break;
                case 255:
                    TT.showShort(getApplicationContext(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * Only picker and pager results that come back with RESULT_OK are handled, and a null intent
     * clears the list. A result from the pager replaces mData with the returned list, while a
     * result from the picker appends to it. A new adapter is built each time because mData may now
     * point to a different list. For example, 3 photos give (3/6).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO_PICKER_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> tempData = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (IS_DELETING_PHOTO) {
                    mData.clear();
                    mData = tempData;
                    IS_DELETING_PHOTO = false;
                } else {
                    for (int i = 0; i < tempData.size(); i++) {
                        mData.add(tempData.get(i));
                    }
                }
                mGrvContent.setAdapter(new PhotoGridAdapter(this, mData));
                txt_pic_count.setText("图片\n（" + mData.size() + "/" + MAX_SELECTION + ")");
            } else {
                mData.clear();
                mGrvContent.setAdapter(new PhotoGridAdapter(this, mData));
                txt_pic_count.setText("图片\n（" + mData.size() + "/" + MAX_SELECTION + ")");
            }

        }
    }


    /**
     * Builds the form parts: a fixed source value, the text, name, phone, and the region text
     * joined directly to the full address. The pictures are added as pic1, pic2 and so on, and the
     * recording as record. If an encoding error occurs, the parts added so far are still sent. The
     * request runs on the shared thread pool and is also added to the BaseRequest list.
     */
    private void upload() {

        MultipartEntity entity = new MultipartEntity();
        try {
            entity.addPart("source", new StringBody("18"));
            entity.addPart("content", new StringBody(require_content.getText().toString(), Charset.forName("UTF-8")));
            entity.addPart("name", new StringBody(require_address_name.getText().toString(), Charset.forName("UTF-8")));
            entity.addPart("phone", new StringBody(require_address_phone.getText().toString()));
            String addressContent = require_address_detail.getText().toString().concat(require_address_full.getText().toString());
            entity.addPart("address", new StringBody(addressContent, Charset.forName("UTF-8")));
            if (uploadFiles != null && uploadFiles.size() > 0) {
                int picIndex = 1;
                for (int i = 0; i < uploadFiles.size(); i++) {
                    entity.addPart("pic" + picIndex, new FileBody(uploadFiles.get(i), "image",
                            "UTF-8"));
                    picIndex++;
                }
            }
            if (recordPath != null) {
                File recordFile = new File(recordPath);
                entity.addPart("record", new FileBody(recordFile));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AsyncHttpPost_File async = new AsyncHttpPost_File(InterfaceURL.publishDemands, entity, new RequestResultCallback() {

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    String result = jsonObj.getString("result");
                    // A result of 1 triggers the success path. A result of 99 posts message 254,
                    // and any other result posts the server's msg text as message 61. JSON errors
                    // and network failures both post their exception message as 255.
                    if (result.equals("1")) {
                        mHandler.sendEmptyMessage(60);
                    } else if (result.equals("99")) {
                        msg = new Message();
                        msg.what = 254;
                        mHandler.sendMessage(msg);
                    } else {
                        msg = new Message();
                        msg.what = 61;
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
                e.printStackTrace();
                msg = new Message();
                msg.what = 255;
                msg.obj = e.getMessage();
                mHandler.sendMessage(msg);
            }
        });
        DefaultThreadPool.getInstance().execute(async);
        BaseRequest.getBaseRequests().add(async);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Page tracking is paired, using the same title key for onPageStart here and onPageEnd in
     * onPause.
     */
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

    /**
     * Pressing back while the recording popup is showing closes the popup and consumes the key
     * instead of leaving the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (recordPopupWindow != null)
                && recordPopupWindow.isShowing()) {
            recordPopupWindow.dismiss();
            recordPopupWindow = null;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releasing the player stops any playback when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        MediaManager.release();
        super.onDestroy();
    }
    
    
    /**
     * On success, the credentials are stored in IMHelper, local conversations are loaded, and
     * IMActivity opens with message_to set to 1. If loading the conversations throws, the chat
     * screen is not opened. Errors are shown as a toast on the UI thread, made of a resource
     * string followed by the SDK message.
     */
    private void loginIMServer(final String uname,final String pwd) {

        EMChatManager.getInstance().login(uname, pwd,new EMCallBack() {
            @Override
            public void onSuccess() {
                // 加载所有本地会话
                Logger.e("IM登录成功 name = " + uname);
                IMHelper.getInstance().setCurrentUserName(uname);
                IMHelper.getInstance().setCurrentPassword(pwd);


                try {
                    EMChatManager.getInstance().loadAllConversations();

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // 进入客服界面
                Intent intent = new Intent(MMBApplication.getInstance(), IMActivity.class);
                intent.putExtra("message_to", 1);
                startActivity(intent);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(final int code, final String message) {

                runOnUiThread(new Runnable() {
                    public void run() {

                        Toast.makeText(
                                MMBApplication.getInstance(),
                                getResources().getString(
                                        R.string.is_contact_customer_failure_seconed)
                                        + message, Toast.LENGTH_SHORT)
                                .show();
                    }
                });
            }
        });
    }


    /**
     * Opens the login screen for chat and closes the choice dialog.
     */
    View.OnClickListener loginListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MMBApplication.getInstance(),LoginActivity.class);
            startActivityForResult(intent,REQUEST_IM_LOGIN_CODE);

            if(imLoginDialog.isShowing()){
                imLoginDialog.dismiss();
            }
        }
    };
    /**
     * Starts guest registration and closes the dialog at once, while registration continues in the
     * background.
     */
    View.OnClickListener visitorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            createRandomAccount();//生成随机账号登录

            if(imLoginDialog.isShowing()){
                imLoginDialog.dismiss();
            }
        }
    };
    /**
     * 生成随机账号 游客模式
     */
    private void createRandomAccount(){

        // Registers a random guest account and, once that succeeds, logs in with it on the UI
        // thread. The error codes are mapped to toasts for network unavailable, user already
        // exists, registration not open, and illegal username. Any other code shows the SDK
        // message.
        final String imAccount = CommonUtils.getRandomAccount();

        createAccountToServer(imAccount,IM_PWD,new EMCallBack() {

            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        loginIMServer(imAccount,IM_PWD);
                    }
                });
            }

            @Override
            public void onError(final int errorCode, final String message) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (errorCode == -1001) {
                            Toast.makeText(MMBApplication.getInstance(), "网络不可用", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == -1015) {
                            Toast.makeText(MMBApplication.getInstance(), "用户已存在", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == -1021) {
                            Toast.makeText(MMBApplication.getInstance(), "无开放注册权限", Toast.LENGTH_SHORT).show();
                        } else if (errorCode == -1025) {
                            Toast.makeText(MMBApplication.getInstance(), "用户名非法", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MMBApplication.getInstance(), "注册失败：" + message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });

    }
    /*
  * 注册账号
  */
    private void createAccountToServer(final String uname, final String pwd, final EMCallBack callback){

        // createAccountOnServer is a blocking call that throws EaseMobException, so it runs on its
        // own thread. The callbacks fire on that worker thread, which is why callers switch to the
        // UI thread themselves. A null callback is allowed.
        Thread createAccountThread = new Thread(new Runnable() {
            public void run() {
                try {
                    EMChatManager.getInstance().createAccountOnServer(uname, pwd);
                    if(callback!=null) {
                        callback.onSuccess();
                    }
                } catch (EaseMobException e) {
                    if(callback!=null) {
                        callback.onError(e.getErrorCode(), e.getMessage());
                    }
                }
            }
        });

        createAccountThread.start();


    }

}
