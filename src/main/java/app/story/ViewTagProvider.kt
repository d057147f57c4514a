package app.story

/**
 * Interface, which allows getting a view tag
 * */
interface ViewTagProvider {
	/**
	 * View tag
	 * */
	fun name(): String
}
