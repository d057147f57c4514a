/*
 * Holds a cache typed over lists of CacheEntry, reachable through a settable companion instance
 * that starts null.
 */
package app.model

import android.annotation.SuppressLint
import app.cache.CacheEntry
import pb.a_2
import pb.b_2

class AnimationCache {

    val cache = b_2<List<CacheEntry>, List<CacheEntry>>(a_2(a_2.b_2()))

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: AnimationCache? = null
    }
}
