// Stand-in for CountDownView: start() counts 3 s down in 1 s ticks shown as text; the end or a tap calls onFinish() once.
package com.dalong.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CountDownView extends TextView implements Runnable, View.OnClickListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownListener listener;
    private int left;
    private boolean running;

    public interface OnCountDownListener {
        /** The countdown started. */
        void onStart();

        /** The countdown ended or was skipped by a tap. */
        void onFinish();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        left = 3;
        running = true;
        if (listener != null) listener.onStart();
        run();
    }

    @Override
    public void run() {
        if (!running) return;
        if (left == 0) {
            end();
            return;
        }
        setText("跳过 " + left--);
        handler.postDelayed(this, 1000);
    }

    @Override
    public void onClick(View v) {
        end();
    }

    private void end() {
        if (!running) return;
        running = false;
        handler.removeCallbacks(this);
        if (listener != null) listener.onFinish();
    }
}
