/*
 * Shows the products returned by ProductBO().getAll in a recycler list and opens
 * ProductListActivity for the tapped one. onCreateView loads the products first and only then
 * reads the lazy adapter, so the adapter wraps the loaded list. The adapter reports a tap as a
 * position, which is looked up in that same list.
 */
package presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import business.ProductBO

import extensions.configRecyclerView

import java.util.ArrayList

import com.fenmevio.fgfinder.R

import mechanism.Constants

import presentation.recyclerview.adapter.SearchListNameAdapter

import vo.Product

class SearchNameFragment : Fragment() {
    private var products: MutableList<Product> = ArrayList()
    /**
     * Built on first read, so it captures whatever list products points to at that moment. Reading
     * it before populateProducts would tie it to the initial empty list.
     */
    private val adapter by lazy {
        SearchListNameAdapter(context,
            products,
            ::onClickAdapterItem)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_generic_list_recycler, container, false)
        // Must come before the adapter is first read below.
        populateProducts()
        // With no attached activity the recycler view is left unconfigured.
        activity?.let {
            val recyclerView = view.findViewById<RecyclerView>(R.id.genericRecyclerViewFragment)
            it.configRecyclerView(recyclerView, adapter)
        }
        return view
    }

    private fun onClickAdapterItem(position: Int) {
        val product = products[position]

        val intent = Intent(activity, ProductListActivity::class.java)
        // The product key goes under selectedProducts, and NAME marks the search criterion.
        intent.putExtra("selectedProducts", product.product_key)
        intent.putExtra("criteriaOfProductSearch", Constants.ProductSearchType.NAME)
        startActivity(intent)
    }

    private fun populateProducts() {
        this.products = ProductBO().getAll(activity)
    }

}
