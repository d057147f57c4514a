/*
 * Joins AnimPhase and PickableReveal into one type without adding members of its own.
 */
package com.obnotra.storymaker.data.animatiofactories

import androidx.annotation.Keep

@Keep
interface InitPhase : AnimPhase, PickableReveal
