/*
 * Base ViewHolder type that every AdapterDelegate's holder type must extend.
 */
package app.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class DelegateViewHolder(view: View) : RecyclerView.ViewHolder(view)
