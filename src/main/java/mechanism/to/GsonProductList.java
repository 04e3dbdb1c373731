/*
 * Wraps the top-level "products" array of a response; the list stays null until Gson fills it.
 */
package mechanism.to;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GsonProductList {

    @Expose
    @SerializedName("products") private List<GsonProduct> mProductList = null;

    public List<GsonProduct> getProductList() {
        return mProductList;
    }
}
