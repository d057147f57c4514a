package app.callbacks

import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import app.data.Flow

/**
 * Storage for export items, loaded as Flows, with typed setters for individual keys.
 */
interface StoryStore {
    fun loadAll(): Flow<List<ExportItem>>
    fun loadItem(id: String): Flow<ExportItem>
    fun saveString(key: String, value: String)
    fun saveInt(key: String, value: Int)
    fun saveEnum(key: String, value: EncodeStep)
    fun saveSetting(key: String, value: PermissionState)
    fun remove(item: ExportItem)
}
