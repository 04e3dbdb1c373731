/*
 * Lists every application name returned by ApplicationBO and opens ProductListActivity for the
 * tapped one. onCreateView loads the names before the lazy adapter is first accessed, so the
 * adapter is built from the loaded list, and the click handler indexes that same field. The list
 * is wired to the RecyclerView only while the fragment has a host activity.
 */
package presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import business.ApplicationBO
import com.fenmevio.fgfinder.R
import extensions.configRecyclerView
import mechanism.Constants
import presentation.recyclerview.adapter.GenericAdapter

class SearchApplicationFragment : Fragment() {
    private var applicationList: List<String> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_generic_list_recycler, container, false)

        populateApplication()

        activity?.let { context ->
            val genericListRecyclerView = rootView.findViewById<RecyclerView>(R.id.genericRecyclerViewFragment)
            context.configRecyclerView(genericListRecyclerView, adapter)
        }


        return rootView
    }

    private val adapter: GenericAdapter by lazy {
        GenericAdapter(context, applicationList) {position ->
            onClickAdapterItem(position)
        }
    }

    /**
     * Starts the product list with the tapped name and the APPLICATION search type under fixed
     * extra keys.
     */
    internal fun onClickAdapterItem(position: Int) {
        val selectedApplication = applicationList[position]
        Intent(activity, ProductListActivity::class.java).apply {
            putExtra("selectedApplication", selectedApplication)
            putExtra("criteriaOfProductSearch", Constants.ProductSearchType.APPLICATION)
            startActivity(this)
        }
    }

    private fun populateApplication() {
        val applicationBO = ApplicationBO()
        // activity is null when the fragment is not attached, and it is passed on as it is.
        applicationList = applicationBO.getAllNames(activity)
    }

}
