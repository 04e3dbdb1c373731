/*
 * Shows the resellers found for a country or a city picked on an earlier screen, and lets the user
 * contact one of them. onCreate reads the search type and its matching string extra from the
 * launching intent and loads resellerList through ResellerBO. It then fills the result count and
 * hands the lazily built adapter to the RecyclerView, so the adapter receives the loaded list
 * rather than the initial empty one. Tapping a row collects the reseller's phone, email and
 * address into a choice dialog, and the picked value goes to a dialer, map or email app.
 */
package presentation

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import business.ConfigurationBO
import business.ResellerBO
import com.fenmevio.fgfinder.R
import extensions.configRecyclerView
import mechanism.Constants
import presentation.recyclerview.adapter.ResellerListAdapter
import vo.Reseller

class ResellerListActivity : AppCompatActivity() {
    private val tag = "ResellerListActivity"

    /**
     * The populate methods replace this list rather than fill it. It stays empty when the search
     * type or its string extra is missing, and the count then reads 0.
     */
    private var resellerList: MutableList<Reseller> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContentView and before any getString call in this method.
        ConfigurationBO().updateLanguageConfiguration(this)
        setContentView(R.layout.activity_generic_list_recycler_view)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        intent.apply {
            // The safe cast gives null for a missing or differently typed extra, which lands in
            // the else branch and leaves the list empty.
            when (getSerializableExtra("criteriaOfResellerSearch") as? Constants.ResellerSearchType) {
                Constants.ResellerSearchType.BYCOUNTRY -> {
                    val countrySelectedInCountryListActivity = getStringExtra("countrySelectedInCountryListActivity")
                    if (countrySelectedInCountryListActivity != null) {
                        populateResellerListByCountry(countrySelectedInCountryListActivity)
                    }
                }
                Constants.ResellerSearchType.BYCITY -> {
                    val citySelectedInCityListActivity = getStringExtra("citySelectedInCityListActivity")
                    if (citySelectedInCityListActivity != null) {
                        populateResellerListByCity(citySelectedInCityListActivity)
                    }
                }
                else -> {
                    Log.d(tag, "ResellerSearchType failed")
                }
            }
        }
        // The size is passed as text into the list_results format; for example, three resellers
        // pass "3".
        findViewById<TextView>(R.id.resultsTextView).text = getString(R.string.list_results, resellerList.size.toString())
        val genericRecyclerView: RecyclerView = findViewById(R.id.genericRecyclerView)
        configRecyclerView(genericRecyclerView, adapter)
    }

    /**
     * Created on its first access in onCreate, after resellerList has been assigned.
     */
    private val adapter: ResellerListAdapter by lazy {
        ResellerListAdapter(this, resellerList) {position ->
            onClickAdapterItem(position)
        }
    }

    private fun populateResellerListByCountry(country: String) {
        val resellerBO = ResellerBO()
        resellerList = resellerBO.getByCountry(this, country)
    }

    private fun populateResellerListByCity(city: String) {
        val resellerBO = ResellerBO()
        resellerList = resellerBO.getByCity(this, city)
    }

    /**
     * position indexes resellerList, so it has to match the order the adapter shows. Options are
     * gathered in the fixed order phone, email, address, which is also their order in the dialog,
     * and a reseller with none of them gets no dialog at all.
     */
    internal fun onClickAdapterItem(position: Int) {
        val contactOptions = arrayListOf<HashMap<String, String>>()
        val resellerShown = resellerList[position]

        checkPhoneNumber(resellerShown, contactOptions)
        checkEmail(resellerShown, contactOptions)
        checkAddress(resellerShown, contactOptions)

        if (contactOptions.size > 0) {
            val resellerOptionsNames = arrayListOf<String?>()
            val resellerOptionValues = arrayListOf<String?>()
            // Each map carries both keys, so every label has its value at the same index.
            for (map in contactOptions) {
                resellerOptionsNames.add(map["reseller_option"])
                resellerOptionValues.add(map["reseller_value"])
            }
            // Labels and values are kept in two parallel lists, so the clicked index picks the
            // value from resellerOptionValues.
            val resellerOptions = resellerOptionsNames.toTypedArray<CharSequence?>()
            val builder = AlertDialog.Builder(this).apply {
                setTitle(R.string.choose_option)
                setItems(resellerOptions) { _, item ->
                    // The chosen option is identified by its displayed label
                    when (resellerOptionsNames[item]) {
                        getString(R.string.address_option) -> {
                            Log.d(tag, "The Address: " + resellerOptionValues[item] + " option was selected")
                            openMapUsingAddress(resellerOptionValues[item].toString())
                        }
                        getString(R.string.email_option) -> {
                            Log.d(tag, "The Email: " + resellerOptionValues[item] + " option was selected")
                            sendEmailToReseller(resellerOptionValues[item].toString())
                        }

                        getString(R.string.phone_option) -> {
                            Log.d(tag, "The Phone: " + resellerOptionValues[item] + " option was selected")
                            callPhoneNumber(resellerOptionValues[item].toString())
                        }
                    }
                }
            }
            builder.show()
        }
    }

    private fun callPhoneNumber(phoneNumber: String) {
        // Strips leading and trailing whitespace and control characters (every char at or below
        // space). Inner spaces stay, so " 555 1234 " becomes "555 1234".
        val phoneNumberTrimmed = phoneNumber.trim { it <= ' ' }
        val number = "tel:$phoneNumberTrimmed"
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val callIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse(number)
        }
        startActivity(callIntent)
    }

    private fun openMapUsingAddress(address: String) {
        // The geo URI with coordinates 0,0 and a q parameter asks a map app to search for the
        // text. Uri.encode escapes it, turning "Main St 1" into "Main%20St%201".
        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(address))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        startActivity(mapIntent)
    }

    private fun sendEmailToReseller(emailAddress: String) {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Declares the content as an email message so email apps can match the intent.
            type = "message/rfc822"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        }

        // Verify that the intent will resolve to an activity
        if (sendIntent.resolveActivity(packageManager) != null) {
            startActivity(sendIntent)
        } else {
            Log.e(tag, "No Activity")
        }
    }

    /**
     * Adds the option only for a non-null, non-empty address field, but the value shown and sent
     * to the map is getCompleteAddress().
     */
    private fun checkAddress(reseller: Reseller, contactOptions: MutableList<HashMap<String, String>>) {
        if (reseller.address != null) {
            if (!TextUtils.isEmpty(reseller.address)) {
                val hashMap = HashMap<String, String>()
                hashMap["reseller_option"] = getString(R.string.address_option)
                hashMap["reseller_value"] = reseller.getCompleteAddress()
                contactOptions.add(hashMap)
            }
        }
    }

    /**
     * Adds the email option only when the field is non-null and non-empty, and the raw address is
     * the value.
     */
    private fun checkEmail(reseller: Reseller, contactOptions: MutableList<HashMap<String, String>>) {
        if (reseller.email != null) {
            if (!TextUtils.isEmpty(reseller.email)) {
                val hashMap = HashMap<String, String>()
                hashMap["reseller_option"] = getString(R.string.email_option)
                hashMap["reseller_value"] = reseller.email
                contactOptions.add(hashMap)
            }
        }
    }

    /**
     * The same rule applies to the phone. The value is untrimmed here and is trimmed only when
     * dialed.
     */
    private fun checkPhoneNumber(reseller: Reseller, contactOptions: MutableList<HashMap<String, String>>) {
        if (reseller.phone != null) {
            if (!TextUtils.isEmpty(reseller.phone)) {
                val hashMap = HashMap<String, String>()
                hashMap["reseller_option"] = getString(R.string.phone_option)
                hashMap["reseller_value"] = reseller.phone
                contactOptions.add(hashMap)
            }
        }
    }

    /**
     * Makes the Up arrow behave like Back, returning to the previous screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
