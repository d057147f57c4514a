/*
 * Wraps common RxJava chains: scheduler switching, throttling, null filtering, and subscriptions
 * whose errors are passed to Log2.
 */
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

/** The non-null values. */
fun <T : Any> Observable<out T?>.filterNotNull(): Observable<T> = filter { it != null }.map { it!! }

/** Hands the values to the main thread. */
fun <T> Observable<T>.onMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

/** The stream a view's subscriber reads: on the main thread. */
fun <T> Observable<T>.bindToUi(): Observable<T> = onMainThread()

/** Subscribes [onNext] the way [subscribeSafe] does. */
fun <T> Observable<T>.subscribe(onNext: (T) -> Unit): Disposable = subscribeSafe(onNext)

/**
 * Same as subscribeSafe: the error callback logs through Log2, so an error ends the subscription
 * without being rethrown.
 */
fun <T> Observable<T>.subscribeThis(onNext: (T) -> Unit): Disposable = subscribeSafe(onNext)

/**
 * The throttle window. A slider dragged for one second yields about ten values: the first at once,
 * then the latest of each window.
 */
const val THROTTLE_MILLIS = 100L
