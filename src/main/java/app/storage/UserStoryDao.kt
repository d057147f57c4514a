package app.storage

/**
 * Calls return plain values, not reactive streams.
 */
interface UserStoryDao {
	fun getAllUserStories(): List<UserStory>

	fun insertUserStories(vararg userStory: UserStory)

	/**
	 * Deletes by numeric DB key only.
	 */
	fun deleteUserStory(id: Long)
}
