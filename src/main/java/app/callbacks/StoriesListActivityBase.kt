package app.callbacks

/**
 * The scenes list of a story (issue 12), which the editor's stories icon starts (ExportConfigClickListener).
 * Only its type is written so far: the list, its picks and its crossover picker are not.
 */
abstract class StoriesListActivityBase : BaseActivity()
