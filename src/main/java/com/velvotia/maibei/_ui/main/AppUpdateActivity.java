/*
 * Shows the newest app version and its HTML description from the application's appVersion, and
 * offers to download and install it. On create it deletes leftover .apk files from the cache
 * directory on external storage. A tap on upgrade starts a background thread that builds the
 * download URL, saves the package under that directory and reports through mHandler: 4 when the
 * transfer begins, 2 with each new percentage, 3 with an error text and 1 when the file is ready,
 * at which point the install button replaces the progress view and the system installer opens.
 * finishFile carries the saved file from the thread to the main thread.
 */
package com.velvotia.maibei._ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldevex.mmb_baselib.utils.SDCardUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 版本更新
 */
public class AppUpdateActivity extends BaseActivity {
    @Bind(R.id.upgrade_description)
    TextView upgrade_description;
    @Bind(R.id.upgrade_version)
    TextView upgrade_version;
    @Bind(R.id.upgrade_btn)
    Button upgrade_btn;
    @Bind(R.id.upgrade_install)
    Button upgrade_install;
    @Bind(R.id.upgrade_progressbar)
    ProgressBar mProgressBar;
    @Bind(R.id.upgrade_progress_text)
    TextView mProgressTextView;
    @Bind(R.id.upgrade_progress_framelayout)
    FrameLayout mProgressFrameLayout;

    /**
     * Set by the download thread and read on the main thread by handler code 1 and the install
     * button; null until a download has returned a file.
     */
    private File finishFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        ButterKnife.bind(this);
        setHeaderName("版本更新", null, true);
        upgrade_version.setText("V" + MMBApplication.getInstance().appVersion.getAppVersionNum());
        upgrade_description.setText(Html.fromHtml(MMBApplication.getInstance().appVersion.getAppDescribe()));
        // Clearing old packages first keeps only the file of the coming download in the cache
        // directory.
        removeApk();
    }

    @OnClick({R.id.upgrade_btn, R.id.upgrade_install})
    void click(View v) {
        switch (v.getId()) {
            case R.id.upgrade_btn:
                upgrade();
                break;
            case R.id.upgrade_install:
                openFile(finishFile);
                break;
        }
    }

    /**
     * 下载App
     */
    private void upgrade() {
        new Thread() {
            @Override
            public void run() {
                Logger.e("name = " +MMBApplication.getInstance().appVersion.getAppPath());
                // The URL is split into folder, base name and extension; for a path ending
                // a/b/name.apk that gives a/b/, name and .apk, so downLoadFile can encode just the
                // name.
                String urls = ApplicationGlobal.downloadUrl + MMBApplication.getInstance().appVersion.getAppPath();
                String tempFileType = urls.substring(urls.lastIndexOf("."), urls.length());
                String tempFileName = urls.substring(urls.lastIndexOf("/") + 1, urls.lastIndexOf("."));
                String tempUrl = urls.substring(0, urls.lastIndexOf("/") + 1);
                // downLoadFile and chineseToHexString create Toasts, and Toast.makeText needs a
                // thread that has a Looper.
                Looper.prepare();
                finishFile = downLoadFile(tempUrl, tempFileName, tempFileType);
                if (finishFile != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * 获取SD卡路径
     *
     * @return
     */
    private String getSDPath() {
        // When external storage is not mounted this returns an empty string, so later paths start
        // at the root directory.
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断SD卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取外存目录
        }
        return sdDir != null ? sdDir.toString() : "";
    }

    /**
     * 下载文件
     *
     * @param httpUrl
     * @return
     */
    protected File downLoadFile(String httpUrl, String fileNames, String fileType) {
        // 本地地址 和服务器文件名要一致
        URL url;
        // The local name uses the same hex-escaped form as the URL, so the saved file and the
        // requested path segment match.
        String fileName = chineseToHexString(fileNames) + fileType;
        // mkdir creates only the last level, under the storage root.
        File tmpFile = new File(getSDPath() + "/" + ApplicationGlobal.CACHDIR);
        if (!tmpFile.exists()) {
            tmpFile.mkdir();
        }

        final File file = new File(getSDPath() + "/" + ApplicationGlobal.CACHDIR + "/" + fileName);
        try {
            Logger.e(httpUrl + fileName);
            url = new URL(httpUrl + fileName);
            try {
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream is = conn.getInputStream();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[256];
                conn.connect();
                // 获取文件大小
                final int fileSize = conn.getContentLength();
                // Content length is compared with free external space; if it is larger, code 3
                // reports it, the streams close and null is returned, so upgrade posts no code 1.
                if (fileSize > SDCardUtil.getAvailableExternalMemorySize()) {
                    Message msg = new Message();
                    msg.what = 3;
                    msg.obj = "SD卡空间不足";
                    mHandler.sendMessage(msg);
                    conn.disconnect();
                    fos.close();
                    is.close();
                    return null;
                } else {
                    mHandler.sendEmptyMessage(4);
                    int downLoadSize = 0;
                    int currProgress = 0; // 当前进度
                    int lastProgress = 0;   // 上一次进度
                    double count = 0;
                    // For a status of 400 or more only a toast is shown and nothing is read from
                    // the stream.
                    if (conn.getResponseCode() >= 400) {
                        Toast.makeText(this, "连接超时", Toast.LENGTH_SHORT).show();
                    } else {
                        while (count <= 100 && is != null) {
                            int numRead = is.read(buf);
                            if (numRead <= 0) {
                                break;
                            }
                            fos.write(buf, 0, numRead);
                            downLoadSize = downLoadSize + numRead;
                            // Percent is integer math: 256 of 1000 bytes gives 25. A message goes
                            // out only when this rises past the last value sent, not once per
                            // chunk.
                            currProgress = (downLoadSize * 100 / fileSize);
                            // 进度每增加1% 发送一次消息给 界面
                            if (currProgress > lastProgress) {
                                lastProgress = currProgress;
                                Message msg = new Message();
                                msg.what = 2;
                                msg.obj = currProgress;
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                    conn.disconnect();
                    fos.close();
                    is.close();
                }
            } catch (IOException e) {
                // Any I/O failure posts the common error text as code 3 and returns null.
                e.printStackTrace();
                Message msg = new Message();
                msg.what = 3;
                msg.obj = getResources().getString(R.string.common_error_text);
                mHandler.sendMessage(msg);
                return null;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return file;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Created on the main thread, so the download thread's codes are handled there and can
            // touch views.
            int count = 0;
            switch (msg.what) {
                case 1:
                    upgrade_install.setVisibility(View.VISIBLE);
                    upgrade_btn.setVisibility(View.GONE);
                    mProgressFrameLayout.setVisibility(View.GONE);
                    openFile(finishFile);
                    break;
                case 2:
                    // msg.obj holds an Integer percentage, read back through its string form.
                    count = Integer.parseInt(msg.obj.toString());
                    mProgressBar.setProgress(count);
                    mProgressTextView.setText(count + "%");
                    break;
                case 3:
                    TT.showShort(AppUpdateActivity.this, msg.obj.toString());
                    break;
                case 4:
                    // Code 4 disables and hides the upgrade button and shows the progress view in
                    // its place.
                    upgrade_btn.setEnabled(false);
                    upgrade_btn.setVisibility(View.GONE);
                    mProgressFrameLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    /**
     * 打开文件
     */
    private void openFile(File file) {
        // Asks the system to view the file through a file Uri with the APK MIME type, which opens
        // the package installer; NEW_TASK lets the intent start in its own task.
        Log.i("OpenFile", file.getName());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // 设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // 跳转
        startActivity(intent);

    }

    /**
     * 中文转码
     *
     * @param text
     * @return
     */
    public String chineseToHexString(String text) {
        // Each byte of the text's default-charset encoding becomes % plus its hex value, and (b +
        // 256) % 256 maps a signed byte such as -28 to 228. For "ab" the bytes 0x61 and 0x62 give
        // "61 62 ", then "61%62%", and trimming the last % and prefixing one yields "%61%62". Null
        // or empty input returns an empty string.
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        if (text != null && text.length() > 0) {
            byte[] bytes = text.getBytes();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toHexString((bytes[i] + 256) % 256) + " ");
            }
            String tempSb = (sb.toString()).replace(" ", "%");
            String hexString = "%" + tempSb.substring(0, tempSb.lastIndexOf("%"));
            return hexString;
        } else {
            return "";
        }
    }

    /**
     * Deletes every file ending in .apk directly inside the cache directory; listFiles yields null
     * when the directory can't be read, which the null check covers, and delete results are
     * ignored.
     */
    private void removeApk() {
        File file = new File(getSDPath() + "/" + ApplicationGlobal.CACHDIR);
        if (file.isDirectory()) {
            File files[] = file.listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    if (pathname.getName().endsWith(".apk")) {
                        return true;
                    }
                    return false;
                }
            });
            if (files != null) {
                for (File file2 : files) {
                    file2.delete();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing uses a fixed page name, ended under the same name in onPause.
        MobclickAgent.onPageStart("检查更新");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("检查更新");
        MobclickAgent.onPause(this);
    }
}
