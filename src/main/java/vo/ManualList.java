/*
 * Carries one manual entry in twelve private fields, each with a getter and setter, and has no
 * logic of its own. Gson matches JSON keys to field names, so renaming a field changes which key
 * it reads. The exception is productkey, whose key is fixed by the annotation. The no-argument
 * constructor leaves every field null, and the full constructor sets all twelve.
 */
package vo;

import com.google.gson.annotations.SerializedName;

/**
 * Entity mapped to table "MANUAL_LIST" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.ManualListDao).
 * Gson also fills it from the "manual_list" entries of product.json, by field name.
 */
public class ManualList {

    private Long id;
    private String manualID;
    /**
     * The JSON key product_key lands here. A key spelled productkey in the JSON would not, since
     * the annotation replaces the field name as the key.
     */
    @SerializedName("product_key") private String productkey;
    private String productId;
    private String language;
    private String name;
    private String file;
    private String link;
    /**
     * order and status are wrapper types, so an absent JSON key leaves them null, and unboxing
     * null into int or long throws a NullPointerException.
     */
    private Integer order;
    private String type;
    private Long status;
    private String internalPath;

    public ManualList() {
    }

    /**
     * Arguments follow field order. productkey and productId are adjacent Strings, so swapping
     * them at a call site compiles without complaint.
     */
    public ManualList(Long id, String manualID, String productkey, String productId, String language, String name, String file, String link, Integer order, String type, Long status, String internalPath) {
        this.id = id;
        this.manualID = manualID;
        this.productkey = productkey;
        this.productId = productId;
        this.language = language;
        this.name = name;
        this.file = file;
        this.link = link;
        this.order = order;
        this.type = type;
        this.status = status;
        this.internalPath = internalPath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getManualID() {
        return manualID;
    }

    public void setManualID(String manualID) {
        this.manualID = manualID;
    }

    public String getProductkey() {
        return productkey;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }

    public String getInternalPath() {
        return internalPath;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

}
