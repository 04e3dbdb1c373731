package vo;

/**
 * Entity mapped to table "FAVORITE" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.FavoriteDao).
 */
public class Favorite {

    private Long id;
    private String productkey;

    public Favorite() {
    }

    public Favorite(Long id, String productkey) {
        this.id = id;
        this.productkey = productkey;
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

}
