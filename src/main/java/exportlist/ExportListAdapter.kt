/*
 * Renders export rows as one delegate of a delegate-based RecyclerView adapter. An item is taken
 * when it is a Model. Binding fills the name, status and progress, and shows or hides controls
 * from exportStatus. It also wires every control to the handler given in the constructor. The
 * handler receives the bound Model and an ExportSignal, so the owning screen decides what each tap
 * does.
 */
package exportlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.recycler.AdapterDelegate
import app.recycler.DelegateItem
import app.recycler.DelegateViewHolder
import com.obnotra.storymaker.R
import ui.util.setVisibleOrGone

/**
 * The lambda passed to the superclass is the match test: any item that is a Model is handled here,
 * whatever its index.
 */
class ExportListAdapter(
        private val signalHandler: (Model, ExportSignal) -> Unit
) : AdapterDelegate<ExportListAdapter.Model, ExportListAdapter.ExportViewHolder>(
        R.layout.item_export,
        { index: Int, dat: Any -> dat is Model }
) {

    enum class ExportSignal {
        PLAY,
        SHARE,
        SHARE_IG,
        CANCEL,
        DELETE,
        OPEN
    }

    class ExportViewHolder(view: View) : DelegateViewHolder(view) {

        val progressBar = itemView.findViewById<ProgressBar>(R.id.progress)
        val nameText = itemView.findViewById<TextView>(R.id.name)
        val statusText = itemView.findViewById<TextView>(R.id.status)
        val cancelOrDeleteButton = itemView.findViewById<ImageView>(R.id.btn_cancel_or_delete)
        val shareIgButton = itemView.findViewById<ImageView>(R.id.btn_share_ig)
        val shareButton = itemView.findViewById<ImageView>(R.id.btn_share)
        val playButton = itemView.findViewById<ImageView>(R.id.btn_play)

    }

    data class Model(
            val listId: String,
            val progress: Int,
            val status: String,
            val name: String,
            val exportStatus : Int
    ) : DelegateItem {

        override val id get() = listId

        /** No partial rebind: a changed row is bound whole. */
        override fun getChangePayload(other: Any): Any? = null

    }

    override fun createViewHolder(parent: ViewGroup): ExportViewHolder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.item_export, parent, false)
        return ExportViewHolder(layout)
    }

    // Payloads are not read; each bind sets every view from item, in line with Model returning no
    // change payload.
    override fun bindViewHolder(holder: ExportViewHolder, item: Model, position: Int, payloads: List<Any>) {
        holder.progressBar.progress = item.progress
        holder.nameText.text = item.name
        holder.statusText.text = item.status

        // For exportStatus 1, only the progress bar shows. For 2, play, share and share-IG show
        // and the bar hides. Any other value hides all four. The cancel/delete button and the row
        // click stay active in every case.
        holder.progressBar.setVisibleOrGone(item.exportStatus == 1)
        holder.playButton.setVisibleOrGone(item.exportStatus == 2)
        holder.shareButton.setVisibleOrGone(item.exportStatus == 2)
        holder.shareIgButton.setVisibleOrGone(item.exportStatus == 2)

        // Listeners are reset on each bind, so a recycled holder reports the item it now shows,
        // not an earlier one.
        holder.playButton.setOnClickListener { signalHandler(item, ExportSignal.PLAY) }
        holder.shareButton.setOnClickListener { signalHandler(item, ExportSignal.SHARE) }
        holder.shareIgButton.setOnClickListener { signalHandler(item, ExportSignal.SHARE_IG) }
        // This button sends CANCEL whatever the exportStatus.
        holder.cancelOrDeleteButton.setOnClickListener { signalHandler(item, ExportSignal.CANCEL) }
        holder.itemView.setOnClickListener { signalHandler(item, ExportSignal.OPEN) }
    }
}
