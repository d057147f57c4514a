/*
 * hide() wraps the subject, so readers get only its stream and cannot cast it back to push values.
 */
package app.common

import io.reactivex.Observable
import io.reactivex.subjects.Subject

/** The text panel's state subjects as streams that their readers cannot push into. */
object Defaults {
    @JvmStatic
    fun <T : Any> asObservable(subject: Subject<T>, source: Subject<T>): Observable<T> = source.hide()
}
