/*
 * Builds automation packs that bind an animated property to its timed tracks, optionally looping
 * each track, and serializes a story to JSON through its data form.
 */
package app.animation

import app.anim.AnimatedProperty
import app.anim.AutomationPack
import app.anim.AutomationTrack
import app.anim.AutomationTrackData
import app.anim.LoopType
import app.anim.LoopedAnimationTrack
import app.conversion.toData
import app.reveal.json
import com.obnotra.storymaker.data.stories.AntiguaStoryV2
import com.obnotra.storymaker.data.stories.DataAntiguaStory

/**
 * The automation of [property] by [regions], holding [initialValue] before the first one starts.
 * With a [loopType] each region repeats from its start for as long as the timeline runs.
 */
@Suppress("UNCHECKED_CAST")
fun <T> createAutomationPack(
    property: AnimatedProperty<T>,
    regions: List<AutomationTrack<out T>>,
    loopType: LoopType? = null,
    initialValue: T? = null
): AutomationPack<T> {
    // The unchecked cast only lets the tracks and the pack share T. With a loop type, each region
    // becomes a LoopedAnimationTrack that keeps its tag and start position and ends at
    // Long.MAX_VALUE.
    val tracks = (regions as List<AutomationTrack<T>>).map { region ->
        if (loopType == null) region
        else LoopedAnimationTrack(region, loopType, region.getTag(), region.getStartPos(), Long.MAX_VALUE)
    }
    // initialValue may be null and goes into the track data unchanged, next to the mapped tracks.
    return AutomationPack(property, AutomationTrackData(initialValue, tracks))
}

/** The story as JSON, in its serializable form DataAntiguaStory. */
fun serialize(story: AntiguaStoryV2): String = json.encodeToString(DataAntiguaStory.serializer(), story.toData())
