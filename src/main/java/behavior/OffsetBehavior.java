/*
 * On each layout pass, lays out the child and then records its top and left in a helper created
 * once per behavior. It then applies any pending top value once. Subclasses change only how the
 * child is placed, by overriding layoutChildView.
 */
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.datastore.preferences.protobuf.j_2;

public abstract class OffsetBehavior extends C.b_2 {
    /**
     * 0 means nothing is pending. Example: 12 is stored in the helper's c on the next pass and
     * then cleared, so a pending value of 0 cannot be asked for.
     */
    public int pendingOffsetTop = 0;
    public j_2 offsetHelper;

    public OffsetBehavior() {
    }

    public OffsetBehavior(int i) {
    }

    @Override
    public boolean g(CoordinatorLayout coordinatorLayout, View view, int i) {
        layoutChildView(coordinatorLayout, view, i);
        // Created on the first pass for the view given then, and kept for later passes.
        if (this.offsetHelper == null) {
            this.offsetHelper = new j_2(view);
        }
        j_2 viewOffsetHelper = this.offsetHelper;
        View view2 = (View) viewOffsetHelper.d;
        viewOffsetHelper.a = view2.getTop();
        viewOffsetHelper.b = view2.getLeft();
        this.offsetHelper.a();
        int i2 = this.pendingOffsetTop;
        if (i2 != 0) {
            j_2 viewOffsetHelper2 = this.offsetHelper;
            // Skips the helper call when c already holds the pending value.
            if (viewOffsetHelper2.c != i2) {
                viewOffsetHelper2.c = i2;
                viewOffsetHelper2.a();
            }
            this.pendingOffsetTop = 0;
        }
        // Always reports that it handled the layout.
        return true;
    }

    public void layoutChildView(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.k(view, i);
    }
}
