/*
 * Lists the states of the country named in the launching intent, shows how many were found, and
 * opens CityListActivity with the tapped state. onCreate applies the language configuration,
 * inflates the layout, loads the states and then reads the lazy adapter. That order matters
 * because the adapter keeps the list that mStateList refers to when it is first read.
 */
package presentation

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import business.ConfigurationBO
import business.ResellerBO

import extensions.configRecyclerView

import java.util.ArrayList

import com.fenmevio.fgfinder.R

import presentation.recyclerview.adapter.GenericAdapter

class StateListActivity : AppCompatActivity() {
    private var mStateList: List<String> = ArrayList()
    /**
     * Created lazily so it picks up the list set by populateStateFromCountry rather than the
     * initial empty one.
     */
    private val adapter by lazy {
        GenericAdapter(this,
            mStateList,
            ::onClickAdapterItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs ahead of inflation and every getString call in this screen.
        ConfigurationBO().updateLanguageConfiguration(this)
        setContentView(R.layout.activity_generic_list_recycler_view)
        configActionBar()

        val countrySelectedInCountryListActivity = intent.getStringExtra("countrySelectedInCountryListActivity")
        // Without the extra the list stays empty, so the count reads 0 and no rows appear.
        countrySelectedInCountryListActivity?.let { populateStateFromCountry(it) }
        val resultTextView: TextView = findViewById<TextView>(R.id.resultsTextView)
                // The count is taken after loading; for example, 5 states formats list_results
                // with "5".
                resultTextView.text = getString(R.string.list_results, "${mStateList.size}")

        val recyclerView: RecyclerView = findViewById<RecyclerView>(R.id.genericRecyclerView)
        // First read of the adapter, after mStateList has been replaced.
        this.configRecyclerView(recyclerView, adapter)
    }

    private fun configActionBar(){
        supportActionBar?.apply {
            this.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.title_activity_state)
        }
    }

    private fun onClickAdapterItem(position: Int) {
        // The position indexes the same list the adapter was built with.
        val selectedState = mStateList[position]

        val intent = Intent(this, CityListActivity::class.java)
        intent.putExtra("stateSelectedInStateListActivity", selectedState)
        startActivity(intent)
    }

    private fun populateStateFromCountry(country: String) {
        this.mStateList = ResellerBO().getStatesFromCountry(this, country)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Makes Up act like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
