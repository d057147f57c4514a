package animext

/** SeptemberStories' name for the timing forms of a layered view's intro. */
typealias AnimatorExtensions = app.animator.AnimatorExtensions
