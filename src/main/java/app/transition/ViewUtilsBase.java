/*
 * View helpers for API levels below 29. Each one calls a View method inside a try block that
 * catches NoSuchMethodError. Each guarded method owns one static flag, and its first failure
 * clears that flag, after which later calls skip the attempt and do nothing. The flags are static,
 * so one failure turns the method off for every instance in the process. setViewVisibilityFlags
 * skips its guard on API 28 and delegates to ViewUtilsCompat.
 */
package app.transition;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;

import app.ui.compat.ViewUtilsCompat;

/**
 * View helpers for API levels below 29. A hidden View method that is missing at runtime
 * is not called again after its first failure.
 */
public class ViewUtilsBase extends ViewUtilsCompat {
    /**
     * All four flags start true and are only ever set false, by the catch blocks below. Nothing
     * here sets them back.
     */
    public static boolean canTransformToLocal = true;

    public static boolean canTransformToGlobal = true;

    public static boolean canSetLeftTopRightBottom = true;

    public static boolean canSetTransitionVisibility = true;

    @Override
    public void setViewVisibilityFlags(View view, int visibility) {
        final int majorVersion = Build.VERSION.SDK_INT;
        // On API 28 the call always goes to ViewUtilsCompat, whatever canSetTransitionVisibility
        // holds.
        if (majorVersion == 28) {
            super.setViewVisibilityFlags(view, visibility);
        } else if (canSetTransitionVisibility) {
            try {
                view.setTransitionVisibility(visibility);
            } catch (NoSuchMethodError e) {
                canSetTransitionVisibility = false;
            }
        }
    }

    /**
     * Once its flag is cleared, a call leaves the view's bounds as they were and reports no error
     * to the caller.
     */
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (canSetLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                canSetLeftTopRightBottom = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (canTransformToGlobal) {
            try {
                view.transformMatrixToGlobal(matrix);
            } catch (NoSuchMethodError e) {
                canTransformToGlobal = false;
            }
        }
    }

    public void transformMatrixToLocal(View view, Matrix matrix) {
        if (canTransformToLocal) {
            try {
                view.transformMatrixToLocal(matrix);
            } catch (NoSuchMethodError e) {
                canTransformToLocal = false;
            }
        }
    }
}
