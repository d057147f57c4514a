package app.storage

/**
 * User story DB record
 *
 * @property id DB key
 *
 * @property payload Story payload
 * @property payloadJson Story payload as JSON
 * @property appVersion App version
 * @property name Story name
 */
class UserStory(
	@JvmField val id: Long = 0L,
	@JvmField val payload: String?,
	@JvmField val payloadJson: String?,
	@JvmField val appVersion: String? = null,
	@JvmField val name: String? = null
) {

	/**
	 * id is compared too, so a record still at 0L never equals a stored copy with the same
	 * content.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is UserStory) return false

		if (id != other.id) return false
		if (payload != other.payload) return false
		if (payloadJson != other.payloadJson) return false
		if (appVersion != other.appVersion) return false
		if (name != other.name) return false

		return true
	}

	override fun hashCode(): Int {
		var result = id.hashCode()
		result = 31 * result + (payload?.hashCode() ?: 0)
		result = 31 * result + (payloadJson?.hashCode() ?: 0)
		result = 31 * result + (appVersion?.hashCode() ?: 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		// The label reads UserStoryDb, and both full payloads are printed.
		return "UserStoryDb(id=$id, " +
			"payload=$payload, " +
			"payloadJson=$payloadJson, " +
			"appVersion=$appVersion, " +
			"name=$name)"
	}
}
