/*
 * Shows a list of strings as rows of generic_list_item and passes the tapped row's position to
 * clickItem. By default the list is empty and a tap does nothing.
 */
package presentation.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenmevio.fgfinder.R

class GenericAdapter(
    private val context: Context?,
    private val list: List<String> = mutableListOf(),
    var clickItem: (Int) -> Unit = {})
    : RecyclerView.Adapter<GenericAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(context)

        val v = inflater.inflate(R.layout.generic_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            // Set once when the holder is created; adapterPosition is read at tap time, so it
            // follows rebinding and is RecyclerView.NO_POSITION (-1) for an unbound holder.
            itemView.setOnClickListener {
                this@GenericAdapter.clickItem(adapterPosition)
            }
        }

        fun binds(item: String) {
            itemView.findViewById<TextView>(R.id.genericListItemTextView).text = item
        }
    }
}
