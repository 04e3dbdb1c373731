/*
 * Shows a list of valve results in a RecyclerView, colouring each row by its position and opening
 * value, and keeps one row marked as selected. onBindViewHolder fills a row through
 * ViewHolder.binds and attaches a click handler. That handler reports the item to the listener,
 * moves the selection, and re-binds the old and new rows so their highlight updates. setListener
 * must be called before any row or info icon is clicked, because the listener is a lateinit
 * property and a click before then throws. The selection starts at index 0, so the first row shows
 * as selected until another row is tapped.
 */
package presentation.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fenmevio.fgfinder.R

import extensions.gone
import extensions.invisible
import extensions.show

import model.ValveResult

class ValveAdapter(
        private val context: Context?,
        private val valveList: MutableList<ValveResult> = mutableListOf()
) : RecyclerView.Adapter<ValveAdapter.ViewHolder>() {

    lateinit var valveAdapterListener: ValveAdapterListener
    /**
     * Index of the highlighted row, read by binds for every row and changed only by the row click
     * handler.
     */
    private var selectedItem: Int = 0

    fun setListener(valveAdapterListener: ValveAdapterListener) {
        this.valveAdapterListener = valveAdapterListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.valve_list_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount() = valveList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val valveResult = valveList[position]
        holder.binds(valveResult)

        // The click handler uses the position captured at bind time. Both notifyItemChanged calls
        // re-run binds for their rows. For example, moving the selection from row 0 to row 3
        // rebinds row 0 without the check icon and row 3 with it.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                valveAdapterListener.onItemClick(valveResult)
                val previousItem = selectedItem
                selectedItem = position
                notifyItemChanged(previousItem)
                notifyItemChanged(position)
            }
        })
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun binds(valveResult: ValveResult) {

            // When context is null the three texts are not filled, so a recycled view keeps the
            // texts of its earlier item.
            if (context != null) {
                itemView.findViewById<TextView>(R.id.textViewValveModel).text = context.resources
                        .getString(R.string.vee_selector_result_valve_model, valveResult.valve)

                // The dot-to-comma replacement runs on the whole formatted string, so a value of
                // 12.5 with unit kW shows as "12,5kW".
                itemView.findViewById<TextView>(R.id.textViewValveMaximumCapacity).text = context.resources
                        .getString(R.string.vee_selector_result_valve_maximum_capacity, "${valveResult.maximumCapacity}${valveResult.evaporatorCapacityUnit}").replace(".",",")

                itemView.findViewById<TextView>(R.id.textViewValveOpeningValue).text = context.resources
                        .getString(R.string.vee_selector_result_valve_opening_value, "${valveResult.percentageOpeningValue}%").replace(".",",")
            }

            // Each branch resets the background, check icon and exceeded label, since recycled
            // views keep their previous state. Row 0 is always green. Other rows are yellow when
            // openingValue is at most 1, and red with the exceeded label when it is above 1.
            if (adapterPosition == 0) {
                itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_green)
                itemView.findViewById<ImageView>(R.id.imageViewSelectedValve).invisible()
                itemView.findViewById<TextView>(R.id.textViewValveCapacityExceeded).gone()
            } else if (valveResult.openingValue <= 1) {
                itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_yellow)
                itemView.findViewById<ImageView>(R.id.imageViewSelectedValve).invisible()
                itemView.findViewById<TextView>(R.id.textViewValveCapacityExceeded).gone()
            } else if (valveResult.openingValue > 1) {
                itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_red)
                itemView.findViewById<ImageView>(R.id.imageViewSelectedValve).invisible()
                itemView.findViewById<TextView>(R.id.textViewValveCapacityExceeded).show()
            }

            // The selected row overrides the background chosen above. Row 0 turns green-selected,
            // or red-selected with the exceeded label shown when openingValue is above 1. Other
            // rows turn yellow-selected or red-selected by the same threshold of 1.
            if (selectedItem == adapterPosition) {
                if (selectedItem == 0 && valveResult.openingValue <= 1) {
                    itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_green_selected)
                } else if (selectedItem == 0 && valveResult.openingValue > 1) {
                    itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_red_selected)
                    itemView.findViewById<TextView>(R.id.textViewValveCapacityExceeded).show()
                } else if (valveResult.openingValue <= 1) {
                    itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_yellow_selected)
                } else if (valveResult.openingValue > 1) {
                    itemView.findViewById<ConstraintLayout>(R.id.valveLayout).setBackgroundResource(R.drawable.background_valve_list_red_selected)
                }
                itemView.findViewById<ImageView>(R.id.imageViewSelectedValve).show()
            }

            // The info listener is set again on each bind so that it reports the valveResult the
            // row now shows.
            setClickInfoButton(valveResult)
        }

        private fun setClickInfoButton(valveResult: ValveResult) {
            itemView.findViewById<ImageView>(R.id.imageViewValveInfo).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    valveAdapterListener.showValveInfo(valveResult)
                }
            })
        }
    }

    /**
     * onItemClick fires when a whole row is tapped, and showValveInfo fires when the row's info
     * icon is tapped.
     */
    interface ValveAdapterListener {
        fun onItemClick(valveResult: ValveResult)
        fun showValveInfo(valveResult: ValveResult)
    }
}
