package app.animation4

/** PaletteStories' name for the registry of tags' display names. */
typealias ExtraAnimationNames = TagRegistry
