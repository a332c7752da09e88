/*
 * A full-width panel whose button records from the microphone while held. ACTION_DOWN creates a
 * new AMR file in the app cache directory and starts a MediaRecorder on it. ACTION_UP or
 * ACTION_CANCEL stops the recorder, closes the file, reports the elapsed seconds and path to the
 * listener, and dismisses. stopRecord does nothing while mRecorder is null, as after a failed
 * prepare.
 */
package com.velvotia.maibei.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.velvotia.maibei.R;
import com.velvotia.maibei.global.ApplicationGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 录音面板：按住按钮录音，松开结束，把时长和录音文件交给 FinishRecorderListener 后关闭。
 * 不响应点外面；返回键由页面处理
 */
public class RecordPopupWindow extends PopupWindow {

    public interface FinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    private FinishRecorderListener finishRecorderListener;
    private Button recordButton;
    private MediaRecorder mRecorder;
    private FileOutputStream output;
    private String filePath;
    private long startTime;

    public RecordPopupWindow(Activity context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.record_popup, null);
        recordButton = (Button) view.findViewById(R.id.record_popup_btn);
        recordButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord();
                        break;
                }
                // Returning true consumes every event, so the button's own click handling does not
                // run and the UP or CANCEL of the same gesture still reaches this listener.
                return true;
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void setFinishRecorderListener(FinishRecorderListener listener) {
        finishRecorderListener = listener;
    }

    private void startRecord() {
        File dir = new File(ApplicationGlobal.basePath + ApplicationGlobal.CACHDIR);
        dir.mkdirs();
        // Naming by the current milliseconds gives each take its own file, so a re-recording does
        // not overwrite an earlier one.
        filePath = new File(dir, System.currentTimeMillis() + ".amr").getPath();
        try {
            output = new FileOutputStream(filePath);
            mRecorder = new MediaRecorder();
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare and start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(output.getFD());
            mRecorder.prepare();
            mRecorder.start();
            // startTime is taken after start() returns, so the reported length excludes setup
            // time.
            startTime = System.currentTimeMillis();
            recordButton.setText("松开 结束");
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing mRecorder after a failed prepare turns the following ACTION_UP into a
            // no-op: no listener call and no dismiss for that press.
            mRecorder = null;
        }
    }

    private void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        // The recorder is stopped and released before the stream is closed, so it has finished
        // writing to the file descriptor first.
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Dividing by 1000f keeps the fraction: 2350 ms is reported as 2.35 seconds. The listener
        // is called without a null check, so it has to be set before recording.
        finishRecorderListener.onFinished((System.currentTimeMillis() - startTime) / 1000f, filePath);
        dismiss();
    }
}
