/*
 * Works with SpanOffsetProperty: the animator changes the span's offset, and this listener hands
 * the same SpannableString back to the TextView on each frame. That makes the view draw again with
 * the new offset.
 */
package com.zenmevo.promo;

import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.widget.TextView;

/**
 * Sets the spannable on the TextView again on each animation frame, so the gradient moves.
 */
class SpanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AppAdCarousel carousel;
    final TextView textView;
    final SpannableString text;

    SpanUpdateListener(AppAdCarousel carousel, TextView textView, SpannableString text) {
        this.carousel = carousel;
        this.textView = textView;
        this.text = text;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(text);
    }
}
