/*
 * Carries one product record in fifteen private fields, all Strings except the Long id, each with
 * a plain getter and setter and no logic. The no-argument constructor leaves every field null, and
 * the full constructor assigns all fifteen in field order. Fields named with an underscore keep it
 * in their accessors, so callers use getProduct_id and getProduct_key.
 */
package vo;

/**
 * Entity mapped to table "PRODUCT" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.ProductDao).
 */
public class Product {

    private Long id;
    /**
     * id is a nullable Long and product_id a separate String; nothing in this class ties one to
     * the other.
     */
    private String product_id;
    private String product_key;
    private String name;
    private String description;
    private String dimension;
    private String image;
    private String language;
    private String line;
    private String line2;
    /**
     * manual and manuallist are distinct fields with distinct accessors; setting one leaves the
     * other as it was.
     */
    private String manual;
    private String sufix;
    /**
     * applications, categories and manuallist are single Strings; whatever list they hold is not
     * split or parsed in this class.
     */
    private String applications;
    private String categories;
    private String manuallist;

    public Product() {
    }

    /**
     * Fourteen String arguments follow id in field order, so the compiler cannot catch two of them
     * swapped. Keep every caller aligned with this order when a field is added.
     */
    public Product(Long id, String product_id, String product_key, String name, String description, String dimension, String image, String language, String line, String line2, String manual, String sufix, String applications, String categories, String manuallist) {
        this.id = id;
        this.product_id = product_id;
        this.product_key = product_key;
        this.name = name;
        this.description = description;
        this.dimension = dimension;
        this.image = image;
        this.language = language;
        this.line = line;
        this.line2 = line2;
        this.manual = manual;
        this.sufix = sufix;
        this.applications = applications;
        this.categories = categories;
        this.manuallist = manuallist;
    }

    /**
     * Returns null for a record built with the empty constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDimension() {
        return dimension;
    }

    public void setDimension(String dimension) {
        this.dimension = dimension;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getSufix() {
        return sufix;
    }

    public void setSufix(String sufix) {
        this.sufix = sufix;
    }

    public String getApplications() {
        return applications;
    }

    public void setApplications(String applications) {
        this.applications = applications;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getManuallist() {
        return manuallist;
    }

    public void setManuallist(String manuallist) {
        this.manuallist = manuallist;
    }

}
