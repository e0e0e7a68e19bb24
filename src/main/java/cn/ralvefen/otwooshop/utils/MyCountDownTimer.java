/*
 * Shows a countdown in whole seconds on a TextView, starting from the constructor, and calls the
 * subclass hooks onTick() after each update and Finish() at the end.
 */
package cn.ralvefen.otwooshop.utils;

import android.os.CountDownTimer;
import android.view.Gravity;
import android.widget.TextView;

public abstract class MyCountDownTimer extends CountDownTimer {
    private TextView mTextView;

    public MyCountDownTimer(TextView mTextView, int countdownTime, int CountdownTime) {
        super((long) (CountdownTime * 1000), (long) 1000);
        this.mTextView = mTextView;
        this.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates: with 4999 ms left it shows "4".
        mTextView.setText(String.valueOf(millisUntilFinished / 1000));
        mTextView.setGravity(Gravity.CENTER);
        onTick();
    }

    @Override
    public void onFinish() {
        mTextView.setGravity(Gravity.CENTER);
        Finish();
    }






    public abstract void Finish();

    protected abstract void onTick();
}
