package app.handler

import android.os.Handler

/** Something that posts its delayed work on [handler]; its callbacks are removed when their effect is disposed. */
interface HandlerHost {
    val handler: Handler
}
