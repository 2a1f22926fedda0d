package com.zenmevo.promo;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import com.appsbangla.abbdbanglawaz.R;

/**
 * Paints text with a mirrored gradient built from the rainbow colour array and shifted by offset.
 * As an UpdateAppearance span, an offset change only needs a redraw.
 */
class RainbowTextSpan extends CharacterStyle implements UpdateAppearance
{
    private Shader shader = null;
    private Matrix  matrix = new Matrix();
    private float   offset = 0;

    private final int[] colors;

    public RainbowTextSpan(Context context)
    {
        super();
        colors = context.getResources().getIntArray(R.array.rainbow);
    }

    /**
     * Needed so that the animator can move the gradient for the next drawing.
     * @return float value
     */
    public float getOffset()
    {
        return offset;
    }

    /**
     * Setter for offset of gradient. This is used by the animator.
     * @param offset float value
     */
    public void setOffset(float offset)
    {
        this.offset = offset;
    }

    @Override
    public void updateDrawState(TextPaint paint)
    {
        paint.setStyle(Paint.Style.FILL);

        // The gradient length is the text size times the number of colours, so 40px text with 7
        // colours gives 280.
        float width = paint.getTextSize() * colors.length;

        if (shader == null)
        {
            // The shader keeps the length computed on the first draw.
            shader = new LinearGradient(0, 0, 0, width, colors, null, Shader.TileMode.MIRROR);
        }

        // rotate the gradient and shift it by the current offset
        matrix.reset();
        // The gradient is built vertical and rotated to run horizontally. An offset of 1 shifts it
        // by one full length, and MIRROR tiling hides the seams.
        matrix.setRotate(90);
        matrix.postTranslate(width * offset, 0);
        shader.setLocalMatrix(matrix);
        // must set shader to paint
        paint.setShader(shader);
    }
}
