/*
 * Maps an input in 0 to 1 onto a table of evenly spaced sample values, clamping out-of-range input
 * and weighting between the two entries that bracket it.
 */
package R;

import app.main.UiHelpers;

import android.view.animation.Interpolator;

/**
 * An interpolator that divides the interpolation curve into the provided points and
 * interpolates linearly between two adjacent points.
 */
public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float stepSize;

    public TableInterpolator(float[] vals) {
        values = vals;
        stepSize = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With 5 entries, input 0.6 gives position 2, quantized 0.5 and weight 0.4; the cap at
        // length - 2 keeps position + 1 inside the array.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * stepSize;
        float diff = input - quantized;
        float weight = diff / stepSize;
        return UiHelpers.scaleOffset(values[position + 1], values[position], weight, values[position]);
    }
}
