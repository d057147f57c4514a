package app.reveal

import kotlinx.serialization.json.Json

/**
 * The Json of stored stories; it reads and writes the extra animations and their stencil and brush
 * strategies by their concrete classes.
 */
val json = Json { serializersModule = ExtraAnimationRegistry.strategyRegistry }
