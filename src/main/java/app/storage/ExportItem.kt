/*
 * Holds one export record as immutable fields and gives it value semantics: equality compares
 * every field and the hash combines the same fields, so two records built from the same data match
 * in sets and maps.
 */
package app.storage

import app.animation4.EncodeStep
import app.animation4.PermissionState

/**
 * Export item DB record
 * */
class ExportItem(
	/** Used in DB as ID */
	@JvmField val id: Long,
	/** Export identifier */
	@JvmField val export_id: String,
	/** Export progress */
	@JvmField val progress: Int,
	/** Story name */
	@JvmField val storyName: String,
	/** Event as [EncodeStep]*/
	@JvmField val event: EncodeStep?,
	/** Export Uri */
	@JvmField val exportUri: String?,
	/** Reward result state */
	@JvmField val rewardStatus: PermissionState?,
	/** Share Uri */
	@JvmField val shareUri: String?) {

	override fun equals(other: Any?): Boolean {
		// The identity check returns early, before the field-by-field comparison.
		if (this === other) return true

		if (other !is ExportItem) return false

		if (id != other.id) return false
		if (export_id != other.export_id) return false
		if (progress != other.progress) return false
		if (storyName != other.storyName) return false
		// The nullable fields compare with ==, so two nulls count as equal.
		if (event != other.event) return false
		if (exportUri != other.exportUri) return false
		if (rewardStatus != other.rewardStatus) return false
		if (shareUri != other.shareUri) return false

		return true
	}

	override fun hashCode(): Int {
		// Folds the fields in the same order as equals, multiplying by 31 at each step; a null
		// field adds 0, which keeps hashCode consistent with equals.
		var result = id.hashCode()
		result = 31 * result + export_id.hashCode()
		result = 31 * result + progress
		result = 31 * result + storyName.hashCode()
		result = 31 * result + (event?.hashCode() ?: 0)
		result = 31 * result + (exportUri?.hashCode() ?: 0)
		result = 31 * result + (rewardStatus?.hashCode() ?: 0)
		result = 31 * result + (shareUri?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// The label reads ExportItemDb rather than the class name, so logs show that prefix.
		return "ExportItemDb(" +
			"id=$id, " +
			"export_id=$export_id, " +
			"progress=$progress, " +
			"storyName=$storyName, " +
			"event=$event, " +
			"exportUri=$exportUri, " +
			"rewardStatus=$rewardStatus, " +
			"shareUri=$shareUri" +
			")"
	}
}
