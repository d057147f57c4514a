/*
 * Stores export jobs and saved stories through two DAOs. It converts between database rows and the
 * screens' model and exposes streams that emit again whenever the table changes. Screens update
 * one field of a job at a time through the key-based setters, while save writes a whole row. The
 * companion checks whether a timing is free and builds loupe and window stencil shapes. A window
 * is an ellipse given by two corner morphs, top-left and bottom-right, each moving from a start
 * point to an end point in view fractions. growing, shrinking and inverted rewrite those morphs,
 * and centre reads the end corners.
 */
package app.animation

import com.obnotra.storymaker.data.animatiofactories.BaseAnimatonConfig
import com.obnotra.storymaker.data.animatiofactories.FullAnimationConfig
import app.reveal.EasingType
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.Point
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.PointMorph
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import app.animation4.EncodeStep
import app.animation4.ExportItem
import app.animation4.PermissionState
import android.content.Context
import android.util.Base64
import app.animation4.Story
import app.callbacks.StoryStore
import converters.toStory
import app.logging.Log2
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import app.storage.ExportItemDao
import app.storage.UserStoryDao
import com.obnotra.storymaker.App
import com.obnotra.storymaker.db.AppDatabase
import io.reactivex.Observable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asObservable
import app.reveal.CircularParams
import com.obnotra.storymaker.utils.extraanimations.stencilanimations.stencil_strategies.EllipseStencilStrategyData

/**
 * The export-job store the screens delegate to: export_item rows of the app's database, handed on
 * as the screens' [ExportItem], and the user's saved stories of user_story.
 */
class ExportRepository(private val exports: ExportItemDao, private val stories: UserStoryDao) : StoryStore {
    /**
     * Both DAOs come from one database, so exports and stories live in the same store.
     */
    constructor(database: AppDatabase) : this(database.exportDao(), database.storyDao())

    /**
     * This form reads the application singleton's database, so the App instance must already
     * exist.
     */
    constructor() : this(App.getInstance().database)

    /** Emits every job again whenever export_item changes. */
    override fun loadAll(): Observable<List<ExportItem>> =
        exports.observeAll().map { rows -> rows.map { it.toModel() } }.asObservable()

    /** Emits the job each time export_item changes, once the job is stored. */
    @Suppress("UNCHECKED_CAST")
    override fun loadItem(id: String): Observable<ExportItem?> =
        exports.observeByExportId(id).filterNotNull().map { it.toModel() }.asObservable() as Observable<ExportItem?>

    /** The share uri of the job. */
    override fun saveString(key: String, value: String?) {
        // A null share uri is ignored, so it never clears the stored value.
        if (value != null) exports.updateShareUri(key, value)
    }

    /** The progress of the job. */
    override fun saveInt(key: String, value: Int) = exports.updateProgress(key, value)

    /** The step the job's encoder is at. */
    override fun saveEnum(key: String, value: EncodeStep?) {
        // A null step is ignored in the same way, leaving the stored event as it was.
        if (value != null) exports.updateEvent(key, value)
    }

    /** Whether the job's video may be shown and shared. */
    override fun saveSetting(key: String, value: PermissionState) = exports.updateRewardStatus(key, value)

    /** Stores the job, in place of the one with the same id (the DAO's only write of a whole row). */
    override fun save(item: ExportItem?) {
        // A null item writes nothing.
        if (item != null) exports.insert(item.toRow())
    }

    /** Deletes the saved user story with this id. */
    fun removeStory(id: Long) = stories.deleteById(id)

    /**
     * The saved user stories, each with the id of its row; a row that does not read back as a story
     * of the current class is left out (AppConfig.migrateStories converts the older ones).
     */
    fun getStories(context: Context?): List<Story> = stories.getAll().mapNotNull { it.toStory() }

    /**
     * The model's seventh field is always null here, whatever the row holds.
     */
    private fun app.storage.ExportItem.toModel() =
        ExportItem(id, storyName, export_id, progress, rewardStatus, event, null, exportUri, shareUri)

    /**
     * The row's constructor orders its fields differently from the model's. Swapping two arguments
     * of the same type here would still compile but would put values in the wrong columns.
     */
    private fun ExportItem.toRow() =
        app.storage.ExportItem(id, export_id, progress, storyName, event, exportUri, rewardStatus, shareUri)

    /**
     * The free check needs non-null defaults: with no defaults, no config counts as free.
     */
    companion object {
        /** A timing the free version keeps: one of the story's default configs (pro mode otherwise). */
        @JvmStatic
        fun isFreeConfig(config: BaseAnimatonConfig, defaults: FullAnimationConfig?): Boolean =
            defaults != null && FreeAnimations.isAllowed(config, defaults)

        /**
         * The paths of the loupe wipe, in view fractions: a circle of [LOUPE_POINTS] points that
         * opens from the centre to the view's edges.
         */
        @JvmStatic
        fun loadPaths(): List<List<PointMorph>> = listOf(
            (0 until LOUPE_POINTS).map { i ->
                val angle = 2 * PI * i / LOUPE_POINTS
                // Every point starts at the centre and ends at radius 0.71. That is just past the
                // centre-to-corner distance of about 0.707, so the final circle covers the whole
                // view.
                PointMorph.Simple(
                    Point(0.5f, 0.5f),
                    Point(0.5f + 0.71f * cos(angle).toFloat(), 0.5f + 0.71f * sin(angle).toFloat()),
                    EasingType.LIN, EasingType.LIN, EasingType.LIN
                )
            }
        )

        // 32 points places neighbours 11.25 degrees apart on the circle.
        private const val LOUPE_POINTS = 32

        // Forms of FilmStories and LoupeStories: the loupe's window, an ellipse whose corners
        // move from where they start to where they end, in fractions of the view's size.

        /** A window opening from ([x], [y]) until it covers the view. */
        @JvmStatic
        fun point(x: Float, y: Float): EllipseStencilStrategyData = window(x, y, 0f, 0f, x, y, COVER, COVER)

        /** A window of [width] by [height] at the view's centre. */
        @JvmStatic
        fun ellipse(width: Float, height: Float): EllipseStencilStrategyData = window(0.5f, 0.5f, width, height, 0.5f, 0.5f, width, height)

        /** A window of [radius] around ([x], [y]). */
        @JvmStatic
        fun circle(x: Float, y: Float, radius: Float): EllipseStencilStrategyData = window(x, y, 2 * radius, 2 * radius, x, y, 2 * radius, 2 * radius)

        /** The window opening from its centre to where it ends. */
        @JvmStatic
        fun growing(window: EllipseStencilStrategyData): EllipseStencilStrategyData = window.copy(
            topLeft = window.topLeft.from(window.centre()), bottomRight = window.bottomRight.from(window.centre())
        )

        /** The window closing from where it ends to its centre. */
        @JvmStatic
        fun shrinking(window: EllipseStencilStrategyData): EllipseStencilStrategyData = inverted(growing(window))

        /** The window moving the other way, from where it ends to where it starts. */
        @JvmStatic
        fun inverted(window: EllipseStencilStrategyData): EllipseStencilStrategyData =
            window.copy(topLeft = window.topLeft.reversed(), bottomRight = window.bottomRight.reversed())

        /** A circular reveal growing from the window's centre. */
        @JvmStatic
        fun pivotOf(window: EllipseStencilStrategyData): CircularParams =
            window.centre().let { CircularParams(fromX = it.x, fromY = it.y, endRadius = COVER / 2) }

        /** A window of [width] by [height] around ([x], [y]) that moves to one of [toWidth] by [toHeight] around ([toX], [toY]). */
        @JvmStatic
        fun window(x: Float, y: Float, width: Float, height: Float, toX: Float, toY: Float, toWidth: Float, toHeight: Float,
                   easing: EasingType = EasingType.LIN): EllipseStencilStrategyData = EllipseStencilStrategyData(
            PointMorph.Simple(Point(x - width / 2, y - height / 2), Point(toX - toWidth / 2, toY - toHeight / 2), easing, EasingType.LIN, EasingType.LIN),
            PointMorph.Simple(Point(x + width / 2, y + height / 2), Point(toX + toWidth / 2, toY + toHeight / 2), easing, EasingType.LIN, EasingType.LIN)
        )

        // Uses the end points of both corners. For example, end corners (0.4, 0.3) and (0.6, 0.7)
        // give the centre (0.5, 0.5). Both morphs must be PointMorph.Simple, or the cast throws
        // ClassCastException.
        private fun EllipseStencilStrategyData.centre(): Point {
            val end = (bottomRight as PointMorph.Simple).end to (topLeft as PointMorph.Simple).end
            return Point((end.first.x + end.second.x) / 2, (end.first.y + end.second.y) / 2)
        }

        // Keeps the corner's end and easings and replaces only where it starts. This is how
        // growing makes both corners start at the centre.
        private fun PointMorph.from(start: Point): PointMorph = (this as PointMorph.Simple).copy(start = start)

        // Swaps start and end, so applying it twice gives back the original morph.
        private fun PointMorph.reversed(): PointMorph = (this as PointMorph.Simple).copy(start = end, end = start)

        /** The size of a window around any point of the view that covers it all. */
        private const val COVER = 3f
    }
}
