/*
 * A shared function object that takes an optional StoryFont and does nothing.
 */
package com.obnotra.storymaker

import app.reveal.StoryFont

object NoOpAction : (StoryFont?) -> Unit by { }
