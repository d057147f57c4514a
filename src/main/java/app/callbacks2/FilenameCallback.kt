/*
 * Receives a filename and asks the adapter to load that image into the held view holder.
 */
package app.callbacks2

class FilenameCallback(
    private val viewModel: StoryListAdapter,
    private val image: StoryListAdapter.StoryViewHolder,
) : (String) -> Unit {
    override fun invoke(filename: String) {
        viewModel.loadImage(image, filename)
    }
}
