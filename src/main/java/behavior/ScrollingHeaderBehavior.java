/*
 * Always returns false from h; it first calls AppBarLayout$ScrollingViewBehavior.s on
 * coordinatorLayout.d(view), but only when the child's height is MATCH_PARENT or WRAP_CONTENT.
 * Layout also runs that call before the coordinator places the child.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout$ScrollingViewBehavior;

public abstract class ScrollingHeaderBehavior extends OffsetBehavior {
    public int initialOffset;

    @Override
    public final boolean h(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        int i4 = view.getLayoutParams().height;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; a fixed height such as 200 skips the call.
        if (i4 == -1 || i4 == -2) {
            AppBarLayout$ScrollingViewBehavior.s(coordinatorLayout.d(view));
            return false;
        }
        return false;
    }

    @Override
    public final void layoutChildView(CoordinatorLayout coordinatorLayout, View view, int i) {
        AppBarLayout$ScrollingViewBehavior.s(coordinatorLayout.d(view));
        coordinatorLayout.k(view, i);
    }

    public ScrollingHeaderBehavior() {
    }

    public ScrollingHeaderBehavior(int i) {
        super(i);
    }
}
