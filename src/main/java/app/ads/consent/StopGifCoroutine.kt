package app.ads.consent

import kotlinx.coroutines.delay

/**
 * Suspends instead of blocking, so the caller's thread stays free while waiting.
 */
suspend fun stopGif(activity: MainActivity, delayMillis: Int) {
    // A negative or zero delay returns at once; cancellation skips the stop.
    delay(delayMillis.toLong())
    activity.gifDrawable.stop()
}
