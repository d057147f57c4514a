/*
 * Shows stored exports as a vertical list and opens a preview when a row is tapped. Each onStart
 * loads all records on the io scheduler and applies them on the main thread, where the adapter is
 * cleared and refilled. onStop disposes that load, so each start/stop pair owns one subscription.
 * The adapter is built lazily when onCreate attaches it to the RecyclerView. Row taps reach
 * handleListClick through the ExportListAdapter delegate's signal handler.
 */
package exportlist

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.AppGlobals
import app.callbacks.BaseActivity
import app.callbacks.BaseExportPreviewActivity
import app.recycler.DelegateListAdapter
import com.obnotra.storymaker.R
import exportlist.ExportListAdapter.ExportSignal
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

abstract class ExportListActivity : BaseActivity() {

    private var subscription : Disposable? = null
    /**
     * Built on first access in onCreate; its only delegate is an ExportListAdapter, which renders
     * every Model row and reports taps to handleListClick.
     */
    private val adapterLazy = lazy {
        DelegateListAdapter().apply {
            delegatesManager.addDelegate(ExportListAdapter(signalHandler = ::handleListClick))
        }
    }

    /**
     * Launched on first access with the two subscription callbacks; onDestroy reads it and then
     * dismisses it.
     */
    private val viewModelLazy = lazy {
        AppGlobals.billingDelegateProvider.launch(this, ::updateSubscriptionState, ::updateSubscriptionError)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_export_list)
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@ExportListActivity, RecyclerView.VERTICAL, false)
            adapter = adapterLazy.value
        }
    }

    /** A failed load is logged; the list keeps what it shows. */
    private val errorConsumer = Consumer<Throwable> { logError(it as? Exception, it.message) }

    private fun dispose(disposable: Disposable) = disposable.dispose()

    override fun onDestroy() {
        viewModelLazy.value.dismiss()
        super.onDestroy()
    }

    /**
     * Clearing before adding means rows from an earlier start are replaced, not duplicated.
     * Adapter changes happen only after observeOn has moved the result to the main thread.
     */
    override fun onStart() {
        subscription = AppGlobals.storageInterface.loadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    adapterLazy.value.apply {
                        clear()
                        // Every stored record becomes a row with progress 0, an empty status and
                        // exportStatus 2, which the adapter binds as play and share buttons shown
                        // and progress bar hidden.
                        data.mapIndexed { i, p ->
                            ExportListAdapter.Model(
                                    listId = p.export_id,
                                    progress = 0,
                                    status = "",
                                    name = p.storyName,
                                    exportStatus = 2
                            )
                        }.map(this::add)
                    }

                }, errorConsumer
                )
        super.onStart()
    }

    override fun onStop() {
        super.onStop()

        // Once disposed, a load still running when the activity stops no longer reaches the
        // adapter.
        subscription?.let(::dispose)
    }

    private fun handleListClick(item: ExportListAdapter.Model, signal: ExportSignal) {
        // Only OPEN acts here; PLAY, SHARE, SHARE_IG, CANCEL and DELETE fall through to Unit.
        when(signal) {
            ExportSignal.OPEN -> {
                val jobId = item.listId
                // The intent is built from the app context, not this activity, so it carries
                // FLAG_ACTIVITY_NEW_TASK; the row's listId goes in as ARG_JOB_ID.
                val intent = Intent(AppGlobals.appContext, AppGlobals.previewClassName)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("PREVIEWMODE", BaseExportPreviewActivity.PreviewMode.PREVIEWMODE_REC_OBSERVE)
                intent.putExtra("ARG_JOB_ID", jobId)
                startActivity(intent)
            }
            else -> Unit
        }
    }

    private fun updateSubscriptionState(){

    }

    private fun updateSubscriptionError(e: Throwable){

    }

    companion object {
        const val INITIAL_STATE = 0

    }
}
