/*
 * A TextView that counts down a days/hours/minutes/seconds value. Callers set the start with
 * setTimes, for instance from getDateArray(getDeadLineTime(now, end)), and post the view itself as
 * a Runnable. Each run subtracts one second, redraws and reposts itself after 1000 ms; when the
 * total reaches zero it stops and calls the ClockListener. setRun(false) removes the pending tick.
 */
package com.velvotia.maibei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时的TextView：每秒减一秒，到0时通知ClockListener
 */
public class TimeTextView extends TextView implements Runnable {

    /**
     * 天、时、分、秒
     */
    private long[] times = {0, 0, 0, 0};
    private boolean run = false;
    /**
     * 当前时间（毫秒），每走一秒加1000
     */
    private long currentTime;
    private ClockListener clockListener;

    public interface ClockListener {
        void timerEnd();
    }

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 从现在到截止时间还剩的秒数
     */
    public static long getDeadLineTime(long now, long end) {
        return (end - now) / 1000;
    }

    /**
     * 秒数拆成 {天, 时, 分, 秒}
     */
    public static long[] getDateArray(long seconds) {
        // Example: 90061 seconds gives {1, 1, 1, 1}: one day, 3661 left makes one hour, 61 left
        // makes one minute and one second.
        return new long[]{seconds / (24 * 60 * 60), seconds % (24 * 60 * 60) / (60 * 60), seconds % (60 * 60) / 60, seconds % 60};
    }

    public void setTimes(long[] times) {
        this.times = times;
        showTime();
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
        if (!run) {
            // Setting true does not start ticking; run() has to be posted for that.
            removeCallbacks(this);
        }
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    private void showTime() {
        setText(String.format("%d天%02d时%02d分%02d秒", times[0], times[1], times[2], times[3]));
    }

    /**
     * 走一秒，然后一秒后再走
     */
    @Override
    public void run() {
        run = true;
        // The array is turned back into a total so that borrowing works: {0, 1, 0, 0} is 3600
        // seconds and the next tick shows {0, 0, 59, 59}.
        long seconds = ((times[0] * 24 + times[1]) * 60 + times[2]) * 60 + times[3];
        // A zero or negative total ends the countdown without reposting and calls the listener on
        // that tick.
        if (seconds <= 0) {
            run = false;
            if (clockListener != null) {
                clockListener.timerEnd();
            }
            return;
        }
        times = getDateArray(seconds - 1);
        // currentTime moves in step with the display; only this line and setCurrentTime change it.
        currentTime += 1000;
        showTime();
        postDelayed(this, 1000);
    }
}
