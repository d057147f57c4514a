package app.callbacks

import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import io.reactivex.Observable

/**
 * Storage for export items, loaded as Observables, with typed setters for individual keys.
 */
interface StoryStore {
    fun loadAll(): Observable<List<ExportItem>>
    fun loadItem(id: String): Observable<ExportItem?>
    fun saveString(key: String, value: String?)
    fun saveInt(key: String, value: Int)
    fun saveEnum(key: String, value: EncodeStep?)
    fun saveSetting(key: String, value: PermissionState)
    fun save(item: ExportItem?)
}
