/*
 * Holds one category record with the same shape as Application: a nullable id, a name and a
 * language, read and set through plain accessors. The empty constructor leaves all three null, and
 * the full one takes them in id, name, language order.
 */
package vo;

/**
 * Entity mapped to table "CATEGORY" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.CategoryDao).
 */
public class Category {

    private Long id;
    private String name;
    private String language;

    public Category() {
    }

    public Category(Long id, String name, String language) {
        this.id = id;
        this.name = name;
        this.language = language;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
