/*
 * Serializable Image that holds a resource id and an optional tag.
 */
package com.obnotra.storymaker.ui

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ResourceImage(val resource: Int, val tag: String? = "") : Image()
