package app.ads.consent

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

import meme.real.no.fake.marcianito.button.MainActivity

/**
 * Suspends instead of blocking, so the caller's thread stays free while waiting.
 */
suspend fun stopGif(activity: MainActivity, delayMillis: Int) {
    // A negative or zero delay returns at once; cancellation skips the stop.
    delay(delayMillis.toLong())
    activity.gifDrawable.stop()
}

/**
 * The block that playUapo launches: it stops the gif once the sound has played. Java builds it with
 * a null completion, which launch supplies itself.
 */
class StopGifCoroutine(private val activity: MainActivity, private val delayMillis: Int, completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = stopGif(activity, delayMillis)
}
