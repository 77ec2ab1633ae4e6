/*
 * A callback with one method that reports a selection as two ints, which and score.
 */
package com.hb.qjy.callback;

public interface RulerCallBack {
    void onRulerSelected(int which, int score);
}
