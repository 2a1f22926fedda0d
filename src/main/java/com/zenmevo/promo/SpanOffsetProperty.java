/*
 * Exposes RainbowTextSpan's offset as an animatable Float property. set only stores the value on
 * the span and redraws nothing, so the text has to be set on the view again each frame.
 */
package com.zenmevo.promo;

import android.util.Property;

/**
 * Lets the animator move the rainbow span's gradient offset.
 */
class SpanOffsetProperty extends Property<RainbowTextSpan, Float> {
    final AppAdCarousel carousel;

    SpanOffsetProperty(AppAdCarousel carousel, Class<Float> type, String name) {
        super(type, name);
        this.carousel = carousel;
    }

    @Override
    public Float get(RainbowTextSpan span) {
        return span.getOffset();
    }

    @Override
    public void set(RainbowTextSpan span, Float value) {
        span.setOffset(value);
    }
}
