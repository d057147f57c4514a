/*
 * Answers three callback interfaces with one class that holds a single untyped target. Each method
 * casts the target to the type it needs, so an instance serves only the method that matches the
 * object it was built with; the other two throw ClassCastException. a builds an in-app
 * TypedResultListener on the billing manager and returns w9.h_2 applied to it and a
 * SubsMergeWithInApp of the given list. b stores the provider's value in the target. i returns
 * true whenever task.n() holds, and false otherwise.
 */
package app.callbacks

import android.util.Log
import app.billing.BillingManager
import app.billing.SubsMergeWithInApp
import app.billing.TypedResultListener
import com.google.firebase.abt.AbtException
import org.json.JSONException
import java.util.Objects

/**
 * The other roles R8 merged into EditorCallbacks: the billing query's merge of subscriptions with
 * in-app purchases (SubsMergeWithInApp), Crashlytics' native component and Remote Config's ABT
 * activation. Nothing creates them; kept out of the build.
 */
class EditorCallbacksLibraryFragments(private val target: Any?) : n9.f_2, u8.a_2.a_3, p7.a_2 {
	override fun a(value: Any?): Any? {
		val target = target as BillingManager;
		// Unchecked cast; the list elements are not checked until they are used.
		val subs = value as List<Pair<String, Boolean>>
		val source = TypedResultListener(target, "inapp");
		return w9.h_2(w9.a_2(source), SubsMergeWithInApp(subs))
	}

	override fun b(provider: u8.b_2?) {
		val target = target as a8.c_2

		Objects.requireNonNull(target)
		// The debug line is written only when that tag's level allows it; the provider's value is
		// stored either way.
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
		}
		// Throws if the provider is null.
		target.b.set(provider!!.get() as a8.a_2)
	}

	override fun i(task: p7.g): Any {
			val target = target as c9.b_2
			Objects.requireNonNull(target)
			var activated: Boolean
			// On success the cache is reset and the stored file deleted before experiments are
			// read; the result stays true even when the stored value is null or parsing fails.
			if (task.n()) {
				// Each write runs under the lock of the object it touches, so code synchronized on
				// the cache client or the storage client never sees it halfway done.
				val cacheClient: d9.e_2 = target.d
				synchronized(cacheClient) { cacheClient.c = p7.j_2.e(null) }
				val storageClient: d9.i_2 = cacheClient.b
				synchronized(storageClient) { storageClient.a.deleteFile(storageClient.b) }
				// A null from task.k() only logs an error; nothing is passed to target.b in that
				// case.
				if (task.k() != null) {
					val experiments = (task.k() as d9.f_2).d
					@Suppress("SENSELESS_COMPARISON")
					if (target.b != null) {
						try {
							val list = c9.b_2.c(experiments)
							// Parse and update failures are only logged, so activation still
							// reports true.
							target.b.c(list)
						} catch (e: JSONException) {
							android.util.Log.e(
								"FirebaseRemoteConfig",
								"Could not parse ABT experiments from the JSON response.",
								e
							)
						} catch (e: AbtException) {
							android.util.Log.w(
								"FirebaseRemoteConfig",
								"Could not update ABT experiments.",
								e
							)
						}
					}
				} else {
					android.util.Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
				}
				activated = true
			} else {
				// When task.n() is false, nothing is reset or deleted.
				activated = false
			}
			return activated
	}
}
