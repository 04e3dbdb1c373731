/*
 * Sets up a screen with a TabLayout and a fragment container, and swaps the container's fragment
 * whenever a different tab becomes selected. onCreate shows the fragment for the tab that starts
 * out selected.
 */
package presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import business.ConfigurationBO
import com.fenmevio.fgfinder.R
import com.google.android.material.tabs.TabLayout

/**
 * Shows one search fragment at a time: by name, by application or by category, chosen by the tab
 * of the same position.
 */
class SearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the layout is inflated and before the title string is read.
        ConfigurationBO().updateLanguageConfiguration(this)
        setContentView(R.layout.activity_search)
        supportActionBar?.title = getString(R.string.activity_home_search)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val tabLayout = findViewById<TabLayout>(R.id.searchTabLayout)
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting the current tab does nothing, so its fragment and that fragment's state
            // are kept.
            override fun onTabSelected(tab: TabLayout.Tab) = showFragment(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // If no tab is selected, selectedTabPosition is -1, and the else branch of showFragment
        // picks the name search.
        showFragment(tabLayout.selectedTabPosition)
    }

    private fun showFragment(position: Int) {
        val fragment: Fragment = when (position) {
            1 -> SearchApplicationFragment()
            2 -> SearchCategoryFragment()
            else -> SearchNameFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.searchFragmentContainer, fragment).commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow therefore acts like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
