/*
 * Thin forwarding object: each method hands the source to the matching app.rx extension and
 * returns its result unchanged, keeping one implementation behind both sets of names.
 */
package app.common

import app.rx.applySchedulers
import app.rx.onMainThread
import app.rx.subscribeSafe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** The animation picker's names for the Rx helpers of app.rx. */
object StreamUtils {
    fun <T> onBackground(source: Observable<T>): Observable<T> = source.applySchedulers()

    fun <T> onMainThread(source: Observable<T>): Observable<T> = source.onMainThread()

    fun <T> subscribeBy(source: Observable<T>, onNext: (T) -> Unit): Disposable = source.subscribeSafe(onNext)
}
