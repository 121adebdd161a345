package app.transition;

import android.view.View;

import androidx.compose.foundation.lazy.grid.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * TransitionValues hold the property values tracked by a transition for a given View.
 */
public final class TransitionValues {

    /**
     * The view associated with the transition values represented here.
     */
    public final View view;

    /**
     * The property values tracked for {@link #view}, keyed by name.
     */
    public final HashMap<String, Object> values = new HashMap<>();

    /**
     * The transitions associated with {@link #view}.
     */
    public final ArrayList<Transition2> targetedTransitions = new ArrayList<>();

    /**
     * Constructs an empty TransitionValues object.
     *
     * @param view the view whose values are tracked
     */
    public TransitionValues(View view) {
        super();
        this.view = view;
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof TransitionValues) {
            final TransitionValues that = (TransitionValues) o;
            // The view is compared by identity and the values by content. Two instances for the
            // same view with equal maps are therefore equal.
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This matches equals: the same view with equal values gives the same hash. view must be
        // non-null here.
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // The header uses hashCode, so it changes whenever the values change.
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue = a_2.r(returnValue + "    view = " + view + "\n", "    values:");
        for (final String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
