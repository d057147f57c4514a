/*
 * Declares listing, bulk inserting and deleting user story records by id.
 */
package app.storage

interface UserStoryDao {
	fun getAll(): List<UserStory>

	fun insert(vararg userStories: UserStory)

	fun deleteById(userStoryId: Long)
}
