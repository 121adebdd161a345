package app.transition;

import android.view.ViewGroup;

import androidx.compose.ui.platform.j_2;
import androidx.core.view.ViewCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import collection.SimpleMap;

/**
 * Starts transitions on view hierarchies.
 */
public abstract class TransitionManager {

    /**
     * The ArrayList of {@code ViewGroups} currently undergoing a transition.
     */
    public static final ArrayList<ViewGroup> pendingTransitions = new ArrayList<>();
    /**
     * Built once in the static block below and shared by every call that passes a null transition.
     */
    public static final TransitionSet defaultTransition;
    /**
     * Per-thread weak reference to the map of running transitions for each ViewGroup.
     */
    public static final ThreadLocal<WeakReference<SimpleMap>>
            runningTransitions = new ThreadLocal<>();

    static {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.transitions = new ArrayList<>();
        transitionSet.playTogether = true;
        transitionSet.started = false;
        transitionSet.changeCount = 0;
        // This later assignment wins, so playTogether ends false and the three children play one
        // after another in the order they are added.
        transitionSet.playTogether = false;
        transitionSet.addTransition(new Fade(2));
        transitionSet.addTransition(new AutoTransition());
        transitionSet.addTransition(new Fade(1));
        defaultTransition = transitionSet;
    }

    /**
     * Starts a transition on {@code sceneRoot} unless one is already pending for it or it has
     * not been laid out yet. Start values are captured now and the transition is played
     * before the next draw.
     *
     * @param sceneRoot  The root of the view hierarchy containing all views to be affected
     *                   by this transition engine.
     * @param transition The transition to play. If null, uses {@link #defaultTransition}.
     */
    public static void beginTransition(final ViewGroup sceneRoot, Transition2 transition) {
        // A root that already has a pending transition, or has not been laid out yet, is skipped
        // entirely. Nothing is captured or registered for it.
        if (!pendingTransitions.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            pendingTransitions.add(sceneRoot);
            transition = (transition == null) ? defaultTransition : transition;
            // Per-call work goes into a clone rather than into the shared default or the caller's
            // instance.
            final Transition2 transitionClone = transition.clone();
            final SimpleMap runningTransitions = getRunningTransitions();
            ArrayList<Transition2> currentTransitions = (ArrayList<Transition2>) runningTransitions.get(sceneRoot);
            // Transitions already running on this root are paused before the new start values are
            // captured.
            if (currentTransitions != null && currentTransitions.size() > 0) {
                for (Transition2 runningTransition : currentTransitions) {
                    runningTransition.pause(sceneRoot);
                }
            }
            if (transitionClone != null) {
                // The true flag marks these as start values, taken before the caller changes the
                // hierarchy.
                transitionClone.captureValues(sceneRoot, true);
            }
            j_2.q(sceneRoot.getTag(R.id.transition_current_scene));
            // The current-scene tag is cleared, so the root records no scene after this call.
            sceneRoot.setTag(R.id.transition_current_scene, null);
            if (transitionClone != null) {
                final PendingTransitionListener pendingTransitionListener = new PendingTransitionListener();
                pendingTransitionListener.transition = transitionClone;
                pendingTransitionListener.viewGroup = sceneRoot;
                // The same listener handles attach-state changes and the next pre-draw pass.
                sceneRoot.addOnAttachStateChangeListener(pendingTransitionListener);
                sceneRoot.getViewTreeObserver().addOnPreDrawListener(pendingTransitionListener);
            }
        }
    }


    /**
     * Returns the current thread's map of ViewGroups to their running transitions,
     * creating a new one if none is held.
     *
     * @return The map of running transitions associated with the current thread.
     */
    public static SimpleMap getRunningTransitions() {
        // The map is held weakly for each thread. Once nothing else references it, it may be
        // collected, and a new empty map is created below.
        WeakReference<SimpleMap> runningTransitions = TransitionManager.runningTransitions.get();
        if (runningTransitions != null) {
            SimpleMap transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        SimpleMap transitions = new SimpleMap();
        TransitionManager.runningTransitions.set(new WeakReference<>(transitions));
        return transitions;
    }
}
