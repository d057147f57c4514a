/*
 * Shows the user's saved stories in a two-column grid. Records come from the story DAO and are
 * converted with the loaded font categories, and any record that fails conversion is left out. A
 * tap opens the full editor with the story as the "CONFIG" extra, or the story creator when the
 * tapped item has no story. A long tap offers copy-and-edit or delete. onStart reloads the list,
 * so changes made on other screens show up when the user returns.
 */
package com.obnotra.storymaker

import app.callbacks2.StoriesAdapter
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import converters.toStory
import androidx.appcompat.app.AppCompatActivity
import app.helpers.StoryHelper
import app.animation4.Story
import reactive.observeOnMain as prepareEvents
import reactive.subscribeBy as subscribeWithCallback
import app.callbacks.CodecMenuClickListener
import app.callbacks.OpenEditorLambda as CopyAndEditAction
import app.callbacks.DeleteStoryAction
import ui.util.makeVisible as applyVisibility
import ui.util.setVisibleOrGone
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * These lookups run on every access and need the layout set in onCreate first.
 */
private val UserStoriesListActivity.storyPicker: RecyclerView get() = findViewById(R.id.storyPicker)
private val UserStoriesListActivity.add_item_view: View get() = findViewById(R.id.add_item_view)

class UserStoriesListActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_stories_list)
        supportActionBar?.hide()
        // The screen size in pixels is passed to the adapter.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val screenHeight = metrics.heightPixels
        val screenWidth = metrics.widthPixels

        val fonts = StoryHelper.loadCategories(this)
        val userStories = App.instance().storyDao().getAll()
        val stories = ArrayList<Story>()
        userStories.forEach {
            // A null result from toStory skips that record instead of stopping the loop.
            val story = it.toStory(fonts) ?: return@forEach
            stories += story
        }
        // With no stories, the creator opens at once and the add view is made visible.
        if(stories.isEmpty()) {
            openStoryCreator()
            add_item_view.applyVisibility()
        }
        add_item_view.setOnClickListener(CodecMenuClickListener(this, 2))
        val storyPicker = this.storyPicker
        storyPicker.layoutManager = GridLayoutManager(this@UserStoriesListActivity, 2)
        val adapter0 = StoriesAdapter(
            screenWidth,
            screenHeight,
            true
        )
        adapter0.stories = stories
        adapter0.notifyDataSetChanged()
        // The pair carries the tapped story and its view. A null story sends the user to the
        // creator instead of the editor.
        adapter0.clickEvents.hide().prepareEvents().subscribeWithCallback {
            val story = it.first
            val view = it.second
            if (story != null) {
                startActivity(Intent(this@UserStoriesListActivity, FullEditFullscreenActivity::class.java)
                    .putExtra("CONFIG", story))
            } else
                openStoryCreator()
        }

        adapter0.longClickEvents.hide().prepareEvents().subscribeWithCallback {
            val story = it.first
            val view = it.second
            // The negative button runs copy-and-edit for the long-tapped story, and the positive
            // button deletes it.
            MaterialDialog(this@UserStoriesListActivity).show {
                negativeButton(R.string.general_copy_and_edit, click = CopyAndEditAction(this@UserStoriesListActivity, story))
                positiveButton(R.string.general_delete, click = DeleteStoryAction(story, this@UserStoriesListActivity))
            }
        }

        storyPicker.adapter = adapter0
    }

    override fun onStart() {
        super.onStart()
        // onStart also runs right after onCreate, so on first launch the stories are loaded twice.
        refreshStories()
    }

    fun refreshStories() {
        val fonts = StoryHelper.loadCategories(this)
        val userStories = App.instance().storyDao().getAll()
        val stories = ArrayList<Story>()
        userStories.forEach {
            val story = it.toStory(fonts) ?: return@forEach
            stories += story
        }
        // The new list is set only if the grid's adapter is a StoriesAdapter.
        val adapter = (storyPicker.adapter as? StoriesAdapter)?.apply {
            this.stories = stories
            notifyDataSetChanged()
        }
        // The add view shows only when no story converted, and is gone otherwise.
        add_item_view.setVisibleOrGone(stories.isEmpty())
        storyPicker.adapter?.notifyDataSetChanged()
    }

    fun openStoryCreator() {
        startActivity(Intent(this@UserStoriesListActivity, FullMainActivity::class.java))
    }

    companion object Constants {
        const val DEFAULT_INDEX = 0
    }
}
