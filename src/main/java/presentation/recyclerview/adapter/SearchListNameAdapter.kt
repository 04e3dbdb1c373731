/*
 * Shows products as rows of a search list, one search_product_name_item layout per row, and
 * reports a row tap through clickItem with the row's adapter position. binds sets the product name
 * and optional suffix, then picks icons from two string fields. A line value of "0" shows the
 * first icon. A line2 value of "1", "2" or "3" selects one of three images for the second icon.
 * Any other, empty or null value hides the matching view.
 */
package presentation.recyclerview.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.fenmevio.fgfinder.R
import extensions.gone
import extensions.show
import kotlinx.android.synthetic.main.search_product_name_item.view.*
import vo.Product

class SearchListNameAdapter(
        private val context: Context?,
        private val list: MutableList<Product> = mutableListOf(),
        var clickItem: (position: Int) -> Unit = { }) : RecyclerView.Adapter<SearchListNameAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchListNameAdapter.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.search_product_name_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: SearchListNameAdapter.ViewHolder, position: Int) {
        holder.binds(list[position])
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the click happens, so it follows any moves since
                // binding. It can be RecyclerView.NO_POSITION (-1) while the holder is being
                // removed.
                clickItem(adapterPosition)
            }
        }

        /**
         * The three show() calls undo any gone() left by the product previously bound to this
         * recycled row. Without them, a suffix or icon hidden once would stay hidden for every
         * later product shown in that row.
         */
        fun binds(product: Product) {
            itemView.productSufixNameTextView.show()
            itemView.lineOneImageView.show()
            itemView.lineTwoImageView.show()
            itemView.productNameTextView.text = product.name
            if (product.sufix != null && !TextUtils.isEmpty(product.sufix)) {
                itemView.productSufixNameTextView.text = product.sufix
            } else {
                itemView.productSufixNameTextView.gone()
            }
            if (product.line != null && !TextUtils.isEmpty(product.line)) {
                // Only the exact string "0" keeps the first icon. For example, "1" or " 0" hides
                // it, as does an empty or null line.
                if (product.line == "0") {
                    itemView.lineOneImageView.setImageResource(R.drawable.img_i_black_normal)
                } else {
                    itemView.lineOneImageView.gone()
                }
            } else {
                itemView.lineOneImageView.gone()
            }

            if (product.line2 != null && !TextUtils.isEmpty(product.line2)) {
                // For example, line2 "2" sets the clock image, while "4" falls to else and hides
                // the second icon.
                when (product.line2) {
                    "1" -> itemView.lineTwoImageView.setImageResource(R.drawable.img_super_black_normal)
                    "2" -> itemView.lineTwoImageView.setImageResource(R.drawable.img_clock_black_normal)
                    "3" -> itemView.lineTwoImageView.setImageResource(R.drawable.img_plus_black_normal)
                    else -> itemView.lineTwoImageView.gone()
                }
            } else {
                itemView.lineTwoImageView.gone()
            }

        }
    }
}
