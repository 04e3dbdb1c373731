/*
 * Maps one reseller record from JSON: company, contact, location and trade fields are stored
 * exactly as the strings the server sends. Latitude and longitude are also kept as strings, but
 * their accessors convert to and from Double, parsing on every read and falling back to 0.0 when
 * the text is missing or not a number. The other accessors pass values through unchanged, so
 * absent keys read as null.
 */
package mechanism.to;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GsonReseller {

    @Expose
    @SerializedName("company") private String mCompany;
    @Expose
    @SerializedName("continent") private String mContinent;
    @Expose
    @SerializedName("country") private String mCountry;
    @Expose
    @SerializedName("state") private String mState;
    @Expose
    @SerializedName("state_acronym") private String mStateAcronym;
    @Expose
    @SerializedName("city") private String mCity;
    @Expose
    @SerializedName("address") private String mAddress;
    @Expose
    @SerializedName("refrigeration") private String mRefrigeration;
    @Expose
    @SerializedName("fone") private String mFone;
    @Expose
    @SerializedName("language") private String mLanguage;
    @Expose
    @SerializedName("email") private String mEmail;
    @Expose
    @SerializedName("trade") private String mTrade;
    /**
     * Coordinates stay as raw JSON text so a malformed value cannot fail the whole parse;
     * conversion is left to the getters below.
     */
    @Expose
    @SerializedName("latitude") private String mLatitude;
    @Expose
    @SerializedName("longitude") private String mLongitude;

    public String getTrade() {
        return mTrade;
    }

    public void setTrade(String trade) {
        mTrade = trade;
    }

    public String getCompany() {
        return mCompany;
    }

    public void setCompany(String company) {
        mCompany = company;
    }

    public String getFone() {
        return mFone;
    }

    public void setFone(String fone) {
        mFone = fone;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public String getRefrigeration() {
        return mRefrigeration;
    }

    public void setRefrigeration(String refrigeration) {
        mRefrigeration = refrigeration;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        mState = state;
    }

    public String getStateAcronym() {
        return mStateAcronym;
    }

    public void setStateAcronym(String stateAcronym) {
        mStateAcronym = stateAcronym;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getContinent() {
        return mContinent;
    }

    public void setContinent(String continent) {
        mContinent = continent;
    }

    /**
     * A null field or text such as "abc" gives 0.0, while "-23.5" gives -23.5; the fallback cannot
     * be told apart from a real coordinate of 0.
     */
    public Double getLatitude() {
        Double result = 0.0;

        if (mLatitude == null) {
            return result;
        }

        // NumberFormatException is caught and ignored, so the result keeps its 0.0 starting value.
        try {
            result = Double.parseDouble(mLatitude);
        } catch (NumberFormatException e) {
            // Do not do anything, keep 0.0 value
        }

        return result;
    }

    /**
     * Stores the Double's toString form, e.g. 12.5 becomes "12.5", which getLatitude parses back;
     * a null argument throws NullPointerException.
     */
    public void setLatitude(Double latitude) {
        mLatitude = latitude.toString();
    }

    /**
     * Same rule as getLatitude: null or unparsable text returns 0.0.
     */
    public Double getLongitude() {
        Double result = 0.0;

        if (mLongitude == null) {
            return result;
        }

        try {
            result = Double.parseDouble(mLongitude);
        } catch (NumberFormatException e) {
            // Do not do anything, keep 0.0 value
        }

        return result;
    }

    /**
     * Like setLatitude, this throws NullPointerException for a null argument.
     */
    public void setLongitude(Double longitude) {
        mLongitude = longitude.toString();
    }

}
