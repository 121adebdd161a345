/*
 * Holds the shared interpolator instances that MotionSpec puts in place of the platform
 * accelerate, decelerate and accelerate-decelerate interpolators, plus a float helper. Because the
 * instances are static, all specs that use the same curve share one object.
 */
package app.animation;

import app.interpolator.CurveInterpolator;
import app.main.UiHelpers;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class MotionUtils {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  public static final CurveInterpolator accelerateDecelerateCurve = new CurveInterpolator(1);
  public static final CurveInterpolator accelerateCurve = new CurveInterpolator(0);
  public static final CurveInterpolator decelerateCurve = new CurveInterpolator(2);

  static {
    new DecelerateInterpolator();
  }

  /**
   * Passes end, start, amount and start to UiHelpers.scaleOffset in exactly that order. Swapping
   * the arguments changes the result.
   */
  public static float lerp(float start, float end, float amount) {
    return UiHelpers.scaleOffset(end, start, amount, start);
  }
}
