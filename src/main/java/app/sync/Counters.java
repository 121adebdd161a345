package app.sync;

import flow.CoroutineRunner;
import flow.CounterState;

/**
 * Process-wide counters. counter starts at 0, and refreshTrigger is created with 0 when the class
 * loads.
 */
public abstract class Counters {
    public static int counter;
    public static final CounterState refreshTrigger = CoroutineRunner.create(0);
}
