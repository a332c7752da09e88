/*
 * Shows one enlarged image picked by the starting intent. A portrait is loaded from a URI into the
 * drawee view, and a payment certificate is decoded to screen size into the zoomable view. The
 * header's more button toggles a popup whose single entry returns RESULT_OK and closes the screen.
 * The static IS_PORTRAIT flag carries the image kind from onCreate to that popup's label.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.raldevex.mmb_baselib.utils.BitmapUtil;
import com.raldevex.mmb_baselib.utils.ScreenUtils;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;

import java.io.FileNotFoundException;

import me.iwf.photopicker.widget.TouchImageView;

/**
 * 头像/付款凭证大图预览
 */
public class PortraitScanActivity extends BaseActivity {

    /**
     * It is static, so every instance shares it, and it keeps its last value when neither extra is
     * supplied.
     */
    private static boolean IS_PORTRAIT = false;
    private PopupWindow popupWindow;
    @Bind(R.id.header_back)
    ImageView headerBack;
    @Bind(R.id.header_name)
    TextView headerName;
    @Bind(R.id.header_more)
    ImageView headerMore;
    @Bind(R.id.iv_content)
    SimpleDraweeView ivContent;
    @Bind(R.id.iv_content_certificatePic)
    TouchImageView ivContentCertificatePic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_scan);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String portraitPath = intent.getStringExtra("portraitPath");
        String certificatePic = intent.getStringExtra("certificatePic");

        if (portraitPath != null) {
            IS_PORTRAIT = true;
            setHeaderName(R.string.title_portrait, null, true);
            ivContentCertificatePic.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            ivContent.setImageURI(Uri.parse(portraitPath));
        }
        // This is checked after the portrait, so when both extras are present the certificate is
        // shown and the flag ends false.
        if (certificatePic != null) {
            IS_PORTRAIT = false;
            setHeaderName(R.string.title_certificate, null, true);
            ivContentCertificatePic.setVisibility(View.VISIBLE);
            ivContent.setVisibility(View.GONE);
            try {
                // The bitmap is decoded against the screen size taken from the application
                // context. A missing file only prints the stack trace and skips setting the image.
                ivContentCertificatePic.setImageBitmap(BitmapUtil.getBitmap(certificatePic, ScreenUtils.getScreenWidth(MMBApplication.getInstance()), ScreenUtils.getScreenHeight(MMBApplication.getInstance())));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.header_more)
    void click(View v) {
        switch (v.getId()) {
            case R.id.header_more:
                initSelectPopup(v);
                break;
        }
    }

    /**
     * 弹出"重新选择"菜单，再次点击时关闭
     */
    private void initSelectPopup(View v) {
        // A showing popup is dismissed and dropped, so the next tap builds a new one. An existing
        // popup that is not showing, for example one closed by an outside touch, is reused and set
        // up again below.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
                popupWindow = null;
                return;
            }
        } else {
            popupWindow = new PopupWindow(this);
        }

        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_portrait_scan_more, null, false);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Measured without constraints so its natural height is known before it is placed.
        inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        int popWidth = inflate.getMeasuredWidth();
        int popHeight = inflate.getMeasuredHeight();

        TextView reChoose = ((TextView) inflate.findViewById(R.id.re_choose));
        if (IS_PORTRAIT) {
            reChoose.setText("重新选择头像");
        } else {
            reChoose.setText("重新选择付款凭证");
        }

        reChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // RESULT_OK with no data tells the caller only that a new choice is wanted.
                setResult(RESULT_OK);
                finish();
            }
        });

        // 设置好参数之后再show
        popupWindow.setOutsideTouchable(true);
        // Outside touches dismiss the popup while focus stays with the activity.
        popupWindow.setFocusable(false);

        int[] position = new int[2];
        v.getLocationOnScreen(position);
        // Placed at the anchor's screen position, moved down by half the popup's height: an anchor
        // at (980, 50) with a 120 px popup shows at (980, 110).
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, position[0], position[1] + (popHeight / 2));
        popupWindow.update();
    }
}
