/*
 * Turns animator definitions into a MotionSpec that holds, per property name, the animator's
 * PropertyValuesHolder array in values and a MotionTiming in timings. fromResource inflates a
 * resource and passes either an AnimatorSet's direct children or a one-element list to
 * fromAnimators, which does all the per-animator work. Interpolators are swapped for the shared
 * curves in MotionUtils before being stored. equals and hashCode read only timings, so two specs
 * whose timings are equal compare equal even when their values differ.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;

import m.K_2;

public final class MotionSpec {
  public final K_2 timings = new K_2();
  public final K_2 values = new K_2();

  /**
   * Returns null in two cases: the inflated animator is null, or inflation throws. When it throws,
   * the id is logged in hex. The catch also covers fromAnimators. An AnimatorSet nested inside the
   * set reaches fromAnimators as a child that is not an ObjectAnimator, which throws, so the whole
   * resource then yields null.
   */
  public static MotionSpec fromResource(Context context, int id) {
    try {
      Animator animator = AnimatorInflater.loadAnimator(context, id);
      if ((animator instanceof AnimatorSet)) {
        return fromAnimators(((AnimatorSet)animator).getChildAnimations());
      } else if (animator != null) {
        ArrayList<Animator> animators = new ArrayList<>();
        animators.add(animator);
        return fromAnimators(animators);
      } 
    } catch (Exception exception) {
      Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), exception);
      return null;
    } 
    return null;
  }
  
  /**
   * Walks the list in order and puts one entry per animator into both values and timings. A
   * property name that appears twice is put again, with the later animator's data. Any element
   * that is not an ObjectAnimator throws IllegalArgumentException, and the partly filled spec is
   * dropped. An empty list returns a spec with nothing put into it.
   */
  public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
    MotionSpec motionSpec = new MotionSpec();
    int count = animators.size();
    for (int j = 0; j < count; j++) {
      Animator animator = animators.get(j);
      if (animator instanceof ObjectAnimator) {
        ObjectAnimator objectAnimator = (ObjectAnimator)animator;
        String propertyName = objectAnimator.getPropertyName();
        PropertyValuesHolder[] propertyValues = objectAnimator.getValues();
        motionSpec.values.put(propertyName, propertyValues);
        String timingName = objectAnimator.getPropertyName();
        long startDelay = objectAnimator.getStartDelay();
        long duration = objectAnimator.getDuration();
        TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
        // Platform interpolators are replaced by the matching curve interpolators
        if ((timeInterpolator instanceof AccelerateDecelerateInterpolator) || timeInterpolator == null) {
          // A null interpolator takes this branch too, so a stored timing never holds null.
          // Interpolator types not matched here are stored unchanged, for example a
          // LinearInterpolator.
          timeInterpolator = MotionUtils.accelerateDecelerateCurve;
        } else if (timeInterpolator instanceof AccelerateInterpolator) {
          timeInterpolator = MotionUtils.accelerateCurve;
        } else if (timeInterpolator instanceof DecelerateInterpolator) {
          timeInterpolator = MotionUtils.decelerateCurve;
        } 
        // Start delay, duration, interpolator, repeat count and repeat mode are all copied from
        // the animator, so the timing mirrors it apart from the interpolator swap above.
        MotionTiming motionTiming = new MotionTiming();
        motionTiming.repeatCount = 0;
        motionTiming.repeatMode = 1;
        motionTiming.startDelay = startDelay;
        motionTiming.duration = duration;
        motionTiming.interpolator = timeInterpolator;
        motionTiming.repeatCount = objectAnimator.getRepeatCount();
        motionTiming.repeatMode = objectAnimator.getRepeatMode();
        motionSpec.timings.put(timingName, motionTiming);
        continue;
      } 
      String message = "Animator must be an ObjectAnimator: " + animator;
      throw new IllegalArgumentException(message);
    } 
    return motionSpec;
  }
  
  /**
   * Only timings decide equality, which keeps equals consistent with hashCode below.
   */
  public final boolean equals(Object paramObject) {
    return (this == paramObject) ? true : (!(paramObject instanceof MotionSpec) ? false : this.timings.equals(((MotionSpec)paramObject).timings));
  }
  
  public final int hashCode() {
    return this.timings.hashCode();
  }
  
  /**
   * Includes the identity hash in hex, so two specs that are equal still print differently.
   */
  public final String toString() {
    return "\n" + MotionSpec.class.getName() + "{" + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
  }
}
