/*
 * Binds a list of Product records to product_item rows in a RecyclerView and forwards row taps to
 * a host-supplied ProductItemListener. The adapter holds the product list, the listener and the
 * last manual dialog. onBindViewHolder hands each product to ViewHolder.binds, which resets
 * visibility, fills text and images, and wires the manual, video, share and favorite buttons.
 * Manual and favorite data are read anew through ManualListBO and FavoriteBO on every bind.
 * setListener must be called before any button is tapped, because the click handlers read the
 * lateinit listener.
 */
package presentation.recyclerview.adapter

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import business.FavoriteBO
import business.ManualListBO

import com.fenmevio.fgfinder.R

import extensions.gone
import extensions.invisible
import extensions.show

import java.io.IOException

import mechanism.AssetsManager
import mechanism.Constants

import vo.ManualList
import vo.Product

class ProductAdapter(private val context: Context, private var products: List<Product> = ArrayList()) :
        RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Holds the manual chooser dialog most recently built by any row, so that row's item click
     * handler can dismiss it; all view holders share this one field.
     */
    private lateinit var alert: AlertDialog

    private val tag = "ProductAdapterActivity"

    /**
     * Callbacks the host implements; the adapter only forwards taps to them and does not send
     * mail, change favorites or download manuals itself.
     */
    interface ProductItemListener {
        fun sendEmail(product: Product?)
        fun checkPermission(permissionCallbackButton: ImageButton): Boolean
        fun updateProductFavoriteStatus(product: Product?)
        fun downloadProductManual(product: Product?, manualList: ManualList?, version: String?)
        fun openProductManual(product: Product?, manualList: ManualList?)
    }

    private lateinit var listener: ProductItemListener

    /**
     * A null argument is ignored, leaving any listener set earlier in place.
     */
    fun setListener(listener: ProductItemListener?) {
        if (listener != null) {
            this.listener = listener
        }
    }

    /**
     * Replaces the backing list without calling any notify method, so rows already on screen show
     * the old data until the caller notifies the adapter.
     */
    fun setProducts(products: List<Product>) {
        this.products = products
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.product_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        holder.binds(product)
    }

    /**
     * Inner so the row code can use the adapter's context, listener, alert and tag.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Order matters on recycled rows: setVisibilityViews first restores views that a previous
         * product may have hidden, and the later setters then hide or fill them for this product.
         */
        fun binds(product: Product) {

            setVisibilityViews(product)

            setLineTwo(product)

            setDescription(product)

            setDimension(product)

            setImage(product)

            setImageIconButtonFavorite(product)

            setClickManualButton(product)

            setClickShareButton(product)

            setClickFavoriteButton(product)

        }

        /**
         * Click listeners are replaced on every bind, so the captured product always matches the
         * row's current position.
         */
        private fun setClickFavoriteButton(product: Product) {
            itemView.findViewById<ImageButton>(R.id.favoriteButton).setOnClickListener {
                listener.updateProductFavoriteStatus(product)
            }
        }

        private fun setClickShareButton(product: Product) {
            itemView.findViewById<ImageButton>(R.id.shareButton).setOnClickListener {
                listener.sendEmail(product)
            }
        }

        /**
         * Sorts the product's manuals by type: type "1" names fill the chooser list, type "3"
         * enables the video button, and type "2" entries are skipped. When the lookup returns
         * null, the manual button only shows a toast.
         */
        private fun setClickManualButton(product: Product) {

            val manualListBO = ManualListBO()
            val manualList = manualListBO.getManual(context, product.product_id.toString(), product.language)
            val manualNames = ArrayList<String>()

            // The adapter wraps manualNames by reference, so the names added in the loop below are
            // the ones the dialog lists.
            val arrayAdapter = ArrayAdapter<String>(this@ProductAdapter.context, R.layout.list_single, manualNames)
            // Hidden first so a recycled row does not keep a previous product's video button; only
            // a type "3" entry shows it again.
            itemView.findViewById<ImageButton>(R.id.videoTrainingButton).visibility = View.GONE

            if (manualList != null) {

                for (i in 0 until manualList.size) {

                    if (manualList[i].type == "1") {
                        manualNames.add(manualList[i].name)
                    } else if (manualList[i].type == "3") {

                        // Because the button becomes visible on the first match, only the first
                        // type "3" entry gets the click listener; later ones are skipped.
                        if (itemView.findViewById<ImageButton>(R.id.videoTrainingButton).visibility != View.VISIBLE) {

                            itemView.findViewById<ImageButton>(R.id.videoTrainingButton).visibility = View.VISIBLE

                            itemView.findViewById<ImageButton>(R.id.videoTrainingButton).setOnClickListener {

                                // With a null link the tap does nothing.
                                if (manualList[i].link != null) {

                                    val browserIntent = Intent(Intent.ACTION_VIEW,
                                            Uri.parse(manualList[i].link))
                                    context.startActivity(browserIntent)

                                }

                            }

                        }

                    } else if (manualList[i].type == "2") {

                    }

                }

                itemView.findViewById<ImageButton>(R.id.manualButton).setOnClickListener {

                    // The tapped button is passed to the host; when checkPermission returns false,
                    // this tap shows no dialog.
                    val hasPermission = listener.checkPermission(it as ImageButton)

                    if (hasPermission) {

                        val alertDialogBuilder = AlertDialog.Builder(context)
                        alertDialogBuilder.setTitle(context.getString(
                                R.string.product_list_adapter_title_dialog))

                        // The -1 leaves no item preselected. which indexes manualNames, so tapping
                        // the second name gives which = 1.
                        alertDialogBuilder.setSingleChoiceItems(arrayAdapter, -1) { _, which ->

                            val newManualListBO = ManualListBO()

                            // The chosen entry is found by its name, as manualNames holds only type "1" entries.
                            // A missing status counts as the first manual state
                            when (Constants.ProductManualStatus.values()[(newManualListBO.getManualVersion(context,
                                    product.product_id, manualNames[which]).status ?: 0).toInt()]) {

                                // Hides the manual button behind the progress bar, looks up the
                                // manual version again and asks the host to download it, passing
                                // the chosen name as the version argument.
                                Constants.ProductManualStatus.DOWNLOAD -> {
                                    Toast.makeText(context, context.getString(R.string.Download_started), Toast.LENGTH_SHORT).show()
                                    itemView.findViewById<ImageButton>(R.id.manualButton).visibility = View.INVISIBLE
                                    itemView.findViewById<ProgressBar>(R.id.downloadProgressBar).visibility = View.VISIBLE

                                    val manualVersion =
                                            ManualListBO().getManualVersion(context, product.product_id, manualNames[which])
                                    listener.downloadProductManual(product, manualVersion, manualNames[which])
                                }
                                // A download is already running, so this only restores the
                                // progress state on this row and sends no new request.
                                Constants.ProductManualStatus.DOWNLOADING -> {
                                    itemView.findViewById<ImageButton>(R.id.manualButton).visibility = View.INVISIBLE
                                    itemView.findViewById<ProgressBar>(R.id.downloadProgressBar).visibility = View.VISIBLE
                                }

                                // Switches the manual icon to its pressed drawable and lets the
                                // host open the stored manual.
                                Constants.ProductManualStatus.DOWNLOADED -> {

                                    itemView.findViewById<ImageButton>(R.id.manualButton).setImageResource(R.drawable.ic_manual_pressed)
                                    val manualVersion =
                                            newManualListBO.getManualVersion(context, product.product_id, manualNames[which])
                                    listener.openProductManual(product, manualVersion)

                                }

                                else -> {
                                }

                            }

                            // The dialog closes after every choice, including statuses that fall
                            // into the empty else branch.
                            alert.dismiss()

                        }

                        // Overwritten each time a dialog is built, so the dismiss above acts on
                        // the most recently created dialog.
                        alert = alertDialogBuilder.create()
                        alert.show()

                    }
                }

            } else {
                // With no manual list, the button only explains that no manual is available.
                itemView.findViewById<ImageButton>(R.id.manualButton).setOnClickListener {
                    Toast.makeText(context, context.getString(R.string.product_list_adapter_msg),
                            Toast.LENGTH_SHORT).show()
                }

            }

        }

        /**
         * Resets the views that later setters may hide, then fills the name, suffix and line one
         * icon.
         */
        private fun setVisibilityViews(product: Product) {

            itemView.findViewById<TextView>(R.id.productSufixNameTextView).show()
            itemView.findViewById<ImageView>(R.id.lineOneImageView).show()
            itemView.findViewById<ImageView>(R.id.lineTwoImageView).show()

            // Only an exact product_key match shows the extra information layout; every other key
            // hides it.
            if (product.product_key == "VX-950 Plus") {
                itemView.findViewById<LinearLayout>(R.id.extraInformationVX950LinearLayout).show()
            } else {
                itemView.findViewById<LinearLayout>(R.id.extraInformationVX950LinearLayout).gone()
            }

            itemView.findViewById<ImageButton>(R.id.manualButton).show()
            itemView.findViewById<ProgressBar>(R.id.downloadProgressBar).invisible()

            itemView.findViewById<TextView>(R.id.productNameTextView).text = product.name

            if (product.sufix != null && !TextUtils.isEmpty(product.sufix)) {
                itemView.findViewById<TextView>(R.id.productSufixNameTextView).text = product.sufix
            } else {
                itemView.findViewById<TextView>(R.id.productSufixNameTextView).gone()
            }

            // The line one icon appears only when line is "0"; any other value, null or empty,
            // hides it.
            if (product.line != null && !TextUtils.isEmpty(product.line) && product.line == "0") {
                itemView.findViewById<ImageView>(R.id.lineOneImageView).setImageResource(R.drawable.img_i_white_normal)
            } else {
                itemView.findViewById<ImageView>(R.id.lineOneImageView).gone()
            }

        }

        /**
         * Looked up by product_key on each bind, so a favorite change appears once the row is
         * rebound.
         */
        private fun setImageIconButtonFavorite(product: Product) {

            val isFavorite = FavoriteBO().isFavoriteProduct(context, product.product_key)

            if (isFavorite) {
                itemView.findViewById<ImageButton>(R.id.favoriteButton).setImageResource(R.drawable.ic_favoritado_normal)
            } else {
                itemView.findViewById<ImageButton>(R.id.favoriteButton).setImageResource(R.drawable.ic_fav_normal)
            }

        }

        /**
         * Maps line2 values "1", "2" and "3" to their icons; any other value, null or empty, hides
         * the view.
         */
        private fun setLineTwo(product: Product) {

            if (product.line2 != null && !TextUtils.isEmpty(product.line2)) {
                when (product.line2) {
                    "1" ->
                        itemView.findViewById<ImageView>(R.id.lineTwoImageView).setImageResource(R.drawable.img_super_black_normal)
                    "2" ->
                        itemView.findViewById<ImageView>(R.id.lineTwoImageView).setImageResource(R.drawable.img_clock_black_normal)
                    "3" ->
                        itemView.findViewById<ImageView>(R.id.lineTwoImageView).setImageResource(R.drawable.img_plus_white_normal)
                    else -> itemView.findViewById<ImageView>(R.id.lineTwoImageView).gone()
                }

            } else {
                itemView.findViewById<ImageView>(R.id.lineTwoImageView).gone()
            }

        }

        /**
         * Loads the bitmap from the asset path "productImage/" plus the image name. A null bitmap
         * hides the view, while an IOException is only logged and leaves the image view unchanged.
         */
        private fun setImage(product: Product) {

            try {
                val imageUrl = "productImage/" + product.image
                Log.d(tag, "Product Image URL: $imageUrl")
                val bitmap = AssetsManager.getBitmapFromAsset(context, imageUrl)

                if (bitmap != null) {
                    itemView.findViewById<ImageView>(R.id.productImageView).setImageBitmap(bitmap)
                    itemView.findViewById<ImageView>(R.id.productImageView).show()
                } else {
                    itemView.findViewById<ImageView>(R.id.productImageView).gone()
                }
            } catch (ex: IOException) {
                // When the exception has no message, nothing is logged.
                ex.message?.let { message -> Log.e(tag, message) }
            }
        }

        private fun setDimension(product: Product) {

            itemView.findViewById<TextView>(R.id.productDimensionTextView).text = product.dimension

            // Reads the TextView's text after assigning it, so both a null and an empty dimension
            // hide the view.
            if (TextUtils.isEmpty(itemView.findViewById<TextView>(R.id.productDimensionTextView).text)) {
                itemView.findViewById<TextView>(R.id.productDimensionTextView).gone()
            } else {
                itemView.findViewById<TextView>(R.id.productDimensionTextView).show()
            }

        }

        private fun setDescription(product: Product) {
            val description = product.description
            itemView.findViewById<TextView>(R.id.productDescriptionTextView).text = description

            // A description that is only "." is treated like an empty one and hides the view.
            if (TextUtils.isEmpty(description) || "." == description) {
                itemView.findViewById<TextView>(R.id.productDescriptionTextView).gone()
            } else {
                itemView.findViewById<TextView>(R.id.productDescriptionTextView).show()
            }
        }
    }
}
