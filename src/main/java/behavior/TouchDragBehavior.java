/*
 * Tracks one active pointer's vertical position to decide when a drag takes over touch events. f
 * returns true only when a drag already in progress moves further than the touch slop. q follows
 * the events, switching to another pointer when one lifts and resetting on cancel. Both share
 * activePointerId, lastTouchY, isBeingDragged and the velocity tracker. q returns true only while
 * isBeingDragged is set.
 */
package behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.compose.ui.platform.j_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.FileNameBuilder;

public abstract class TouchDragBehavior extends OffsetBehavior {
    /**
     * -1 means no pointer; paths that find -1 or an unknown pointer index return false.
     */
    public int activePointerId;
    public boolean isBeingDragged;
    public int lastTouchY;
    public int touchSlop;
    public VelocityTracker velocityTracker;

    @Override
    public final boolean f(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        // Fetched from the view configuration only while the field is negative, then kept.
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        if (motionEvent.getActionMasked() == 2 && this.isBeingDragged) {
            if (this.activePointerId == -1) {
                return false;
            }
            int iFindPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
            if (iFindPointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(iFindPointerIndex);
            // Example: with lastTouchY 100 and slop 8, y 110 moves 10, more than 8, so lastTouchY
            // becomes 110 and true is returned; y 105 moves 5 and falls through to return false.
            if (Math.abs(y - this.lastTouchY) > this.touchSlop) {
                this.lastTouchY = y;
                return true;
            }
        }
        if (motionEvent.getActionMasked() == 0) {
            this.activePointerId = -1;
            motionEvent.getX();
            motionEvent.getY();
            FileNameBuilder.prepareView(view);
            throw null;
        }
        // Every event that reaches here is recorded, whether or not a drag is under way.
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean q(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        boolean zMoveChild = false;
        switch (actionMasked) {
            case 1:
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent);
                    // Units of 1000 give velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    this.velocityTracker.getYVelocity(this.activePointerId);
                    j_2.q(view);
                    throw null;
                }
                // Without a tracker, ACTION_UP resets the same way as ACTION_CANCEL.
            case 3:
                // After a cancel, isBeingDragged is false, so this call returns false.
                this.isBeingDragged = false;
                this.activePointerId = -1;
                VelocityTracker velocityTracker2 = this.velocityTracker;
                if (velocityTracker2 != null) {
                    // Recycled and then nulled, so no later event feeds a recycled tracker.
                    velocityTracker2.recycle();
                    this.velocityTracker = null;
                    break;
                }
                break;
            case 2:
                int iFindPointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                if (iFindPointerIndex != -1) {
                    this.lastTouchY = (int) motionEvent.getY(iFindPointerIndex);
                    j_2.q(view);
                    throw null;
                }
                // An unknown pointer index ends handling here without feeding the tracker.
                return false;
            case 6:
                int actionIndex = motionEvent.getActionIndex();
                // The replacement is index 1 when index 0 lifted, else index 0; e.g. with pointers
                // at 0 and 1 and 0 lifting, pointer 1 becomes active.
                int i = actionIndex == 0 ? 1 : 0;
                this.activePointerId = motionEvent.getPointerId(i);
                // Adding 0.5 before the int cast rounds a non-negative y to the nearest pixel,
                // e.g. 99.6 becomes 100.
                this.lastTouchY = (int) (motionEvent.getY(i) + 0.5f);
                break;
        }
        VelocityTracker velocityTracker3 = this.velocityTracker;
        if (velocityTracker3 != null) {
            velocityTracker3.addMovement(motionEvent);
        }
        // Only a drag already marked as under way makes this return true.
        if (this.isBeingDragged) {
            zMoveChild = true;
        }
        return zMoveChild;
    }

    public TouchDragBehavior() {
    }

    public TouchDragBehavior(int i) {
        super(i);
    }
}
