package mechanism;

/**
 * Defines a set of constants that will be used in various locations within the application
 *
 */
public final class Constants {

	/**
	 * These match the two searches described for RESELLER_OPTION: by country or by city.
	 */
	public enum ResellerSearchType {BYCOUNTRY, BYCITY};
	/**
	 * Kinds of product listing: by name, by application, by category, or favorites.
	 */
	public enum ProductSearchType {NAME, APPLICATION, CATEGORY, FAVORITE};
	/**
	 * States of a product manual: available to download, already downloaded, or downloading.
	 */
	public enum ProductManualStatus {DOWNLOAD, DOWNLOADED, DOWNLOADING};

	/**
	 * Version number of the application
	 */
	public static final String APP_VERSION_CODE = "AppVersionCodeInt";
	
	/**
	 * Indicates whether the user has accepted to receive synchronizations in the first login or not
	 */
	public static final String SYNC_CONFIRMATION 	= "SyncConfirmationBool";

	/**
	 * System language
	 */
	public static final String SYSTEM_LANGUAGE = "SystemLanguage";

	/**
	 * Portuguese language code
	 */
	public static final String PORTUGUESE ="pt";

	/**
	 * Spanish language code
	 */
	public static final String SPANISH = "es";

	/**
	 * English language code
	 */
	public static final String ENGLISH = "en";

	/**
	 * Portuguese manual directory URL
	 */
	public static final String PORTUGUESE_MANUAL_URL = System.getProperty("fgfinder.manualUrl.pt", "https://www.vendor-br.example/public/uploads/files/products/");

	/**
	 * Spanish manual directory URL
	 */
	public static final String SPANISH_MANUAL_URL = System.getProperty("fgfinder.manualUrl.es", "https://www.vendor.example/es/public/uploads/files/products/");

	/**
	 * English manual directory URL
	 */
	public static final String ENGLISH_MANUAL_URL = System.getProperty("fgfinder.manualUrl.en", "https://www.vendor.example/public/uploads/files/products/");

	/**
	 * Name of the Brazilian content which in the file is "Brasil"
	 */
	public static final String BRASIL_NAME = "Brasil";

	/**
	 * The default language of the application.
	 */
	public static final String DEFAULT_LANGUAGE = ENGLISH;

	/**
	 * Has the user changed the language of the application
	 */
	public static final String LOCALE_HAS_CHANGED = "LocaleHasBeenChanged";

	/**
	 * The path of the file used to configure the list of languages available for the application
	 */
	public static final String CONFIGURATION_JSON_FILE_PATH = "FilesForProcessing/configuration.json";

	/**
	 * The path of the file used to configure the products of application
	 */
	public static final String PRODUCT_JSON_FILE_PATH = "FilesForProcessing/product.json";

	/**
	 * The path of the file used to configure the resellers of application
	 */
	public static final String RESELLER_JSON_FILE_PATH = "FilesForProcessing/reseller.json";

	/**
	 * The name of option carried on the Intent object which tells which reseller search will be executed - can be for city or for country
	 */
	public static final String RESELLER_OPTION = "reseller_option";

    /**
     * The name of the value carried on the Intent object which gives searched value - can be the name of the city or of the country
     */
    public static final String RESELLER_VALUE = "reseller_value";

    /**
	 * The name of the Intent key used to pass the information about the selected product, in multiple activities withing the application
	 */
	public static final String SELECTED_PRODUCT = "selectedProducts";

	/**
	 * The name of the Intent key used to pass the information about the selected application, in multiple activities withing the application
	 */
	public static final String SELECTED_APPLICATION = "selectedApplication";

	/**
	 * The name of the Intent key used to pass the information about the selected category, in multiple activities withing the application
	 */
	public static final String SELECTED_CATEGORY = "selectedCategory";

	/**
	 * The name of the Intent key used to pass the information about the selected favorites, in multiple activities withing the application
	 */
	public static final String SELECTED_FAVORITES = "selectedFavorites";

	/**
	 * The name of the Intent key used to pass the information about the selected country, in multiple activities withing the application
	 */
	public static final String SELECTED_COUNTRY = "countrySelectedInCountryListActivity";

	/**
	 * The name of the Intent key used to pass the information about the selected state, in multiple activities withing the application
	 */
	public static final String SELECTED_STATE = "stateSelectedInStateListActivity";

	/**
	 * The name of the Intent key used to pass the information about the selected city, in multiple activities withing the application.
	 */
	public static final String SELECTED_CITY = "citySelectedInCityListActivity";

	/**
	 * Name of the key used to pass a list of products.
	 */
	public static final String PRODUCT_LIST = "listOfProducts";

	/**
	 * Name of the key carrying the criteria of a product search
	 */
	public static final String SEARCH_PRODUCT_CRITERIA = "criteriaOfProductSearch";
	
	/**
	 * Name of the key carrying the criteria of a reseller search
	 */
	public static final String SEARCH_RESELLER_CRITERIA = "criteriaOfResellerSearch";

	/**
	 * Name of the manual download button image
	 */
    public static final String MANUAL_BUTTON_NAME = "ic_downloadmanual_pressed";

    /**
	 * Name of the favorited button image
	 */
    public static final String FAVORITED_BUTTON_NAME = "ic_favoritado_normal";

	/**
	 * The name of the folder where all the images are stored
	 */
	public static final String IMAGE_FOLDER_PATH = "productImage";

	/**
	 * The name of the folder where all the manuals are stored
	 */
	public static final String MANUALS_DIRECTORY = "Manuals";

	/**
	 * The keyword used for an Intent extra, identifing the source of favorites
	 */
	public static final String FAVORITE_SOURCE = "FAVORITE_SOURCE";

	/**
	 * The contact email, used for RatingSystem
	 */
	public static final String FENMEVIO_EMAIL_ADDRESS = "contact@vendor.example";

	/**Constant with the directory name for the storage of catalogs*/
	public static final String INTERNAL_CATALOG_DIRECTORY_NAME = "/catalogs/";
}
