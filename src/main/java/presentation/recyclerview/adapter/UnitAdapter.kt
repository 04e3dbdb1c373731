/*
 * Shows a list of strings as single-text rows and passes the tapped row's adapter position to
 * clickItem, a public var that callers can replace at any time.
 */
package presentation.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgfinder.R

class UnitAdapter(
    private val context: Context?,
    private val list: List<String> = listOf(),
    var clickItem: (Int) -> Unit = {}
) : RecyclerView.Adapter<UnitAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.generic_list_unit_item,
                parent,
                false
            )
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The listener is attached once per holder, not on each bind, so it reads adapterPosition
         * at tap time and stays correct after the holder is rebound to another row.
         */
        init {
            itemView.setOnClickListener {
                clickItem(adapterPosition)
            }
        }

        fun binds(item: String) {
            itemView.findViewById<TextView>(R.id.unitListItemTextView).text = item
        }
    }
}
