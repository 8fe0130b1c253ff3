/*
 * Applies the sleep-timer choice found at position in the timer_int resource array. It first stops
 * any pending countdown tick on the timer's handler. It then either restarts the countdown with
 * the chosen duration, or zeroes it and reports 0 to the listener, and finally shows a toast
 * saying the timer was set or cancelled. The CountdownTimer is shared through the activity's
 * refreshTimer, so a new choice replaces whatever countdown was running.
 */
package app.action;

import android.os.Handler;

import app.music.util.CountdownTimer;
import com.blankj.utilcode.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import me.brinobex.music.R;
import me.brinobex.music.main.MainActivity;

/**
 * 点击某个分钟选项
 *
 * @param activity 持有 CountdownTimer 的主页面 Activity
 * @param position 点击的列表下标
 */
public final class TimerSelectionAction implements Function0 {
    public final MainActivity activity;
    public final int position;

    public TimerSelectionAction(MainActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // position indexes timer_int; a value of 0 or less takes the cancel path.
        int minutes = this.activity.getResources().getIntArray(R.array.timer_int)[position];
        CountdownTimer timer = (CountdownTimer) this.activity.refreshTimer.getValue();
        // The product is computed in int and then widened to long, e.g. 30 minutes gives 1,800,000
        // ms.
        long millis = minutes * 60000;
        // 先移除上一个定时任务
        Handler handler = (Handler) timer.handler.getValue();
        Runnable tick = timer.tick;
        // The old tick is removed first so that two ticks never run at once when a new choice
        // replaces an old one.
        handler.removeCallbacks(tick);
        // The positive path posts tick immediately; for 30 minutes, millis becomes 1,801,000
        // including the extra second.
        if (millis > 0) {
            // 多留一秒余量后开始计时
            timer.millis = millis + 1000;
            ((Handler) timer.handler.getValue()).post(tick);
        } else {
            // The cancel path zeroes millis and calls onTick(0) right away, so the listener sees
            // the cleared state without waiting for a tick.
            timer.millis = 0L;
            timer.listener.onTick(0L);
        }
        // The toast branches on minutes; timer_set receives the minute count as text, e.g. "30".
        if (minutes > 0) {
            ToastUtils.showShort(this.activity.getString(R.string.timer_set, String.valueOf(minutes)));
        } else {
            ToastUtils.showShort(R.string.timer_cancel);
        }
        return Unit.INSTANCE;
    }
}
