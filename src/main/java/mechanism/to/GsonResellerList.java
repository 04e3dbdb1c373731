/*
 * Wraps the top-level "resellers" array of a response; the list is null until Gson or setResellers
 * fills it.
 */
package mechanism.to;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GsonResellerList {

    @Expose
    @SerializedName("resellers") private List<GsonReseller> mResellers = null;

    public List<GsonReseller> getResellers() {
        return mResellers;
    }

    public void setResellers(List<GsonReseller> resellers) {
        mResellers = resellers;
    }
}
