/*
 * Maps one product record from JSON, reading the product's text fields, a numeric id, two string
 * lists and a nested list of ManualList entries. Gson fills the fields by reflection, using each
 * @SerializedName as the exact JSON key, and the accessors only read or replace those fields. No
 * field has a default, so every key absent from the response stays null, including the lists,
 * which are then null rather than empty.
 */
package mechanism.to;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import vo.ManualList;

public class GsonProduct {

    /**
     * Long wrapper, so a product without "id" gives null instead of 0.
     */
    @Expose
    @SerializedName("id") private Long mId;
    @Expose
    @SerializedName("name") private String mName;
    @Expose
    @SerializedName("description") private String mDescription;
    @Expose
    @SerializedName("dimension") private String mDimension;
    @Expose
    @SerializedName("applications") private String mApplications;
    @Expose
    @SerializedName("manual") private String mManual;
    @Expose
    @SerializedName("picture") private String mPicture;
    /**
     * Purposes and categories arrive as JSON arrays of strings; a missing or null array leaves
     * these lists null.
     */
    @Expose
    @SerializedName("purposes") private List<String> mPurposeList;
    @Expose
    @SerializedName("categories") private List<String> mCategoryList;
    @Expose
    @SerializedName("line") private String mLine;
    @Expose
    @SerializedName("line_2") private String mLine2;
    /**
     * The serialized name must match the server's key character for character, as spelled here, or
     * Gson leaves the field null without any error.
     */
    @Expose
    @SerializedName("sufix") private String mSufix;
    @Expose
    @SerializedName("language") private String mLanguage;
    @Expose
    @SerializedName("product_key") private String mProductKey;
    /**
     * Gson builds each element of the "manual_list" array into a ManualList, so that type's own
     * fields decide which nested keys are read.
     */
    @Expose
    @SerializedName("manual_list") private List<ManualList> mManualList;

    public Long getId() {
        return mId;
    }

    public void setId(Long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getDimension() {
        return mDimension;
    }

    public void setDimension(String dimension) {
        mDimension = dimension;
    }

    public String getApplications() {
        return mApplications;
    }

    public void setApplications(String applications) {
        mApplications = applications;
    }

    public String getManual() {
        return mManual;
    }

    public void setManual(String manual) {
        mManual = manual;
    }

    public String getPicture() {
        return mPicture;
    }

    public void setPicture(String picture) {
        mPicture = picture;
    }

    public List<String> getPurposeList() {
        return mPurposeList;
    }

    public void setPurposeList(List<String> purposeList) {
        mPurposeList = purposeList;
    }

    public List<String> getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(List<String> categoryList) {
        mCategoryList = categoryList;
    }

    public String getLine() {
        return mLine;
    }

    public void setLine(String line) {
        mLine = line;
    }

    public String getLine2() {
        return mLine2;
    }

    public void setLine2(String line2) {
        mLine2 = line2;
    }

    public String getSufix() {
        return mSufix;
    }

    public void setSufix(String sufix) {
        mSufix = sufix;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public void setLanguage(String language) {
        mLanguage = language;
    }

    public String getProductKey() {
        return mProductKey;
    }

    public void setProductKey(String productKey) {
        mProductKey = productKey;
    }

    /**
     * Returns the stored list itself, so changes made through it change this product.
     */
    public List<ManualList> getManualList() {
        return mManualList;
    }

    public void setManualList(List<ManualList> manualList) {
        mManualList = manualList;
    }

}
