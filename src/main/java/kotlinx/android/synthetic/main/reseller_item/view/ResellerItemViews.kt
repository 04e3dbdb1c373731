/*
 * Stands in for the accessors that the Kotlin Android Extensions plugin (removed from Kotlin)
 * generated for layout reseller_item: each property looks its view up by id in the row. The
 * Java presentation.ResellerListAdapter binds the same views by their txt_reseller_* ids.
 */
package kotlinx.android.synthetic.main.reseller_item.view

import android.view.View
import android.widget.TextView
import com.fenmevio.fgfinder.R

val View.resellerTradeTextView: TextView get() = findViewById(R.id.txt_reseller_trade)
val View.resellerCompanyTextView: TextView get() = findViewById(R.id.txt_reseller_company)
val View.resellerAddressTextView: TextView get() = findViewById(R.id.txt_reseller_address)
val View.resellerCityTextView: TextView get() = findViewById(R.id.txt_reseller_city)
val View.resellerEmailTextView: TextView get() = findViewById(R.id.txt_reseller_email)
val View.resellerPhoneTextView: TextView get() = findViewById(R.id.txt_reseller_telephone)
