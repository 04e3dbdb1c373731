/*
 * Holds device registration details in public fields that start with non-null defaults, plus
 * latitude and longitude read from a Location.
 */
package vo;

import android.location.Location;

public class Registration {
    /**
     * Starts at -1 instead of 0.
     */
    public int deviceId = -1;
    public String token = "";
    public String deviceBrand = "";
    public String deviceLanguage = "";
    public String deviceModel = "";
    public String deviceName = "";
    public String deviceResolution = "";
    public String ipAddress = "";

    public boolean isTester = false;

    private Double lng = 0.0;
    private Double lat = 0.0;

    public void setLocation(Location location) {
        // A null location leaves the previous coordinates, which start at 0.0.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }
}
