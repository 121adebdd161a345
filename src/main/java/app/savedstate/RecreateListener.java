/*
 * Single callback that hands a SavedStateOwner to onRecreated.
 */
package app.savedstate;

public interface RecreateListener {
  void onRecreated(SavedStateOwner owner);
}
