/*
 * Declares lookups for the category list and for a story's AntiguaStoryV2 form.
 */
package app.story.api

import android.content.Context
import app.animation4.CategoryInfo
import app.animation4.Story
import com.obnotra.storymaker.data.stories.AntiguaStoryV2

interface StoryRepository {
	fun getCategories(context: Context): List<CategoryInfo>
	fun getAntiguaStory(story: Story): AntiguaStoryV2
}
