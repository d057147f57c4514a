package app.reveal

/** The scenes list's name for the catalogue of transitions between scenes. */
typealias AnimationTypeEnum = app.animation4.AnimationType
