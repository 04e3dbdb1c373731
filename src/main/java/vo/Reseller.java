/*
 * Carries one reseller record: twelve String fields, a Long id and two Double coordinates, each
 * with a plain getter and setter. The only logic is getCompleteAddress, which builds a one-line
 * address from four of the fields each time it is called. Its result therefore reflects the
 * current setter values and is never stored.
 */
package vo;

/**
 * Entity mapped to table "RESELLER" (greenDAO 2 entity form, read and written by
 * persistence.dao.model.ResellerDao).
 */
public class Reseller {

    private Long id;
    private String trade;
    private String company;
    private String phone;
    private String address;
    private String email;
    private String refrigeration;
    private String language;
    private String city;
    private String state;
    private String stateAcronymn;
    private String country;
    private String continent;
    /**
     * Coordinates are boxed Doubles, so a record without them holds null. Unboxing into double
     * before a null check throws a NullPointerException.
     */
    private Double latitude;
    private Double longitude;

    public Reseller() {
    }

    /**
     * Fifteen arguments in field order. The twelve Strings between id and latitude are easy to
     * misplace, and latitude comes before longitude.
     */
    public Reseller(Long id, String trade, String company, String phone, String address, String email, String refrigeration, String language, String city, String state, String stateAcronymn, String country, String continent, Double latitude, Double longitude) {
        this.id = id;
        this.trade = trade;
        this.company = company;
        this.phone = phone;
        this.address = address;
        this.email = email;
        this.refrigeration = refrigeration;
        this.language = language;
        this.city = city;
        this.state = state;
        this.stateAcronymn = stateAcronymn;
        this.country = country;
        this.continent = continent;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRefrigeration() {
        return refrigeration;
    }

    public void setRefrigeration(String refrigeration) {
        this.refrigeration = refrigeration;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateAcronymn() {
        return stateAcronymn;
    }

    public void setStateAcronymn(String stateAcronymn) {
        this.stateAcronymn = stateAcronymn;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getContinent() {
        return continent;
    }

    public void setContinent(String continent) {
        this.continent = continent;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * The address, city, state and country that are present, joined by ", ", as a map search
     * takes them.
     */
    public String getCompleteAddress() {
        // Parts are joined in the fixed order address, city, state, country. stateAcronymn,
        // continent and the other fields never enter the result.
        StringBuilder completeAddress = new StringBuilder();
        for (String part : new String[]{address, city, state, country}) {
            // Null, empty and blank-only parts are skipped, and kept parts are trimmed. For
            // example, address " A ", city "B", state null and country "  " give "A, B".
            if (part != null && !part.trim().isEmpty()) {
                // The separator goes in only once something is already written, so the result
                // never starts with a comma or holds two in a row.
                if (completeAddress.length() > 0) {
                    completeAddress.append(", ");
                }
                completeAddress.append(part.trim());
            }
        }
        // With every part missing or blank, the result is the empty string, not null.
        return completeAddress.toString();
    }

}
