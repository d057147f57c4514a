/*
 * Shortcuts for RxJava threading and subscription. subscribeBy passes only onNext, so an error
 * reaching it goes to RxJavaPlugins' error handler.
 */
package reactive

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.subscribeOnIo(): Observable<T> = subscribeOn(Schedulers.io())

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.subscribeBy(onNext: (T) -> Unit): Disposable = subscribe(onNext)
