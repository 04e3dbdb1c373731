/*
 * Holds one application record: an id that may be null, a name and a language, each behind a plain
 * getter and setter. The empty constructor leaves all three null, and the three-argument one fills
 * them in field order.
 */
package vo;

/**
 * Entity mapped to table "APPLICATION" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.ApplicationDao).
 */
public class Application {

    private Long id;
    private String name;
    private String language;

    public Application() {
    }

    public Application(Long id, String name, String language) {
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
