package app.transition;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Listener that keeps a view in the scene root's overlay while a transition runs.
 */
public final class GhostViewListener extends TransitionListenerAdapter {

    public final Fade transition;

    public final ViewGroup sceneRoot;

    public final View ghostView;

    public final View originalView;

    public GhostViewListener(Fade transition, ViewGroup sceneRoot, View ghostView, View originalView) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.ghostView = ghostView;
        this.originalView = originalView;
    }

    @Override
    public void removeGhost() {
        sceneRoot.getOverlay().remove(ghostView);
    }

    @Override
    public void restoreGhost() {
        // A ghost with no parent goes back into the overlay. Otherwise the transition's animators
        // are cancelled and its listeners are told.
        if (ghostView.getParent() == null) {
            sceneRoot.getOverlay().add(ghostView);
        } else {
            // The view is attached elsewhere: cancel the transition's animators and notify its listeners
            Transition2 transition = this.transition;
            ArrayList animators = transition.currentAnimators;
            // Walking from the end keeps the loop valid if a cancel removes its animator from the
            // list.
            for (int i = animators.size() - 1; i >= 0; i--) {
                ((Animator) animators.get(i)).cancel();
            }
            ArrayList listeners = transition.listeners;
            if (listeners != null && listeners.size() > 0) {
                // Listeners are called on a copy, so one that removes itself during
                // cancelTransition does not disturb the loop.
                ArrayList listenersCopy = (ArrayList) transition.listeners.clone();
                int size = listenersCopy.size();
                for (int i = 0; i < size; i++) {
                    ((TransitionListener) listenersCopy.get(i)).cancelTransition();
                }
            }
        }
    }

    @Override
    public void endTransition(Transition2 transition) {
        //Its ok to pass null in setTag when values can be removed.
        originalView.setTag(2131296577, null);
        sceneRoot.getOverlay().remove(ghostView);
        // This listener is detached here so the same transition does not call it again.
        transition.removeListener(this);
    }


}
