package com.google.android.material.search;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/** Swallows every touch, so the view it is set on only shows its value (the clock's wheels). */
public final class k_2 implements View.OnTouchListener {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
