/*
 * Draws a round-capped arc whose start angle comes from the drawable level, so moving the level
 * from 0 to 10000 turns it through one full circle. draw fits the arc into the largest square
 * centred in the bounds. Alpha and colour filter changes go to the single paint and trigger a
 * redraw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * An indeterminate spinner: a 270 degree arc turned by the drawable level.
 */
public class SpinnerDrawable extends Drawable {
    private static final float SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private float angle = 0f;

    public SpinnerDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The arc is a centred square inset by half the stroke so the stroke stays inside.
        float size = Math.min(b.width(), b.height());
        float half = strokeWidth / 2f;
        float left = b.exactCenterX() - size / 2f;
        float top = b.exactCenterY() - size / 2f;
        // For 100x60 bounds and stroke 8: size is 60, the square's left edge is at 20 and its top
        // at 0, so the arc rect runs from 24 to 76 across and from 4 to 56 down.
        arcBounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(arcBounds, angle, SWEEP, false, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Level 2500 gives 90 degrees. Returning true reports that the level change altered the
        // drawing.
        angle = level / 10000f * 360f;
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
