package app.rx

import app.logging.Log2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/** Works on a background thread and hands the values to the main thread. */
fun <T> Observable<T>.applySchedulers(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

/** At most one value every [THROTTLE_MILLIS], the latest, on the main thread: a dragged colour or slider. */
fun <T> Observable<T>.throttled(): Observable<T> =
    throttleLatest(THROTTLE_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread(), true)

/** Subscribes with [onNext]; an error is logged instead of crashing the app. */
fun <T> Observable<T>.subscribeSafe(onNext: (T) -> Unit): Disposable =
    subscribe(onNext) { Log2.logException(it) }

const val THROTTLE_MILLIS = 100L
