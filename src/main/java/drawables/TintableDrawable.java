/*
 * Abstract base for Drawables that also accept tint through TintAwareDrawable.
 */
package drawables;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

public abstract class TintableDrawable extends Drawable implements TintAwareDrawable {}
