/*
 * Holds a configuration document as parsed by Gson: two lists of language codes and two reset
 * flags, each mapped from the snake_case JSON key named in its @SerializedName and marked @Expose
 * so a Gson built to honour that annotation includes it. The getters and setters pass references
 * straight through with no checks, so any key missing from the JSON reads back as null.
 */
package mechanism.to;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GsonConfiguration {

    @Expose
    @SerializedName("supported_languages") private List<String> mSupportedLanguagesList;
    @Expose
    @SerializedName("create_database_for_languages") private List<String> mCreateDatabaseForList;
    @Expose
    @SerializedName("reset_downloaded_manuals") private Boolean mResetDownloadedManuals;
    @Expose
    @SerializedName("reset_favorites") private Boolean mResetFavorites;

    public List<String> getSupportedLanguagesList() {
        return mSupportedLanguagesList;
    }

    public void setSupportedLanguagesList(List<String> supportedLanguagesList) {
        mSupportedLanguagesList = supportedLanguagesList;
    }

    public List<String> getCreateDatabaseForList() {
        return mCreateDatabaseForList;
    }

    public void setCreateDatabaseForList(List<String> createDatabaseForList) {
        mCreateDatabaseForList = createDatabaseForList;
    }

    public Boolean getResetDownloadedManuals() {
        return mResetDownloadedManuals;
    }

    public void setResetDownloadedManuals(Boolean resetDownloadedManuals) {
        mResetDownloadedManuals = resetDownloadedManuals;
    }

    public Boolean getResetFavorites() {
        return mResetFavorites;
    }

    public void setResetFavorites(Boolean resetFavorites) {
        mResetFavorites = resetFavorites;
    }
}
