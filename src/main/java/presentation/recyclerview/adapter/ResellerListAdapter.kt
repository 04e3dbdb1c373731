/*
 * Shows a list of Reseller entries as rows in a RecyclerView, one reseller_item layout per row
 * with six text fields. onCreateViewHolder inflates a row and wraps it in a ViewHolder.
 * onBindViewHolder passes the reseller at that position to the holder's binds. A tap on a row
 * calls clickItem with that row's adapter position, so the caller maps the position back to its
 * own list.
 */
package presentation.recyclerview.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgfinder.R
import extensions.gone
import extensions.show
import kotlinx.android.synthetic.main.reseller_item.view.*
import vo.Reseller

class ResellerListAdapter(
        private val context: Context,
        private val list: MutableList<Reseller> = mutableListOf(),
        var clickItem: (position: Int) -> Unit = { }) : RecyclerView.Adapter<ResellerListAdapter.ViewHolder>() {

    // attachToRoot is false because RecyclerView adds the row to parent itself, while parent still
    // supplies the layout params.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResellerListAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.reseller_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ResellerListAdapter.ViewHolder, position: Int) {
        holder.binds(list[position])
    }

    // Hides the field when it has no text, so empty reseller data leaves no blank line
    private fun TextView.setVisibility() {
        if (TextUtils.isEmpty(text)) gone() else show()
    }

    // Inner so the click listener can read the adapter's clickItem; since it is read on each
    // click, a clickItem assigned after the holders exist still takes effect.
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                clickItem(adapterPosition)
            }
        }

        /**
         * Each text is set before setVisibility runs, because visibility is chosen from the text
         * just set. A recycled row whose field was hidden for an empty value is shown again when
         * the next reseller has one.
         */
        fun binds(reseller: Reseller) {
            itemView.resellerTradeTextView.text = reseller.trade
            itemView.resellerTradeTextView.setVisibility()

            itemView.resellerCompanyTextView.text = reseller.company
            itemView.resellerCompanyTextView.setVisibility()

            itemView.resellerAddressTextView.text = reseller.address
            itemView.resellerAddressTextView.setVisibility()

            itemView.resellerCityTextView.text = reseller.city
            itemView.resellerCityTextView.setVisibility()

            itemView.resellerEmailTextView.text = reseller.email
            itemView.resellerEmailTextView.setVisibility()

            itemView.resellerPhoneTextView.text = reseller.phone
            itemView.resellerPhoneTextView.setVisibility()
        }
    }
}
