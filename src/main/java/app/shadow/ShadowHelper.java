/*
 * Draws soft shadows on a Canvas: drawCornerShadow fills a pie-shaped arc with a radial gradient,
 * and drawEdgeShadow fills a strip with a vertical linear gradient. Both use the three shades set
 * by setShadowColor and wrap their drawing in save, concat(matrix) and restore, so the matrix ends
 * with each call. The gradient color and position arrays are static, shared by all instances and
 * refilled on each call, so drawing must happen on one thread at a time. Both methods change the
 * RectF they receive.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import graphics.ColorHelper;

public class ShadowHelper {
    public final Paint fillPaint = new Paint();
    public final Paint radialPaint;
    public final Paint linearPaint;
    public int darkColor;
    public int midColor;
    public int lightColor;

    /**
     * Reused between calls and rewound before each non-inverse corner is traced.
     */
    public final Path arcPath = new Path();

    /**
     * Transparent, so drawing the arc path with it adds no visible pixels.
     */
    public Paint pathPaint = new Paint();

    public ShadowHelper() {
        this(Color.BLACK);
    }

    public ShadowHelper(int color) {
        setShadowColor(color);

        pathPaint.setColor(Color.TRANSPARENT);
        // Dithering reduces banding in the faint gradient steps.
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        // Copies the radial paint's flags and fill style, so both gradients render the same way.
        linearPaint = new Paint(radialPaint);
    }

    // Set the colors used to draw the shadow of the current object
    public void setShadowColor(int shadowColor) {
        // The given color with alpha 68, 20 and 0 for the start, middle and end of the shadow
        darkColor = ColorHelper.withAlpha(shadowColor, 68);
        midColor = ColorHelper.withAlpha(shadowColor, 20);
        lightColor = ColorHelper.withAlpha(shadowColor, 0);
        // The darkest shade, exposed through getFillPaint for callers to fill with the shadow's
        // start color.
        fillPaint.setColor(darkColor);
    }

    public static final int[] radialColors = new int[4];
    public static final int[] linearColors = new int[3];

    /**
     * Slots 1 and 2 are overwritten on every corner draw from the corner radius.
     */
    public static final float[] radialPositions = new float[]{0.0f, .0f, .5f, 1f};
    public static final float[] linearPositions = new float[]{0f, .5f, 1f};

    public void drawCornerShadow(
            Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius, float startAngle, float sweepAngle) {
        // A negative sweep marks an inverse corner: the gradient darkens outward, and no path is
        // traced or clipped.
        boolean isInverse = sweepAngle < 0;
        Path arcPath = this.arcPath;
        if (isInverse) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = lightColor;
            radialColors[2] = midColor;
            radialColors[3] = darkColor;
        } else {
            arcPath.rewind();
            arcPath.moveTo(bounds.centerX(), bounds.centerY());
            arcPath.arcTo(bounds, startAngle, sweepAngle);
            arcPath.close();
            // Grows the oval by cornerRadius on each side so the shadow ring lies outside the
            // shape's corner; 20x20 bounds with radius 8 become 36x36.
            bounds.inset(-cornerRadius, -cornerRadius);

            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = darkColor;
            radialColors[2] = midColor;
            radialColors[3] = lightColor;
        }

        float radius = bounds.width() / 2f;
        // Returns before the division below when the width is zero or negative; for a normal
        // corner the path is already rebuilt, but nothing is drawn.
        if (radius <= 0f) {
            return;
        }
        // The fraction of the radius where the shadow begins: radius 18 and corner 8 give about
        // 0.556, and the mid stop falls at about 0.778.
        float radiusRatio = 1f - (cornerRadius / radius);

        radialPositions[1] = radiusRatio;
        radialPositions[2] = radiusRatio + ((1f - radiusRatio) / 2f);
        RadialGradient radialGradient =
                new RadialGradient(
                        bounds.centerX(),
                        bounds.centerY(),
                        radius,
                        radialColors,
                        radialPositions,
                        Shader.TileMode.CLAMP);

        radialPaint.setShader(radialGradient);
        canvas.save();
        canvas.concat(matrix);

        // Stretches the circular gradient vertically by height over width, so oval bounds get an
        // elliptical shadow.
        canvas.scale(1f, bounds.height() / bounds.width());
        if (!isInverse) {
            // Cuts the corner's own pie out of the drawable area, so the shadow paints only around
            // the shape and never over it.
            canvas.clipPath(arcPath, Region.Op.DIFFERENCE);
            canvas.drawPath(arcPath, pathPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawEdgeShadow(Canvas canvas, Matrix matrix, RectF bounds, int cornerRadius) {
        // Together with the offset, this moves the top up by cornerRadius and keeps the bottom:
        // top 0, bottom 10 and radius 4 give top -4, bottom 10.
        bounds.bottom += cornerRadius;
        bounds.offset(0, -cornerRadius);

        linearColors[0] = lightColor;
        linearColors[1] = midColor;
        linearColors[2] = darkColor;

        // Runs top to bottom from fully transparent to the darkest shade, with the middle shade
        // halfway.
        LinearGradient linearGradient =
                new LinearGradient(
                        bounds.left,
                        bounds.top,
                        bounds.left,
                        bounds.bottom,
                        linearColors,
                        linearPositions,
                        Shader.TileMode.CLAMP);
        linearPaint.setShader(linearGradient);
        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }

    public Paint getFillPaint() {
        return fillPaint;
    }


}
