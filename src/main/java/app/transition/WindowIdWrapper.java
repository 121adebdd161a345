/*
 * Wraps the WindowId a view reports when the wrapper is built, so that two wrappers are equal and
 * hash alike exactly when their window IDs are equal.
 */
package app.transition;

import android.view.View;
import android.view.WindowId;

/**
 * Compat wrapper for {@link android.view.WindowId} objects.
 */
public final class WindowIdWrapper {
    public final WindowId windowId;

    public WindowIdWrapper(final View view) {
        // The window ID is read once here. View.getWindowId returns null for a detached view, and
        // equals or hashCode would then throw.
        windowId = view.getWindowId();
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof WindowIdWrapper && ((WindowIdWrapper) o).windowId.equals(windowId);
    }

    @Override
    public int hashCode() {
        return windowId.hashCode();
    }
}
