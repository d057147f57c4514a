/*
 * Single-method interface returning the SceneGroup at a given index.
 */
package app.animation4

import app.animation2.SceneGroup

interface ItemProvider {
    fun getItem(index: Int): SceneGroup
}
