/*
 * Lists all category names from CategoryBO and opens ProductListActivity for the tapped one. Names
 * are loaded in onCreateView before the lazily created adapter is first read, so it is built from
 * the loaded list, and the click handler reads the same field by position.
 */
package presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import business.CategoryBO
import com.fenmevio.fgfinder.R
import extensions.configRecyclerView
import mechanism.Constants
import presentation.recyclerview.adapter.GenericAdapter

class SearchCategoryFragment : Fragment() {
    private var categoryList: List<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView: View = inflater.inflate(R.layout.fragment_generic_list_recycler, container, false)

        populateCategories()

        // Skipped when the fragment has no host activity, which leaves the list unattached.
        activity?.let { context ->
            val genericListRecyclerView = rootView.findViewById<RecyclerView>(R.id.genericRecyclerViewFragment)
            context.configRecyclerView(genericListRecyclerView, adapter)
        }
        return rootView
    }

    private val adapter: GenericAdapter by lazy {
        GenericAdapter(context, categoryList) { position ->
            onClickAdapterItem(position)
        }
    }

    internal fun onClickAdapterItem(position: Int) {
        val selectedCategory = categoryList[position]
        // Sends the tapped name with the CATEGORY search type, under keys distinct from those used
        // for applications.
        Intent(activity, ProductListActivity::class.java).apply {
            putExtra("selectedCategory", selectedCategory)
            putExtra("criteriaOfProductSearch", Constants.ProductSearchType.CATEGORY)
            startActivity(this)
        }
    }

    private fun populateCategories() {
        categoryList = CategoryBO().getAllNames(activity)
    }
}
