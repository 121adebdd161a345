package app.transition;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

/**
 * Provides View methods according to the Android version.
 */
public abstract class ViewUtils {
    /**
     * Implementation chosen for the running API level.
     */
    public static ViewUtilsBase IMPL;

    public static final PropertyCompat TRANSITION_ALPHA;

    static {
        // Chosen once at class load. API 29 and later call the View methods directly; older levels
        // go through ViewUtilsBase and its fallback flags.
        if (Build.VERSION.SDK_INT >= 29) {
            IMPL = new ViewUtilsApi29();
        } else {
            IMPL = new ViewUtilsBase();
        }

        TRANSITION_ALPHA = new PropertyCompat(
                Float.class, "translationAlpha", 5);

        new PropertyCompat(Rect.class, "clipBounds", 6);
    }

    /**
     * Sets the bounds of a view.
     */
    public static void setLeftTopRightBottom(View v, int left, int top, int right, int bottom) {
        // On older levels this does nothing once the hidden method has been found missing.
        IMPL.setLeftTopRightBottom(v, left, top, right, bottom);
    }
}
