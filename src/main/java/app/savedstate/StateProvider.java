/*
 * Single method that supplies a Bundle through saveState.
 */
package app.savedstate;

import android.os.Bundle;

public interface StateProvider {
  Bundle saveState();
}
