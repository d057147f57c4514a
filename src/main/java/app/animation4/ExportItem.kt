/*
 * Immutable export record: story name, export id, progress, reward and encode states, optional
 * error and URIs.
 */
package app.animation4

data class ExportItem(val id: Long = 0,
    val storyName: String,
    val export_id: String,
    val progress: Int,
    val rewardStatus: PermissionState?,
    val event: EncodeStep?,
    val errorMessage: String? = null,
    val exportUri: String?,
    val shareUri: String? = null
)
