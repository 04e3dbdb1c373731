package vo;

/**
 * Entity mapped to table "LANGUAGE" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.LanguageDao).
 */
public class Language {

    private Long id;
    private String name;

    public Language() {
    }

    public Language(Long id, String name) {
        this.id = id;
        this.name = name;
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

}
