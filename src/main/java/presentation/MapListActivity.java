/*
 * Requests coarse location permission, then loads the map asynchronously and connects a Google API
 * client for location. Whichever of onMapReady and onConnected runs second finds both the map and
 * a last known location, and calls addMarkers and then camInitMap. addMarkers puts a marker on the
 * map for each reseller with coordinates and fills mResellerList with those within 20 km of the
 * user. After the user moves the camera, onCameraIdle rebuilds the list from the resellers inside
 * the visible bounds. Tapping a row opens a dialog of dial, email and map actions for that
 * reseller, and the client is connected in onStart once permission is held and disconnected in
 * onStop.
 */
package presentation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import business.ConfigurationBO;
import business.ResellerBO;

import com.fenmevio.fgfinder.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import maps.gps.MapsActivity;

import mechanism.CustomMessages;

import persistence.SharedPreferencesManager;

import vo.Reseller;

/**
 * Shows user's nearby reseller on a map and lists them.
 */
public class MapListActivity extends AppCompatActivity implements OnMapReadyCallback,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, AdapterView.OnItemClickListener {
	/**
	 * Log tag for the option choices and the email chooser error below.
	 */
	public static final String TAG = "MapListActivity";

	/**
	 * Resellers behind the current list rows; onItemClick reads it by row position, so it has to
	 * be the list given to the adapter now set on mResellerGPSListView. addMarkers and
	 * updateListView each assign a new list rather than clearing this one.
	 */
	private ArrayList<Reseller> mResellerList = new ArrayList<>();

	/**
	 * Kept so callConnection can request the map only after permission is granted.
	 */
	private SupportMapFragment mapFragment;
	/**
	 * Null until onMapReady; onConnected skips drawing while it is null.
	 */
	private GoogleMap mMap;
	/**
	 * Null until a connection yields a last location or onLocationChanged runs; addMarkers and
	 * updateListView show the GPS alert instead of working while it is null.
	 */
	private Location mCurrentLocation;
	/**
	 * Replaced with a new client on every callConnection call.
	 */
	private GoogleApiClient mGoogleApiClient;
	private ListView mResellerGPSListView;

	private TextView txtMessage;

	/**
	 * Set when any camera move starts, whatever its reason, and cleared at the next idle, so the
	 * list is rebuilt once per move and not on every idle event.
	 */
	private boolean shouldRefreshResellerList = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView, so whatever it changes in this context is already in place
		// when the layout inflates.
		new ConfigurationBO().updateLanguageConfiguration(this);
		setContentView(R.layout.activity_map_list);

		ActionBar actionbar = getSupportActionBar();
		if (actionbar != null) {
			actionbar.setHomeButtonEnabled(true);
			actionbar.setTitle(getString(R.string.title_activity_reseller));
		}

		mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.container_map);

		View btnResellerList = findViewById(R.id.btnResellerList);
		btnResellerList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MapListActivity.this, CountryListActivity.class);
				startActivity(intent);
			}
		});

		// The message view also acts as a button that opens MapsActivity.
		findViewById(R.id.textViewMensagem).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(MapListActivity.this, MapsActivity.class);
				startActivity(intent);
			}
		});

		// Starts hidden; onConnected, addMarkers and updateListView show it with their own texts.
		txtMessage = (TextView) findViewById(R.id.textViewMensagem);
		txtMessage.setVisibility(View.GONE);

		mResellerGPSListView = (ListView) findViewById(R.id.reseller_list_gps);
		mResellerGPSListView.setOnItemClickListener(this);
		// Only asks for permission here; the connection itself starts from onStart when permission
		// is already held, or from onRequestPermissionsResult after a grant.
		checkPermission();
	}

	private void checkPermission() {
		if (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// On versions before M nothing is requested from here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				// When the stored flag reports never ask again, the system would show no prompt,
				// so the app's own dialog sends the user to settings instead.
				if (SharedPreferencesManager.neverAskAgainSelected(this, ACCESS_COARSE_LOCATION)) {
					displayNeverAskAgainDialog();
				} else {
					ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMS);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case REQUEST_PERMS: {
				// Only the first result, the coarse location entry of PERMISSIONS, decides the
				// outcome; an empty result array counts as a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callConnection();
				} else {
					// The denial goes to SharedPreferencesManager, whose neverAskAgainSelected is
					// what checkPermission consults on the next launch.
					SharedPreferencesManager.setShouldShowStatus(this, ACCESS_COARSE_LOCATION);
				}
			}
		}
	}

	private static final String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
	private static final String LOCATION_HARDWARE = "android.permission.LOCATION_HARDWARE";
	private static final int REQUEST_PERMS = 1;

	/**
	 * Both are requested together under REQUEST_PERMS, and only the coarse entry's result is read
	 * back.
	 */
	private static final String[] PERMISSIONS = {ACCESS_COARSE_LOCATION, LOCATION_HARDWARE};

	/**
	 * The dialog cannot be dismissed by tapping outside it; the positive button opens this app's
	 * page in system settings, where location can be granted by hand, and Cancel just closes it.
	 */
	private void displayNeverAskAgainDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setMessage(getString(R.string.activity_map_list_msg_never_aks_again));
		dialog.setCancelable(false);
		dialog.setPositiveButton(getString(R.string.activity_map_list_alow_manually),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
						Intent intent = new Intent();
						intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						// A package URI naming this app makes the settings screen open on its own
						// details entry.
						Uri uri = Uri.fromParts("package", getPackageName(), null);
						intent.setData(uri);
						startActivity(intent);
					}
				});
		dialog.setNegativeButton(getString(R.string.cancel), null);
		dialog.show();
	}

	/**
	 * Called from onStart and after a grant; the map request comes back through onMapReady and the
	 * connection through onConnected, in either order, and each call builds a fresh client.
	 */
	private synchronized void callConnection() {
		mapFragment.getMapAsync(this);
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(LocationServices.API)
				.build();
		mGoogleApiClient.connect();
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		// The my-location layer needs the location permission, and this callback is only reached
		// through callConnection, which runs once it is granted.
		mMap.setMyLocationEnabled(true);
		mMap.getUiSettings().setMyLocationButtonEnabled(false);
		mMap.getUiSettings().setZoomControlsEnabled(true);
		mMap.getUiSettings().setZoomGesturesEnabled(true);
		mMap.getUiSettings().setAllGesturesEnabled(true);
		// Registered only here, so camera-driven list refreshes begin once the map is ready.
		mMap.setOnCameraMoveStartedListener(this);
		mMap.setOnCameraIdleListener(this);
		// A client that connected before the map was ready left its location here.
		if (mCurrentLocation != null && mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			addMarkers();
			camInitMap(mMap);
		}
	}

	@Override
	public void onCameraMoveStarted(int reason) {
		shouldRefreshResellerList = true;
	}

	@Override
	public void onCameraIdle() {
		if (shouldRefreshResellerList) {
			shouldRefreshResellerList = false;
			// The visible bounds at rest become the filter, so after a pan the list shows what is
			// on screen rather than the 20 km circle that addMarkers uses.
			VisibleRegion currentVisibleRegion = mMap.getProjection().getVisibleRegion();
			updateListView(currentVisibleRegion.latLngBounds);
		}
	}

	/**
	 * Replaces mResellerList with the resellers whose coordinates fall inside bounds.
	 * Without a current location it shows the GPS alert instead.
	 */
	public void updateListView(LatLngBounds bounds) {
		ResellerBO resellerBO = new ResellerBO();
		List<Reseller> resellers = resellerBO.getAll(this);

		mResellerList = new ArrayList<Reseller>();
		if (mCurrentLocation != null) {
			// Resellers missing either coordinate are skipped; markers are untouched, only the
			// list changes.
			for (int i = 0; i < resellers.size(); i++) {
				Reseller reseller = resellers.get(i);
				LatLng resellerLatLng = null;
				if (reseller.getLatitude() != null && reseller.getLongitude() != null) {
					resellerLatLng = new LatLng(reseller.getLatitude(), reseller.getLongitude());
					if (bounds.contains(resellerLatLng)) {
						mResellerList.add(reseller);
					}
				}
			}

			// An empty region shows the region message and hides the list with GONE, where
			// addMarkers uses INVISIBLE.
			if (mResellerList.size() <= 0) {
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.setText(R.string.activity_map_list_region);
				mResellerGPSListView.setVisibility(View.GONE);
			} else if (mResellerList.size() > 0) {
				txtMessage.setVisibility(View.GONE);
				ResellerListAdapter adapter = new ResellerListAdapter(mResellerList, MapListActivity.this);
				mResellerGPSListView.setAdapter(adapter);
				mResellerGPSListView.setVisibility(View.VISIBLE);
			}
		} else {
			CustomMessages.displayAlertWithTitleAndMessage(this,
					getString(R.string.activity_map_list_msg_gps_titulo),
					getString(R.string.activity_map_list_msg_gps));
		}
	}


	/**
	 * Replaces the markers with one for every reseller with both coordinates, and
	 * mResellerList with those within 20 km of the current location.
	 */
	public void addMarkers() {
		ResellerBO resellerBO = new ResellerBO();
		List<Reseller> resellers = resellerBO.getAll(this);

		// Copy of the current coordinates used as the origin for each distanceTo call.
		Location mLocation = new Location("User");
		if (mCurrentLocation != null) {
			mLocation.setLatitude(mCurrentLocation.getLatitude());
			mLocation.setLongitude(mCurrentLocation.getLongitude());
			// A restart connects again, so what the last connection added goes first.
			mMap.clear();
			mResellerList = new ArrayList<>();

			for (int i = 0; i < resellers.size(); i++) {
				Reseller reseller = resellers.get(i);
				LatLng resellerLatLng = null;
				if (reseller.getLatitude() != null && reseller.getLongitude() != null) {
					resellerLatLng = getLatLng(reseller);
					// Every reseller with both coordinates gets a marker, including those beyond
					// 20 km; only the list is limited by distance.
					Marker marker = mMap.addMarker(new MarkerOptions().position(resellerLatLng));
					if (reseller.getCompany() != null) {
						String title = reseller.getCompany();
						marker.setTitle(title);
					}

					// The snippet needs all three fields; if any is null the marker keeps only its
					// title and the info window's snippet view stays empty.
					if (reseller.getAddress() != null && reseller.getPhone() != null && reseller.getEmail() != null) {
						StringBuilder snippet = new StringBuilder();
						snippet.append(reseller.getAddress()).append("\n").append(reseller.getPhone()).append("\n").append(reseller.getEmail());
						marker.setSnippet(snippet.toString());
					}
					// distanceTo gives meters; for example a reseller 0.1 degrees of latitude
					// north of the user is about 11 km away and joins the list, while one 0.2
					// degrees north, about 22 km, appears only as a marker.
					float distanceInMeters = mLocation.distanceTo(getLocation(reseller));
					if (distanceInMeters <= 20000) {
						mResellerList.add(reseller);
					}
				}
			}

			if (mResellerList.size() <= 0) {
				txtMessage.setVisibility(View.VISIBLE);
				txtMessage.setText(R.string.activity_map_list_msg);
				mResellerGPSListView.setVisibility(View.INVISIBLE);
			} else if (mResellerList.size() > 0) {
				txtMessage.setVisibility(View.GONE);
				ResellerListAdapter adapter = new ResellerListAdapter(mResellerList, MapListActivity.this);
				mResellerGPSListView.setAdapter(adapter);
				mResellerGPSListView.setVisibility(View.VISIBLE);
			}

			// Set again on every call; returning null from getInfoWindow keeps the default window
			// frame, and getInfoContents supplies a bold centered title over a gray snippet whose
			// line breaks show address, phone and email on separate lines.
			mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
				@Override
				public View getInfoWindow(Marker marker) {
					return null;
				}

				@Override
				public View getInfoContents(Marker marker) {
					LinearLayout info = new LinearLayout(getBaseContext());
					info.setOrientation(LinearLayout.VERTICAL);

					TextView title = new TextView(getBaseContext());
					title.setTextColor(Color.BLACK);
					title.setGravity(Gravity.CENTER);
					title.setPadding(5, 5, 5, 1);
					title.setTypeface(null, Typeface.BOLD);
					title.setText(marker.getTitle());

					TextView snippet = new TextView(getBaseContext());
					snippet.setTextColor(Color.GRAY);
					snippet.setPadding(5, 5, 5, 5);
					snippet.setText(marker.getSnippet());

					info.addView(title);
					info.addView(snippet);

					return info;
				}
			});
		} else {
			CustomMessages.displayAlertWithTitleAndMessage(this,
					getString(R.string.activity_map_list_msg_gps_titulo),
					getString(R.string.activity_map_list_msg_gps));
		}
	}

	/**
	 * Callers must check both coordinates for null first, since they are unboxed into doubles
	 * here.
	 */
	private LatLng getLatLng(Reseller reseller) {
		return new LatLng(reseller.getLatitude(), reseller.getLongitude());
	}

	/**
	 * Same precondition as getLatLng; the result serves only as the target of distanceTo.
	 */
	private Location getLocation(Reseller reseller) {
		Location pointLocation = new Location("point B");
		pointLocation.setLatitude(reseller.getLatitude());
		pointLocation.setLongitude(reseller.getLongitude());
		return pointLocation;
	}

	/**
	 * Fits the camera to a box 0.18 degrees on each side of the user with 10 pixels of padding;
	 * for example latitude 40.00 and longitude 8.00 give corners 39.82, 7.82 and 40.18, 8.18,
	 * which keeps the user at the center.
	 */
	private void camInitMap(GoogleMap googleMap) {
		if (mCurrentLocation == null) {
			return;
		}

		double latD = mCurrentLocation.getLatitude();
		double lngD = mCurrentLocation.getLongitude();

		LatLng myLocation = new LatLng(latD, lngD);
		LatLng southWest = new LatLng(latD - 0.18, lngD - 0.18);
		LatLng northEast = new LatLng(latD + 0.18, lngD + 0.18);

		LatLngBounds latLngbounds = LatLngBounds.builder().include(myLocation).include(southWest)
				.include(northEast).build();

		googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngbounds, 10));
	}

	/**
	 * Rows map to mResellerList by position; each non-empty contact field adds one option, in the
	 * order phone, email, address, and the address option carries getCompleteAddress rather than
	 * getAddress. No dialog appears when all three are empty.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
		final List<String> optionsText = new ArrayList<String>();
		final List<String> optionsAvailible = new ArrayList<String>();
		final List<HashMap<String, String>> map = new ArrayList<>();
		Reseller reseller = mResellerList.get(position);
		if (reseller.getPhone() != null && !TextUtils.isEmpty(reseller.getPhone())) {
			HashMap<String, String> phoneOption = new HashMap<>();
			phoneOption.put("reseller_option", getString(R.string.phone_option));
			phoneOption.put("reseller_value", reseller.getPhone());
			map.add(phoneOption);

		}

		if (reseller.getEmail() != null && !TextUtils.isEmpty(reseller.getEmail())) {
			HashMap<String, String> emailOption = new HashMap<>();
			emailOption.put("reseller_option", getString(R.string.email_option));
			emailOption.put("reseller_value", reseller.getEmail());
			map.add(emailOption);
		}

		if (reseller.getAddress() != null && !TextUtils.isEmpty(reseller.getAddress())) {
			HashMap<String, String> addressOption = new HashMap<>();
			addressOption.put("reseller_option", getString(R.string.address_option));
			addressOption.put("reseller_value", reseller.getCompleteAddress());
			map.add(addressOption);
		}

		if (map.size() > 0) {
			for (HashMap<String, String> element : map) {
				optionsText.add(element.get("reseller_option"));
				optionsAvailible.add(element.get("reseller_value"));
			}

			// The tapped index selects from two parallel lists filled in the same loop, so a label
			// and its value always share an index.
			final CharSequence[] options = optionsText.toArray(new CharSequence[optionsText.size()]);
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
			builder.setTitle(R.string.choose_option)
					.setItems(options, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The action is chosen by comparing the label text rather than the
							// index, because which options exist, and so their positions, varies
							// per reseller.
							if (optionsText.get(which).equals(getString(R.string.address_option))) {
								Log.d(TAG, "The Address: " + optionsAvailible.get(which) + " option was selected");
								openMapUsingAddress(optionsAvailible.get(which));
							} else if (optionsText.get(which).equals(getString(R.string.email_option))) {
								Log.d(TAG, "The Email: " + optionsAvailible.get(which) + " option was selected");
								sendEmailToReseller(optionsAvailible.get(which));
							} else if (optionsText.get(which).equals(getString(R.string.phone_option))) {
								Log.d(TAG, "The Phone: " + optionsAvailible.get(which) + " option was selected");
								callPhoneNumber(optionsAvailible.get(which));
							}
						}
					});
			builder.show();
		}
	}

	private void callPhoneNumber(String phone) {
		phone = phone.trim();
		// ACTION_DIAL opens the dialer with the number filled in and places no call itself.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phone));
		startActivity(intent);
	}

	private void openMapUsingAddress(String address) {
		// A geo URI at 0,0 with a q parameter asks a maps app to search for the encoded address
		// instead of showing a coordinate.
		String uri = "geo:0,0?q=" + Uri.encode(address);
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(uri));
		startActivity(intent);
	}

	private void sendEmailToReseller(String email) {
		Intent emailSender = new Intent(Intent.ACTION_SEND);
		// The rfc822 type narrows the chooser to apps that handle email; only the recipient is
		// filled in.
		emailSender.setType("message/rfc822");
		emailSender.putExtra(Intent.EXTRA_EMAIL, new String[]{email});

		try {
			startActivity(Intent.createChooser(emailSender, getResources()
					.getString(R.string.send_email_message)));
		} catch (ActivityNotFoundException ex) {
			// With no app to handle the intent, the failure is only logged.
			Log.e(TAG, ex.getMessage());
		}
	}

	/**
	 * Function for GooglePLayServices
	 */
	@Override
	public void onConnected(Bundle bundle) {
		boolean gps_enabled = false;
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		try {
			// Only the GPS provider is checked; an exception from the lookup leaves gps_enabled
			// false and takes the GPS-off path.
			gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		} catch (Exception ignored) {
		}
		if (!gps_enabled) {
			txtMessage.setVisibility(View.VISIBLE);
			txtMessage.setText(R.string.activity_map_list_msg_gps_off);
			CustomMessages.displayAlertWithTitleAndMessage(this,
					getString(R.string.activity_map_list_msg_gps_titulo),
					getString(R.string.activity_map_list_msg_gps));
		} else {
			txtMessage.setVisibility(View.GONE);
			// getLastLocation may return null when no fix is known yet; then nothing is drawn and
			// the list and markers stay as they were.
			Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
			if (location != null) {
				mCurrentLocation = location;
				// Markers and the list come first, then the camera moves to the user's area. Before
				// onMapReady there is no map yet; onMapReady does this then.
				if (mMap != null) {
					mMap.setMyLocationEnabled(true);
					addMarkers();
					camInitMap(mMap);
				}
			}
		}
	}

	@Override
	public void onConnectionSuspended(int i) { }

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) { }

	@Override
	protected void onStart() {
		// Runs before super.onStart; on a first launch without permission nothing happens here and
		// the grant callback connects instead.
		if (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			callConnection();
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Null when no connection was ever started because permission was missing.
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	protected void stopLocationUpdates() {
		LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only stores the location for the next addMarkers or updateListView call; nothing is
		// redrawn here.
		mCurrentLocation = location;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Without coarse location the settings dialog appears, whatever was answered before; with
		// it, MapsActivity opens.
		if (item.getItemId() == R.id.activate_gps) {
			if (ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				displayNeverAskAgainDialog();
			} else {
				Intent intent = new Intent(this, MapsActivity.class);
				startActivity(intent);
			}
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
