/*
 * Shows a list of products picked by a search criterion from the intent extras, and lets the user
 * toggle favorites, open or download PDF manuals, and send an email carrying a phone number.
 * onCreate applies the language configuration, titles the action bar and loads mProducts. It then
 * fills the result count and binds the lazily built adapter to the RecyclerView. Favorite toggles
 * reload the whole list and hand it to the adapter. A download runs on a ProductBO that has this
 * activity as its listener, so a finished download calls back into onDownloadSuccessfully and
 * opens the manual. onPause stops downloads for the listed products.
 */
package presentation

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import business.ConfigurationBO
import business.FavoriteBO
import business.ProductBO
import business.ProductBO.ProductBOListener
import com.fenmevio.fgfinder.R
import constants.Constants.Companion.REQUEST_PERMS
import extensions.configRecyclerView
import java.util.ArrayList
import mechanism.Constants
import mechanism.CustomMessages
import presentation.recyclerview.adapter.ProductAdapter
import presentation.recyclerview.adapter.ProductAdapter.ProductItemListener
import vo.ManualList
import vo.Product

class ProductListActivity : AppCompatActivity(), ProductItemListener, ProductBOListener {

    private var permissionCallbackButton: ImageButton? = null
    /**
     * The lazy adapter holds whichever list mProducts references on first access. Its first use in
     * onCreate comes after populateList, so it gets the loaded list rather than the initial empty
     * one.
     */
    private val adapter by lazy { ProductAdapter(this, mProducts) }
    /**
     * The NAME search adds into this same list, while the other searches replace the reference
     * with a list returned by ProductBO.
     */
    private var mProducts: MutableList<Product> = ArrayList()
    private val permissions =
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private val tag = "ProductListActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfigurationBO().updateLanguageConfiguration(this)
        setContentView(R.layout.activity_generic_list_recycler_view)
        this.configActionBar()
        // This must run before setResultTextView and before the adapter is first touched, so the
        // count and the adapter both see the loaded products.
        this.populateList()
        this.setResultTextView()
        val genericRecyclerView = findViewById<RecyclerView>(R.id.genericRecyclerView)
        configRecyclerView(genericRecyclerView, adapter)
        adapter.setListener(this)
    }

    /**
     * Configure the Action Bar according to the source (Home or Favorites)
     */
    private fun configActionBar() {
        // Enable arrow back
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The favorites option was selected, change activity title
        if (intent.getBooleanExtra("FAVORITE_SOURCE", false)) {
            // A missing FAVORITE_SOURCE extra counts as false and falls to the product title.
            supportActionBar?.title = getString(R.string.activity_home_favorites)
        } else {
            supportActionBar?.title = getString(R.string.title_activity_product)
        }
    }

    /**
     * Obtains products based on intent extras and fills the products list with them.
     */
    private fun populateList() {
        // The cast requires the extra to be present and to be a ProductSearchType, or it throws.
        val productSearchType =
            intent.getSerializableExtra("criteriaOfProductSearch") as Constants.ProductSearchType
        val productBO = ProductBO()
        // Clearing matters for NAME, which appends, so a reload never keeps old entries.
        mProducts.clear()
        when (productSearchType) {
            Constants.ProductSearchType.NAME -> {
                Log.d(tag, "Search Criterion is NAME")
                // A NAME search yields exactly one product, looked up from the selectedProducts
                // extra.
                mProducts.add(productBO.getFromName(this, intent.getStringExtra("selectedProducts")))
            }
            Constants.ProductSearchType.CATEGORY -> {
                Log.d(tag, "Search Criterion is CATEGORY")
                mProducts = productBO.getFromCategory(this, intent.getStringExtra("selectedCategory"))
            }
            Constants.ProductSearchType.APPLICATION -> {
                Log.d(tag, "Search Criterion is APPLICATION")
                mProducts = productBO.getFromApplication(this, intent.getStringExtra("selectedApplication"))
            }
            Constants.ProductSearchType.FAVORITE -> {
                Log.d(tag, "Search Criterion is FAVORITE")
                mProducts = productBO.getAllFavorited(this)
            }
            else -> {}
        }
    }

    private fun requestPerm() {
        // The results arrive in onRequestPermissionsResult, which does nothing with them.
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMS)
    }

    override fun onPause() {
        super.onPause()
        val productBO = ProductBO()
        val manualList = ManualList()
        // Stops downloads for the products currently listed once the activity leaves the
        // foreground, passing a freshly constructed ManualList.
        productBO.stopDownloadProcess(this, mProducts, manualList)
    }

    /**
     * Flips the stored favorite state of the product. It then reloads the list, so under a
     * FAVORITE search an unfavorited product drops out and the count falls, for example from 3 to
     * 2.
     */
    override fun updateProductFavoriteStatus(product: Product?) {
        val favoriteBO = FavoriteBO()
        val isFavoriteOfProduct = favoriteBO.isFavoriteProduct(this, product?.product_key)
        if (isFavoriteOfProduct) {
            Log.d(tag, "Product is favorite, this will unfavorite it")
            favoriteBO.unfavoriteProduct(this, product?.product_key)
        } else {
            Log.d(tag, "Product is not favorite, this will favorite it")
            favoriteBO.favoriteProduct(this, product?.product_key)
        }
        populateList()
        // populateList may have replaced mProducts, so the new list has to be handed to the
        // adapter before it is notified.
        adapter.setProducts(mProducts)
        adapter.notifyDataSetChanged()
        setResultTextView()
    }

    private fun setResultTextView() {
        // The product count is passed as a string into the list_results format, so 5 products
        // insert "5".
        findViewById<TextView>(R.id.resultsTextView).text =
            getString(R.string.list_results, mProducts.size.toString())
    }


    /**
     * If the local manual file exists, it is shared as a content URI with a read grant. NO_HISTORY
     * keeps the viewer out of the back stack.
     */
    override fun openProductManual(product: Product?, manualList: ManualList?) {
        val internalFile = ProductBO.getManualInternalFile(this, product, manualList)
        if (internalFile != null && internalFile.exists()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            // This authority must match the app's declared FileProvider, or getUriForFile throws.
            val authority = "com.fenmevio.fgfinder.provider"
            val hostedFile = FileProvider.getUriForFile(this, authority, internalFile)
            intent.setDataAndType(hostedFile, "application/pdf")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                this@ProductListActivity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Log.e(tag, "READER NOT FOUND", e)
                CustomMessages.displayAlertWithTitleAndMessage(
                    this,
                    getString(R.string.product_open_manual_no_pdf_app_title),
                    getString(R.string.product_open_manual_no_pdf_app_message)
                )
            }
        } else {
            Log.e(tag, "FILE DOESN'T EXISTS")
            // The file is missing, so the manual status is reset to DOWNLOAD and the adapter is
            // refreshed to show it.
            ProductBO().updateManualWithStatus(this, product, Constants.ProductManualStatus.DOWNLOAD, manualList)
            CustomMessages.displayAlertWithTitleAndMessage(
                this,
                getString(R.string.product_open_manual_no_pdf_file_title),
                getString(R.string.product_open_manual_no_pdf_file_message)
            )
            adapter.notifyDataSetChanged()
        }
    }

    override fun downloadProductManual(product: Product?, manualList: ManualList?, version: String?) {
        val productBO = ProductBO()
        // The listener is set before the download starts so that its callbacks reach this
        // activity.
        productBO.setProductListener(this)
        productBO.downloadManual(this, product, manualList, version)
    }

    override fun sendEmail(product: Product?) {
        // The dialog collects a phone number. Only the positive button builds the email.
        val alertLayout = LayoutInflater.from(this).inflate(R.layout.dialog_phone, null)
        val phoneEditText = alertLayout.findViewById<EditText>(R.id.phoneNumber)
        val alert = AlertDialog.Builder(this)
        alert.setIcon(R.mipmap.ic_launcher)
        alert.setTitle(R.string.text_placeholder)
        alert.setView(alertLayout)
        alert.setPositiveButton(R.string.phone_dialog_send_email) { _: DialogInterface?, _: Int ->
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            val emailAddress = getString(R.string.product_email_address)
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            // The body has four lines: the message, the product name, the phone prompt and the
            // typed number. A null product prints "null", and trimIndent removes the shared
            // leading whitespace.
            val emailMessage = """
                        ${
                resources.getString(R.string.email_message)
            }
                        ${product?.name}
                        ${resources.getString(R.string.email_phone_message)}
                        ${phoneEditText.text}
                        """.trimIndent()
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailMessage)
            try {
                startActivity(
                    Intent.createChooser(
                        emailIntent,
                        resources.getString(R.string.send_email_message)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // A missing email app is only logged, and only when the exception has a message.
                val exceptionMessage = e.message
                if (exceptionMessage != null) {
                    Log.e(tag, exceptionMessage)
                }
            }
        }
        alert.setNegativeButton(R.string.cancel) { _: DialogInterface?, _: Int -> }
        alert.create().show()
    }

    override fun updateProductList() {
        // Only redraws; the list itself is not reloaded here.
        adapter.notifyDataSetChanged()
    }

    override fun onDownloadSuccessfully(product: Product?, manualList: ManualList?) {
        // A successful download opens the manual straight away; a null product does nothing.
        product?.let { openProductManual(it, manualList) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {}

    override fun checkPermission(permissionCallbackButton: ImageButton): Boolean {
        // Reports the permission as held without checking anything.
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow behaves like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
