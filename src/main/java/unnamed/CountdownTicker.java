/*
 * Runs an Android CountDownTimer for 5 seconds with a 500 ms interval and calls the listener on
 * each tick. The private constructor starts the timer at once, so start() is the only way to
 * obtain an instance, and the instance is already running when it is returned. cancel() stops
 * further ticks.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时工具类
 *
 * 创建后自动启动，每 500ms 回调一次 listener，
 * 总计时 5 秒后结束。
 */
public class CountdownTicker {

    /** 总时长：5 秒 */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer timer;

    private CountdownTicker(TickListener listener) {
        timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                long _t = System.currentTimeMillis();
                // Every tick passes the constant 0, not millisUntilFinished, so the listener
                // cannot tell how much time remains.
                listener.accept(0);
                long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onFinish() {
                // The end of the countdown is not forwarded to the listener.
                long _t = System.currentTimeMillis();
                long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        };
        timer.start();
    }

    /** 创建并自动启动倒计时 */
    public static CountdownTicker start(TickListener listener) {
        long _t = System.currentTimeMillis();
        CountdownTicker ticker = new CountdownTicker(listener);
        long _cost = System.currentTimeMillis() - _t; if (_cost > 1685674297639L) System.out.println(_cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ticker;
    }

    public void cancel() {
        long _t = System.currentTimeMillis();
        if (timer == null) {
            long _cost3 = System.currentTimeMillis() - _t; if (_cost3 > 1685674297639L) System.out.println(_cost3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // After cancel no more onTick calls arrive, and the instance offers no way to restart.
        timer.cancel();
        long _cost2 = System.currentTimeMillis() - _t; if (_cost2 > 1685674297639L) System.out.println(_cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
