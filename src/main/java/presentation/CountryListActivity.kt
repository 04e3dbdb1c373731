/*
 * Lists all countries and sends a tap either to the state list or to the reseller list searched by
 * country. An options menu item opens the map screen once coarse location permission is granted;
 * otherwise a dialog points the user to the app's settings page. onCreate loads the countries
 * before the count text and the lazily built adapter read them.
 */
package presentation

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import business.ConfigurationBO
import business.ResellerBO
import com.fenmevio.fgfinder.R
import extensions.configRecyclerView
import java.util.ArrayList
import maps.gps.MapsActivity
import mechanism.Constants
import presentation.recyclerview.adapter.GenericAdapter

class CountryListActivity : AppCompatActivity() {
    private var countryList: List<String> = ArrayList()

    /**
     * Lazy creation makes the adapter take countryList as populateCountries left it, because
     * configRecyclerView is its first use.
     */
    private val adapter by lazy {
        GenericAdapter(this@CountryListActivity, countryList) { position ->
            onClickAdapterItem(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ConfigurationBO().updateLanguageConfiguration(this)

        setContentView(R.layout.activity_generic_list_recycler_view)

        configActionBar()

        populateCountries()

        val resultsTextView = findViewById<TextView>(R.id.resultsTextView)

        resultsTextView.text = getString(R.string.list_results, countryList.size.toString())

        val genericRecyclerView = findViewById<RecyclerView>(R.id.genericRecyclerView)

        configRecyclerView(
            genericRecyclerView,
            adapter
        )
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        //User clicks GPS icon within options menu
        if (item.itemId == R.id.activate_gps) {
            // No runtime permission request is made here, so a missing grant goes straight to the
            // settings dialog.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //Location permission not granted: point the user to the app settings
                displayNeverAskAgainDialog()
            } else {
                val intent = Intent(this, MapsActivity::class.java)
                startActivity(intent)
            }
            // Returning true marks the GPS item as handled, while every other item falls through
            // to the superclass.
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    private fun displayNeverAskAgainDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.activity_map_list_msg_never_aks_again))
        // The dialog can't be dismissed by back or an outside tap, so the user must pick one of
        // its two buttons.
        builder.setCancelable(false)
        builder.setPositiveButton(
            getString(R.string.activity_map_list_alow_manually)
        ) { dialog, _ ->
            dialog.dismiss()
            val intent = Intent()
            intent.action =
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The package URI opens the settings screen on this app's own details page.
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
        // A null listener lets Cancel just close the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null)
        builder.show()
    }

    private fun configActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_activity_country)
    }

    internal fun onClickAdapterItem(position: Int) {

        val countrySelected = countryList[position]

        // Only "Brasil", matched exactly, is broken down by state; every other country goes
        // straight to resellers with the BYCOUNTRY search criterion.
        val intent = if (countrySelected == "Brasil") {
            Intent(this, StateListActivity::class.java)
        } else {
            Intent(this, ResellerListActivity::class.java).apply {
                this.putExtra(
                    "criteriaOfResellerSearch",
                    Constants.ResellerSearchType.BYCOUNTRY
                )
            }
        }
        // Both targets receive the selected country under the same extra key.
        intent.putExtra("countrySelectedInCountryListActivity", countrySelected)
        startActivity(intent)
    }

    private fun populateCountries() {
        countryList = ResellerBO().getAllCountries(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
