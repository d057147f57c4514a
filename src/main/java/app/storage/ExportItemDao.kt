/*
 * Declares data access for export records: observing one record by export id or all records as a
 * Flow, bulk insert, and single-field updates keyed by an id string.
 */
package app.storage

import app.animation4.EncodeStep
import app.animation4.PermissionState
import kotlinx.coroutines.flow.Flow

interface ExportItemDao {

    fun observeByExportId(exportId: String): Flow<ExportItem>

    fun observeAll(): Flow<List<ExportItem>>

    fun insert(vararg item: ExportItem)

    fun updateProgress(id: String, progress: Int)

    fun updateRewardStatus(id: String, rewardStatus: PermissionState)

    fun updateEvent(id: String, event: EncodeStep)

    fun updateShareUri(id: String, exportUri: String)
}
