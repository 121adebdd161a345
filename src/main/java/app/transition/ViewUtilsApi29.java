/*
 * ViewUtils picks this class on API 29 and above. Each override calls the matching public View
 * method directly, so the NoSuchMethodError guards and static flags in ViewUtilsBase are never
 * consulted here.
 */
package app.transition;

import android.graphics.Matrix;
import android.view.View;

/**
 * View methods used in {@link ViewUtils} for API 29 and later.
 */
public final class ViewUtilsApi29 extends ViewUtilsBase {
    @Override
    public float getAlphaCompat(final View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public void setAlphaCompat(final View view, final float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public void setViewVisibilityFlags(View view, int visibility) {
        // Replaces the ViewUtilsBase version, which on API 28 goes to ViewUtilsCompat instead.
        view.setTransitionVisibility(visibility);
    }

    @Override
    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
