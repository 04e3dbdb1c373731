/*
 * A plain value object for a manual record: its id, product key, language, internal path and
 * status, with three constructors (empty, id only, and all fields).
 */
package vo;

public class Manual {

    /**
     * The boxed Long and Integer types let an unset id or status stay null rather than 0.
     */
    private Long id;
    private String productkey;
    private String language;
    private String internalPath;
    private Integer status;

    public Manual() {
    }

    /**
     * Sets only the id and leaves every other field null.
     */
    public Manual(Long id) {
        this.id = id;
    }

    public Manual(Long id, String productkey, String language, String internalPath, Integer status) {
        this.id = id;
        this.productkey = productkey;
        this.language = language;
        this.internalPath = internalPath;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductkey() {
        return productkey;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getInternalPath() {
        return internalPath;
    }

    public void setInternalPath(String internalPath) {
        this.internalPath = internalPath;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
