/*
 * Stands in for the accessors that the Kotlin Android Extensions plugin (removed from Kotlin)
 * generated for layout search_product_name_item: each property looks its view up by id in the row.
 */
package kotlinx.android.synthetic.main.search_product_name_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenmevio.fgfinder.R

val View.productNameTextView: TextView get() = findViewById(R.id.productNameTextView)
val View.productSufixNameTextView: TextView get() = findViewById(R.id.productSufixNameTextView)
val View.lineOneImageView: ImageView get() = findViewById(R.id.lineOneImageView)
val View.lineTwoImageView: ImageView get() = findViewById(R.id.lineTwoImageView)
