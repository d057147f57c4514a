package app.callbacks

/**
 * Carries no state; its instance is used only by identity.
 */
class Marker
