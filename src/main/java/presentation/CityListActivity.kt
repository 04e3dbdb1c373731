/*
 * Shows the cities of the state passed in through an intent extra, and opens the reseller list
 * searched by city when one is tapped. onCreate applies the language configuration before
 * inflating the layout, then loads the cities, shows their count and binds the adapter.
 */
package presentation

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import business.ConfigurationBO
import business.ResellerBO
import com.fenmevio.fgfinder.R
import extensions.configRecyclerView
import java.util.ArrayList
import mechanism.Constants
import presentation.recyclerview.adapter.GenericAdapter

class CityListActivity : AppCompatActivity() {

    private var cityList: List<String> = ArrayList()

    /**
     * The adapter is built lazily on its first use in configRecyclerView, so it takes cityList
     * after populateCityListWithState has replaced it; building it earlier would bind the empty
     * list.
     */
    private val adapter by lazy {
        GenericAdapter(this@CityListActivity, cityList) { position ->
            onClickAdapterItem(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ConfigurationBO().updateLanguageConfiguration(this)

        setContentView(R.layout.activity_generic_list_recycler_view)

        configActionBar()

        val state = intent.getStringExtra("stateSelectedInStateListActivity")

        // Without the extra, the list stays empty and the results text shows a count of zero.
        if (state != null) {
            populateCityListWithState(state)
        }

        val resultsTextView = findViewById<TextView>(R.id.resultsTextView)

        resultsTextView.text = getString(R.string.list_results, cityList.size.toString())

        val genericRecyclerView = findViewById<RecyclerView>(R.id.genericRecyclerView)

        configRecyclerView(
            genericRecyclerView,
            adapter
        )
    }

    private fun configActionBar() {
        supportActionBar?.title = getString(R.string.title_activity_city)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    internal fun onClickAdapterItem(position: Int) {
        // position indexes the same list that the adapter was built from.
        val citySelected = cityList[position]
        val intent = Intent(this, ResellerListActivity::class.java)
        intent.putExtra("citySelectedInCityListActivity", citySelected)
        intent.putExtra("criteriaOfResellerSearch", Constants.ResellerSearchType.BYCITY)
        startActivity(intent)
    }

    private fun populateCityListWithState(state: String) {
        cityList = ResellerBO().getCitiesFromState(this, state)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
