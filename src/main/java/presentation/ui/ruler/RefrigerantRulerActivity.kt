/*
 * Shows a refrigerant ruler that links a fluid's saturation temperature and pressure: the ruler's
 * scroll offset is the current position, and the view model turns that position into the pressure
 * and temperature shown in two edit fields. Five settings (fluid, temperature unit, temperature
 * point, pressure unit, pressure type) are stored as integer preferences and chosen through one
 * shared bottom-sheet NumberPicker. Cancelling that sheet calls updateRuler, the view model
 * regenerates range data, and its rulerMarkers LiveData redraws the RulerView and refreshes both
 * fields. Typing in a field goes the other way: the ruler scrolls to the matching index and the
 * other field is refreshed.
 */
package presentation.ui.ruler

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.fenmevio.fgfinder.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import constants.Constants.Companion.INIT_FLUID_POSITION
import extensions.convertPressure
import extensions.convertTemperature
import extensions.convertToManometric
import extensions.getPressureAbbrev
import extensions.getRulerValuePref
import extensions.getTemperatureAbbrev
import extensions.saveRulerValuePref
import java.math.BigDecimal
import java.math.RoundingMode
import model.Fluid
import model.Pressure
import model.Temperature
import util.RulerView

/**
 * Receives parsed values from the two RulerTextWatchers through onPressureTyped and
 * onTemperatureTyped.
 */
class RefrigerantRulerActivity : AppCompatActivity(), RulerTextWatcher.RulerTextWatcherResultListener {

    /**
     * One sheet serves all five selector rows; its inflated view holds the picker, title and OK
     * label, which are reconfigured on each opening.
     */
    private lateinit var dialog: BottomSheetDialog
    private lateinit var view: View
    private lateinit var picker: NumberPicker
    private lateinit var tvOk: TextView
    private lateinit var tvTitle: TextView
    private lateinit var temperatureList: Array<String>
    private lateinit var pressureList: Array<String>
    private lateinit var pressureTypeList: Array<String>
    private lateinit var refTypeList: Array<String>
    private lateinit var temperaturePointList: Array<String>
    private var rulerValue = BigDecimal.ZERO
    /**
     * Both flags are derived from preferences by setIsDewPointAndAbsolut and passed to
     * generateRangeData; isAbsolute also decides the critical-pressure conversion.
     */
    private var isDewPoint = false
    private var isAbsolute = false
    /**
     * True only while a typed value scrolls the ruler, so the scroll listener does not treat that
     * scroll as a user move.
     */
    private var isAutoScrolling = false

    /**
     * Each watcher's ignoreChanges is raised while its field is filled from the ruler, so
     * programmatic text is not reported back as typed.
     */
    private val temperatureTextWatcher = RulerTextWatcher(RulerTextWatcher.WatchedTextType.TEMPERATURE, this)
    private val pressureTextWatcher = RulerTextWatcher(RulerTextWatcher.WatchedTextType.PRESSURE, this)

    private lateinit var viewModel: RefrigerantRulerViewModel

    /**
     * setInitValues must run before setUpRuler: updateRuler reads the fluid name from txtRefType
     * and the dew and absolute flags, which setInitValues fills in.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refrigerant_ruler)
        this.configActionBar()
        this.initViewModel()
        this.setUpObservables()
        this.init()
        this.setInitValues()
        this.setUpRuler()
    }

    private fun initViewModel() {
        val repository = RefrigerantRulerRepository(this)
        // ViewModelProvider scoped to this activity returns the same view model after a
        // configuration change, so the repository here is only used on first creation.
        viewModel = ViewModelProvider(this,
                RefrigerantRulerViewModel.RefrigerantRulerModelFactory(repository)).get(RefrigerantRulerViewModel::class.java)
    }

    private fun init() {
        // Inflated with no parent because the bottom sheet becomes its container in configDialog.
        this.view = layoutInflater.inflate(R.layout.bottom_sheet_dialog_picker, null)
        this.picker = view.findViewById(R.id.numberpicker_main_picker)
        this.tvOk = view.findViewById(R.id.textView_ok)
        this.tvTitle = view.findViewById(R.id.textView_title)
        this.configDialog()

        // cancel() rather than dismiss() is used so the dialog's cancel listener runs and rebuilds
        // the ruler with the newly chosen settings.
        tvOk.setOnClickListener{
            dialog.cancel()
        }

        // Every row passes its own id, which the getXBy helpers map to its title, list, preference
        // key and label.
        findViewById<LinearLayout>(R.id.llPressure).setOnClickListener {
            showDialogPicker(it.id)
        }
        findViewById<LinearLayout>(R.id.llTemperature).setOnClickListener {
            showDialogPicker(it.id)
        }
        findViewById<LinearLayout>(R.id.llRefriType).setOnClickListener {
            showDialogPicker(it.id)
        }
        findViewById<LinearLayout>(R.id.llTemperaturePoint).setOnClickListener {
            showDialogPicker(it.id)
        }
        findViewById<LinearLayout>(R.id.llPressureType).setOnClickListener {
            showDialogPicker(it.id)
        }

        val rulerViewContainer = findViewById<ScrollView>(R.id.rulerViewContainer)
        rulerViewContainer.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        //This code adds an equal space at top and bottom of the ruler which is half of ScrollView's height
                        // so that as user scrolls, middle items of the list can be accessed easily.

                        val rulerContainer = findViewById<ScrollView>(R.id.rulerViewContainer)
                        // For example, a 900 px tall ScrollView gives 450 px spacers above and
                        // below the ruler.
                        val height = rulerContainer.height / 2
                        var params = findViewById<View>(R.id.topRulerSpacing).layoutParams;
                        // Setting the params asks for another layout, so they are set only when the
                        // height changed; otherwise each layout would start the next and none settle.
                        if (params.height == height) return
                        params.height = height;
                        findViewById<View>(R.id.topRulerSpacing).setLayoutParams(params);
                        params = findViewById<View>(R.id.bottomRulerSpacing).layoutParams;
                        params.height = height;
                        findViewById<View>(R.id.bottomRulerSpacing).setLayoutParams(params);
                    }
                })
    }

    private fun setUpObservables() {
        // When new markers arrive the progress bar is hidden and the RulerView gets the pair
        // together with the view model's range data.
        viewModel.rulerMarkers.observe(this,
                Observer { pair ->
                    setRulerLoading(false)
                    //Update ruler view and fields according to new data
                    findViewById<RulerView>(R.id.rulerView).updateRuler(
                            pair.first,
                            pair.second,
                            viewModel.rulerRangeData)
                    // The same scroll position now maps to values of the new range, so both fields
                    // are recomputed.
                    updateRulerFieldValuesForCurrentPosition()
                })
    }

    private fun setInitValues() {
        this.refTypeList = resources.getStringArray(R.array.rulerFluids)
        this.temperatureList = resources.getStringArray(R.array.temperatures)
        this.temperaturePointList = resources.getStringArray(R.array.temperaturePoints)
        this.pressureList = resources.getStringArray(R.array.pressures)
        this.pressureTypeList = resources.getStringArray(R.array.pressureTypes)
        // A stored fluid index of 0 is treated as unset and shows the INIT_FLUID_POSITION entry;
        // configPicker applies the same rule so the picker agrees with this label.
        if(getRulerValuePref(this, "FLUID") == 0)
                findViewById<TextView>(R.id.txtRefType).text = this.refTypeList[INIT_FLUID_POSITION]
        else
            findViewById<TextView>(R.id.txtRefType).text = this.refTypeList[getRulerValuePref(this, "FLUID")]
        // The other four preferences index their string arrays directly with the stored value.
        findViewById<TextView>(R.id.txtTempPoint).text = this.temperaturePointList[getRulerValuePref(this, "TEMP_POINT")]
        findViewById<TextView>(R.id.txtTemperature).text = this.temperatureList[getRulerValuePref(this, "TEMP")]
        findViewById<TextView>(R.id.txtPressure).text = this.pressureList[getRulerValuePref(this, "PRESS")]
        findViewById<TextView>(R.id.txPresType).text = this.pressureTypeList[getRulerValuePref(this, "PRESS_TYPE")]

        // Must run before getPressureTypeAbbrev below, which reads isAbsolute.
        setIsDewPointAndAbsolut()

        //Set fields text values
        val temperatureAbbrev =
                getTemperatureAbbrev(getTemperatureId(getRulerValuePref(this, "TEMP")))
        // Both the ruler header and the field suffix show the same unit, so each abbreviation is
        // written to two views.
        val pressureAbbrev = getPressureAbbrev(getPressureId(getRulerValuePref(this, "PRESS")))
        val pressureTypeAbbrev = getPressureTypeAbbrev()
        findViewById<TextView>(R.id.txtRulerTemperature).text = temperatureAbbrev
        findViewById<TextView>(R.id.txtTemperatureAbrevv).text = temperatureAbbrev
        findViewById<TextView>(R.id.txtRulerPressureAbrevv).text = pressureAbbrev
        findViewById<TextView>(R.id.txtPressureAbrevv).text = pressureAbbrev
        findViewById<TextView>(R.id.txtRulerPressureTypeAbrevv).text = pressureTypeAbbrev
        findViewById<TextView>(R.id.txtPressureTypeAbrevv).text = pressureTypeAbbrev
    }

    /**
     * Data is requested first; the listeners are attached after, so the initial field values come
     * from the observer.
     */
    private fun setUpRuler() {
        updateRuler()
        findViewById<ScrollView>(R.id.rulerViewContainer)
                .setOnScrollChangeListener(object : View.OnScrollChangeListener {
                    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                        //Only scrolls not started by typed values move the current ruler position
                        if (!isAutoScrolling) {
                            // The raw vertical scroll offset is the ruler position the view model
                            // converts to pressure and temperature.
                            viewModel.currentRulerPosition = scrollY
                            updateRulerFieldValuesForCurrentPosition()
                        }
                    }

                })
        findViewById<EditText>(R.id.etPressure).addTextChangedListener(this.pressureTextWatcher)
        findViewById<EditText>(R.id.etTemperature).addTextChangedListener(this.temperatureTextWatcher)
    }

    private fun updatePressureFieldValueForCurrentPosition() {
        val currentRulerPressure = viewModel.pressureForCurrentPosition()
        // Without this guard setText would fire the watcher, which would scroll the ruler again
        // and rewrite the temperature field.
        pressureTextWatcher.ignoreChanges = true
        findViewById<EditText>(R.id.etPressure).setText(viewModel.formattedDecimalForValue(currentRulerPressure))
        pressureTextWatcher.ignoreChanges = false
        // Checked against the ruler value, since that value was just written into the field.
        checkCriticalPressure(currentRulerPressure)
    }

    private fun updateTemperatureFieldValueForCurrentPosition() {
        val currentRulerTemperature = viewModel.temperatureForCurrentPosition()
        temperatureTextWatcher.ignoreChanges = true
        findViewById<EditText>(R.id.etTemperature).setText(viewModel.formattedDecimalForValue(currentRulerTemperature))
        temperatureTextWatcher.ignoreChanges = false
        checkCriticalTemperature(currentRulerTemperature)
    }

    private fun updateRulerFieldValuesForCurrentPosition() {
        updatePressureFieldValueForCurrentPosition()
        updateTemperatureFieldValueForCurrentPosition()
    }

    override fun onPressureTyped(pressure: Double) {
        // The typed pressure becomes a ruler index, then the scroll offset for that index.
        val index = viewModel.indexForPressure(pressure)
        val newPosition: Int = viewModel.scrollPositionForIndex(index)
        // View.scrollTo calls the scroll listener synchronously, so the flag is seen inside it;
        // without it the listener would overwrite the typed text with the ruler's formatted value.
        isAutoScrolling = true
        findViewById<ScrollView>(R.id.rulerViewContainer).scrollTo(0, newPosition)
        isAutoScrolling = false

        // The position is set here because the scroll listener skipped it. Only the temperature
        // field is refreshed, so the typed pressure stays as entered and is checked as typed.
        viewModel.currentRulerPosition = newPosition
        updateTemperatureFieldValueForCurrentPosition()
        checkCriticalPressure(pressure)
    }

    override fun onTemperatureTyped(temperature: Double) {
        // Mirrors onPressureTyped: the ruler moves to the typed temperature and only the pressure
        // field is rewritten.
        val index = viewModel.indexForTemperature(temperature)
        val newPosition: Int = viewModel.scrollPositionForIndex(index)
        isAutoScrolling = true
        findViewById<ScrollView>(R.id.rulerViewContainer).scrollTo(0, newPosition)
        isAutoScrolling = false

        // Set here because the scroll listener skipped it while isAutoScrolling was true.
        viewModel.currentRulerPosition = newPosition
        updatePressureFieldValueForCurrentPosition()
        // Uses the typed value so the warning matches what the user sees in the field.
        checkCriticalTemperature(temperature)
    }

    private fun checkCriticalPressure(pressure: Double) {
        val pressureUnit = getPressureId(getRulerValuePref(this, "PRESS"))
        val fluid = viewModel.currentFluid
        // The fluid's critical pressure, made gauge when gauge is shown, is converted between its
        // default unit and the preferred unit, then truncated to two decimals. For example, 4901.289
        // becomes 4901.28, so a shown value equal to the truncated limit already counts as critical.
        val criticalPressureInPreferredUnit = convertPressure(pressureUnit, Fluid.defaultPressureUnit.id,if (isAbsolute) fluid.criticalPressure else fluid.criticalPressure.convertToManometric()).setScale(2, RoundingMode.DOWN).toDouble()
        // The limit is inclusive, so a value equal to the truncated critical pressure turns the
        // labels red and the title to the critical string.
        if (pressure >= criticalPressureInPreferredUnit) {
            val criticalColor =
                    ResourcesCompat.getColor(resources, R.color.exceededLineColor, null)
            findViewById<TextView>(R.id.pressureTitle).setTextColor(criticalColor)
            findViewById<TextView>(R.id.txtPressureAbrevv).setTextColor(criticalColor)
            findViewById<TextView>(R.id.txtPressureTypeAbrevv).setTextColor(criticalColor)
            findViewById<EditText>(R.id.etPressure).setTextColor(criticalColor)
            findViewById<TextView>(R.id.pressureTitle).setText(R.string.pressure_critical)
        } else {
            // Each branch sets every colour and the title, so leaving the critical range fully
            // restores the normal look.
            val normalColor = ResourcesCompat.getColor(resources, R.color.rulerFieldsTextColor, null)
            findViewById<TextView>(R.id.pressureTitle).setTextColor(normalColor)
            findViewById<TextView>(R.id.txtPressureAbrevv).setTextColor(normalColor)
            findViewById<TextView>(R.id.txtPressureTypeAbrevv).setTextColor(normalColor)
            findViewById<EditText>(R.id.etPressure).setTextColor(normalColor)
            findViewById<TextView>(R.id.pressureTitle).setText(R.string.pressure)
        }
    }

    /**
     * Same scheme as checkCriticalPressure without the gauge step: the fluid's critical
     * temperature is converted from its default unit to the preferred one and truncated to two
     * decimals.
     */
    private fun checkCriticalTemperature(temperature: Double) {
        val temperatureUnit = getTemperatureId(getRulerValuePref(this, "TEMP"))
        val fluid = viewModel.currentFluid
        val criticalTemperatureInPreferredUnit = convertTemperature(temperatureUnit, Fluid.defaultTemperatureUnit.id,fluid.criticalTemperature).setScale(2, RoundingMode.DOWN).toDouble()
        if (temperature >= criticalTemperatureInPreferredUnit) {
            val criticalColor = ResourcesCompat.getColor(resources, R.color.exceededLineColor, null)
            findViewById<TextView>(R.id.temperatureTitle).setTextColor(criticalColor)
            findViewById<TextView>(R.id.txtTemperatureAbrevv).setTextColor(criticalColor)
            findViewById<EditText>(R.id.etTemperature).setTextColor(criticalColor)
            findViewById<TextView>(R.id.temperatureTitle).setText(R.string.temperature_critical)
        } else {
            val normalColor = ResourcesCompat.getColor(resources, R.color.rulerFieldsTextColor, null)
            findViewById<TextView>(R.id.temperatureTitle).setTextColor(normalColor)
            findViewById<TextView>(R.id.txtTemperatureAbrevv).setTextColor(normalColor)
            findViewById<EditText>(R.id.etTemperature).setTextColor(normalColor)
            findViewById<TextView>(R.id.temperatureTitle).setText(R.string.temperature)
        }
    }

    /**
     * Hides the ruler and shows the progress bar until the rulerMarkers observer calls
     * setRulerLoading(false).
     */
    private fun updateRuler() {
        setRulerLoading(true)
        val temperatureUnit = getTemperatureId(getRulerValuePref(this, "TEMP"))
        // Units come from preferences each call, so a change saved by the picker is used on the
        // next rebuild.
        val pressureUnit = getPressureId(getRulerValuePref(this, "PRESS"))
        // The fluid shown is the one loaded, so a stored 0 loads item 5 like setInitValues shows it.
        val refName = findViewById<TextView>(R.id.txtRefType).text.toString()
        viewModel.generateRangeData(refName,temperatureUnit, pressureUnit, isDewPoint, isAbsolute)
    }

    /**
     * INVISIBLE keeps the views' layout size, so the ScrollView height and the spacers sized from
     * it stay unchanged while loading.
     */
    private fun setRulerLoading(isLoading: Boolean) {
        if (isLoading) {
            findViewById<ProgressBar>(R.id.rulerProgress).setVisibility(View.VISIBLE)
            findViewById<ScrollView>(R.id.rulerViewContainer).setVisibility(View.INVISIBLE)
            findViewById<ImageView>(R.id.rulerMiddleView).setVisibility(View.INVISIBLE)
        } else {
            findViewById<ProgressBar>(R.id.rulerProgress).setVisibility(View.INVISIBLE)
            findViewById<ScrollView>(R.id.rulerViewContainer).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.rulerMiddleView).setVisibility(View.VISIBLE)
        }
    }

    /**
     * Picker index to unit id: 0 Celsius, 1 Fahrenheit, and any other index Kelvin.
     */
    private fun getTemperatureId(position: Int): Int {
        return when (position) {
            0 -> Temperature.CELCIUS.id
            1 -> Temperature.FAHRENHEIT.id
            else -> Temperature.KELVIN.id
        }
    }

    /**
     * Picker index to unit id: 0 kilopascal, 1 psi, and any other index bar.
     */
    private fun getPressureId(position: Int): Int {
        return when (position) {
            0 -> Pressure.KILOPASCAL.id
            1 -> Pressure.PSI.id
            else -> Pressure.BAR.id
        }
    }

    /**
     * The shared picker is reconfigured, then its listener replaced, so a change only ever saves
     * to the row that opened the sheet.
     */
    private fun showDialogPicker(viewId: Int) {
        val isRef = viewId == R.id.llRefriType
        this.tvTitle.setText(this.getDialogTitleBy(viewId))
        val pickerValues: Array<String> = this.getListPickerBy(viewId)
        this.configPicker(pickerValues, this.getKeyPrefBy(viewId), isRef)
        // Set after configPicker; assigning picker.value in code does not fire the change
        // listener, so opening the sheet saves nothing.
        setPickerValueChanged(viewId, pickerValues)
        this.dialog.show()
    }

    private fun setPickerValueChanged(viewId: Int, pickerValues: Array<String>){
        this.picker.setOnValueChangedListener(object : NumberPicker.OnValueChangeListener {
            override fun onValueChange(numberPicker: NumberPicker?, oldValue: Int, newValue: Int) {
                // Each scroll step of the picker saves at once; the ruler itself is rebuilt only
                // when the sheet is cancelled.
                saveRulerValuePref(this@RefrigerantRulerActivity, getKeyPrefBy(viewId), newValue)
                // Runs after the save so the flags reflect the new temperature point or pressure
                // type.
                setIsDewPointAndAbsolut()
                getTextViewBy(viewId).setText(pickerValues[picker.value])

                if (viewId == R.id.llTemperature) {
                    val temperatureAbbrev = getTemperatureAbbrev(getTemperatureId(newValue))
                    findViewById<TextView>(R.id.txtRulerTemperature).setText(temperatureAbbrev)
                    findViewById<TextView>(R.id.txtTemperatureAbrevv).setText(temperatureAbbrev)
                }
                if (viewId == R.id.llPressure) {
                    val pressureAbbrev = getPressureAbbrev(getPressureId(newValue))
                    findViewById<TextView>(R.id.txtRulerPressureAbrevv).setText(pressureAbbrev)
                    findViewById<TextView>(R.id.txtPressureAbrevv).setText(pressureAbbrev)
                }
                if (viewId == R.id.llPressureType) {
                    // Reads isAbsolute just refreshed above, so a switch to index 1 shows "(a)" at
                    // once.
                    val buttonTitle = this@RefrigerantRulerActivity.getPressureTypeAbbrev()
                    findViewById<TextView>(R.id.txtRulerPressureTypeAbrevv).setText(buttonTitle)
                    findViewById<TextView>(R.id.txtPressureTypeAbrevv).setText(buttonTitle)
                }
            }
        })
    }

    /**
     * The else branch covers llPressureType and any other id; the four helpers below follow the
     * same mapping.
     */
    private fun getDialogTitleBy(viewId: Int): String {
        return when (viewId) {
            R.id.llPressure -> this.resources.getString(R.string.pressure)
            R.id.llTemperature -> this.resources.getString(R.string.temperature)
            R.id.llRefriType -> this.resources.getString(R.string.activity_ref_ruler_ref_type)
            R.id.llTemperaturePoint -> this.resources.getString(R.string.activity_ref_ruler_point)
            else -> this.resources.getString(R.string.activity_ref_ruler_pressure_type)
        }
    }

    /**
     * These keys are the same ones read by setInitValues, updateRuler and the critical checks.
     */
    private fun getKeyPrefBy(viewId: Int): String {
        return when (viewId) {
            R.id.llPressure -> "PRESS"
            R.id.llTemperature -> "TEMP"
            R.id.llRefriType -> "FLUID"
            R.id.llTemperaturePoint -> "TEMP_POINT"
            else -> "PRESS_TYPE"
        }
    }

    private fun getListPickerBy(viewId: Int): Array<String> {
        return when (viewId) {
            R.id.llPressure -> this.pressureList
            R.id.llTemperature -> this.temperatureList
            R.id.llRefriType -> this.refTypeList
            R.id.llTemperaturePoint -> this.temperaturePointList
            else -> this.pressureTypeList
        }
    }

    private fun getTextViewBy(viewId: Int): TextView {
        return when (viewId) {
            R.id.llPressure -> findViewById(R.id.txtPressure)
            R.id.llTemperature -> findViewById(R.id.txtTemperature)
            R.id.llRefriType -> findViewById(R.id.txtRefType)
            R.id.llTemperaturePoint -> findViewById(R.id.txtTempPoint)
            else -> findViewById(R.id.txPresType)
        }
    }

    /**
     * Absolute shows "(a)", otherwise gauge "(g)".
     */
    private fun getPressureTypeAbbrev(): String {
        return if (isAbsolute) "(a)" else  "(g)"
    }

    private fun configDialog() {
        this.dialog = BottomSheetDialog(this)
        // Every cancel, including the OK label, regenerates the ruler, even if no value changed.
        this.dialog.setOnCancelListener { updateRuler() }
        this.dialog.setContentView(this.view)
    }

    private fun setIsDewPointAndAbsolut() {
        // Temperature point 0 means dew point; pressure type 1 means absolute, any other value
        // gauge.
        this.isDewPoint = getRulerValuePref(this, "TEMP_POINT") == 0
        this.isAbsolute = getRulerValuePref(this, "PRESS_TYPE") == 1
    }

    private fun configPicker(pickerValues: Array<String>, key: String, isRef: Boolean) {
        // The old displayed list is cleared before the range changes, so the picker never indexes
        // the previous list with the new minimum and maximum.
        picker.setDisplayedValues(null)
        picker.minValue = 0
        // For a list of 3 entries the range is 0 to 2, matching the indexes stored in preferences.
        picker.maxValue = pickerValues.size - 1
        var currentValue: Int = getRulerValuePref(this, key)
        // Same rule as setInitValues: a stored 0 for the fluid opens the picker on
        // INIT_FLUID_POSITION.
        if (isRef && currentValue == 0) currentValue = INIT_FLUID_POSITION
        picker.value = currentValue
        picker.displayedValues = pickerValues
    }

    private fun configActionBar() {
        supportActionBar?.title = this.getString(R.string.title_activity_ref_ruler)
        // Shows the up arrow handled by onSupportNavigateUp.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like the back button, leaving this screen.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
