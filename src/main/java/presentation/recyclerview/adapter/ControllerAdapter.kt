/*
 * Shows a list of ControllerInfo rows in a RecyclerView and marks one row as selected with a
 * drawable background and a visible check image. The selection is tracked both by adapter position
 * (selectedItem, previousItem) and by code (selectedCode, previousCode), and it starts at the
 * first item's code. A row click reports the row to the listener, moves the current selection into
 * the previous fields, and rebinds only the old and new rows. binds then compares each row's code
 * with selectedCode to decide whether to highlight it. updateAllControllers clears the click flag
 * and rebinds every row.
 */
package presentation.recyclerview.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgfinder.R
import extensions.invisible
import extensions.show
import model.ControllerInfo

class ControllerAdapter(
    private val context: Context?,
    private var controllerList: List<ControllerInfo> = listOf()
) : RecyclerView.Adapter<ControllerAdapter.ViewHolder>() {

    /**
     * Set to true by a row click and back to false by updateAllControllers; while it is false,
     * binds can also highlight the row found through previousCode.
     */
    private var isClickedItem = false
    private var previousItem = 0
    private var selectedItem = 0
    /**
     * setListener must run before any row or info button is tapped, because the click handlers
     * read this lateinit property without checking it.
     */
    lateinit var controllerAdapterListener: ControllerAdapterListener
    /**
     * Both codes start at the first item's code, so the first row shows as selected at start; the
     * list must therefore be non-empty when the adapter is built, or reading index 0 throws.
     */
    private var previousCode = controllerList[0].code
    private var selectedCode = controllerList[0].code

    fun setListener(controllerAdapterListener: ControllerAdapterListener) {
        this.controllerAdapterListener = controllerAdapterListener
    }

    interface ControllerAdapterListener {
        fun onItemClick(controllerInfo: ControllerInfo)
        fun showControllerInfo(controllerInfo: ControllerInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.controller_options_list_item,
                parent,
                false
            )
        )

    /**
     * Rebinds every row without a click pending, which lets the second branch in binds apply.
     */
    fun updateAllControllers() {
        previousItem = selectedItem
        isClickedItem = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = controllerList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val controllerInfo = controllerList[position]
        holder.binds(controllerInfo)
        holder.itemView.setOnClickListener {
            controllerAdapterListener.onItemClick(controllerInfo)
            // The selection fields must be updated before the two notify calls, because
            // previousItem only holds the old row after this call; for example, with row 2
            // selected, tapping row 5 sets previousItem to 2 and selectedItem to 5, so rows 2 and
            // 5 are redrawn.
            setClickedItemValuesPosition(position, controllerInfo)
            notifyItemChanged(previousItem)
            notifyItemChanged(position)
        }
    }

    private fun setClickedItemValuesPosition(position: Int, controllerInfo: ControllerInfo) {
        isClickedItem = true
        previousItem = selectedItem
        selectedItem = position

        previousCode = selectedCode
        selectedCode = controllerInfo.code
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun binds(controllerInfo: ControllerInfo) {
            itemView.findViewById<TextView>(R.id.textViewControllerDescription).text =
                controllerInfo.description
            // The row whose code equals selectedCode gets the highlight, and its position becomes
            // selectedItem.
            if (controllerInfo.code == selectedCode) {
                setValuesPosition()
                setSelectedBackground()
                previousCode = selectedCode
                selectedCode = controllerInfo.code
            } else if (!isClickedItem &&
                controllerInfo.code != selectedItem &&
                getPreviousCodePosition(previousCode) == adapterPosition
            ) {
                setValuesPosition()
                setSelectedBackground()
                selectedCode = controllerInfo.code
                previousCode = selectedCode
            } else {
                // Every row that is not chosen is reset, because recycled holders may still show a
                // highlight from an earlier bind.
                setNormalBackground(context)
            }
            // The info listener is replaced on each bind, so it always reports the item currently
            // shown in the holder.
            setClickControllerInfoButton(controllerInfo)
        }

        /**
         * Uses the holder's current adapterPosition and moves the old selection into previousItem.
         */
        private fun setValuesPosition() {
            previousItem = selectedItem
            selectedItem = adapterPosition
        }

        /**
         * The transparent background is applied only when a context exists, but the check image is
         * hidden in either case.
         */
        private fun setNormalBackground(context: Context?) {
            context?.let {
                itemView.findViewById<ConstraintLayout>(R.id.controllerLayout).setBackgroundColor(
                    ContextCompat.getColor(
                        it,
                        android.R.color.transparent
                    )
                )
            }
            itemView.findViewById<ImageView>(R.id.imageViewSelectedController).invisible()
        }

        private fun setSelectedBackground() {
            itemView.findViewById<ConstraintLayout>(R.id.controllerLayout).setBackgroundResource(R.drawable.background_controller_options_list_selected)
            itemView.findViewById<ImageView>(R.id.imageViewSelectedController).show()
        }

        // Returns the last position whose code matches, or 0 if none does.
        private fun getPreviousCodePosition(previousCode: Int): Int {
            var matchPosition = 0
            for (position in 0 until controllerList.size) {
                if (controllerList[position].code == previousCode) {
                    matchPosition = position
                }
            }
            return matchPosition
        }

        private fun setClickControllerInfoButton(controllerInfo: ControllerInfo) {
            itemView.findViewById<ImageView>(R.id.imageViewControlleInfo).setOnClickListener {
                controllerAdapterListener.showControllerInfo(controllerInfo)
            }
        }
    }
}
