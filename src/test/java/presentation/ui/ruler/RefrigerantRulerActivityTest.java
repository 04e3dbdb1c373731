/*
 * Robolectric tests for the refrigerant ruler screen: the default fluid shown in stored units, the
 * markers the ruler draws, scrolling and typing that keep temperature and pressure in step, the
 * five pickers that store their choices and rebuild the ruler, and the red critical state. open
 * and choose both finish with waitForRuler, since the ruler loads off the main thread and its
 * container shows only after its markers are posted. The view model is read by reflection, so
 * tests get scroll positions from marker indexes instead of fixed pixels. Displayed numbers use a
 * comma as the decimal separator.
 */
package presentation.ui.ruler;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenmevio.fgfinder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import extensions.RulerPrefExtensionsKt;
import model.RefrigerantRulerMarker;
import stubserver.SharedStubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

/**
 * R404A (item 5, the default) has its points 1 K apart from -50 °C, so point 50 is 0 °C; the last
 * point is the critical point, where the ruler stands when the screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RefrigerantRulerActivityTest {

    @Test
    public void openingShowsTheDefaultFluidsRulerInTheStoredUnits() throws Exception {
        // Unit choice 1 for both temperature and pressure shows as °F and psi, with gauge
        // pressure.
        RulerPrefExtensionsKt.saveRulerValuePref(RuntimeEnvironment.getApplication(), "TEMP", 1);
        RulerPrefExtensionsKt.saveRulerValuePref(RuntimeEnvironment.getApplication(), "PRESS", 1);
        RefrigerantRulerActivity a = open();

        assertEquals("R404A", text(a, R.id.txtRefType));
        // The screen opens at the critical point, which in these units reads 161,82 °F and 526,99
        // psi.
        assertEquals("161,82", text(a, R.id.etTemperature));
        assertEquals("526,99", text(a, R.id.etPressure));
        assertEquals("°F", text(a, R.id.txtRulerTemperature));
        assertEquals("psi", text(a, R.id.txtPressureAbrevv));
        assertEquals("(g)", text(a, R.id.txtRulerPressureTypeAbrevv));

        // Each marker is drawn at five scroll units to its ruler unit, with its label when it has one
        kotlin.Pair<List<RefrigerantRulerMarker>, List<RefrigerantRulerMarker>> markers =
                viewModel(a).getRulerMarkers().getValue();
        List<Float> expectedLines = new ArrayList<>();
        List<String> expectedLabels = new ArrayList<>();
        // Expected values are collected with the second list first, in the order the view draws
        // them.
        for (List<RefrigerantRulerMarker> side : List.of(markers.getSecond(), markers.getFirst())) {
            for (RefrigerantRulerMarker m : side) {
                // Each line's y is the marker's position times five.
                expectedLines.add((float) (m.getPosition() * 5));
                // Labels are the marker value rounded to a whole number, only for markers that
                // show one.
                if (m.getShouldShowLabel()) expectedLabels.add(String.valueOf(Math.round(m.getValue())));
            }
        }
        for (RefrigerantRulerMarker m : markers.getSecond()) {
            // In the second list, negative values are red and all others white.
            assertEquals(m.getValue() < 0 ? Color.RED : Color.WHITE, m.getColor());
        }
        List<Float> lines = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        View ruler = a.findViewById(R.id.rulerView);
        // This Canvas records the y of each line and the text of each label instead of drawing, so
        // the drawing can be compared with the view model's markers.
        ruler.draw(new Canvas() {
            @Override public void drawLine(float x0, float y0, float x1, float y1, Paint paint) { lines.add(y0); }
            @Override public void drawText(String t, float x, float y, Paint paint) { labels.add(t); }
        });
        assertEquals(expectedLines, lines);
        assertEquals(expectedLabels, labels);
        assertTrue(labels.contains("160") && labels.contains("480"));
        // The ruler's height is fixed at 10 × 125 px.
        assertEquals(10 * 125, ruler.getHeight());
    }

    @Test
    public void scrollingSetsBothFieldsToTheMiddleMark() throws Exception {
        RefrigerantRulerActivity a = open();
        // Point 50 is 0 °C, so both fields take that point's values.
        scroll(a).scrollTo(0, viewModel(a).scrollPositionForIndex(50));
        assertEquals("0", text(a, R.id.etTemperature));
        assertEquals("498,95", text(a, R.id.etPressure));
    }

    @Test
    public void typingOneValueMovesTheRulerAndSetsTheOther() throws Exception {
        RefrigerantRulerActivity a = open();
        RefrigerantRulerViewModel vm = viewModel(a);
        TextView temperature = a.findViewById(R.id.etTemperature);
        // -10,4 °C lies nearest point 40, which is -10 °C, so the ruler scrolls there and the
        // pressure shows 329,4.
        temperature.setText("-10,4");
        assertEquals(vm.scrollPositionForIndex(40), scroll(a).getScrollY());
        assertEquals("329,4", text(a, R.id.etPressure));
        // Each of these texts holds no digit, so it counts as 0 and scrolls to point 50; typing
        // "20" first makes sure the ruler really moves.
        for (String zero : new String[]{"", "-", ".", ",", "-.", "-,"}) {
            temperature.setText("20");
            temperature.setText(zero);
            assertEquals(zero, vm.scrollPositionForIndex(50), scroll(a).getScrollY());
        }
        // Both "." and "," are read as the decimal separator, and either way 1.6 gives a pressure
        // of 538,13.
        for (String decimal : new String[]{"1.6", "1,6"}) {
            temperature.setText(decimal);
            assertEquals(decimal, "538,13", text(a, R.id.etPressure));
        }
        ((TextView) a.findViewById(R.id.etPressure)).setText("499");
        assertEquals("0", text(a, R.id.etTemperature));
        assertEquals(vm.scrollPositionForIndex(50), scroll(a).getScrollY());
    }

    @Test
    public void pickersStoreTheChoiceAndRebuildTheRulerInIt() throws Exception {
        RefrigerantRulerActivity a = open();
        a.findViewById(R.id.llRefriType).performClick();
        // The fluid picker opens on 5, the default fluid.
        assertEquals(5, ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.numberpicker_main_picker)).getValue());
        choose(a, R.id.llRefriType, 3);
        choose(a, R.id.llTemperature, 2);
        choose(a, R.id.llPressure, 2);
        choose(a, R.id.llTemperaturePoint, 1);
        choose(a, R.id.llPressureType, 1);

        String[] keys = {"FLUID", "TEMP", "PRESS", "TEMP_POINT", "PRESS_TYPE"};
        int[] stored = {3, 2, 2, 1, 1};
        for (int i = 0; i < keys.length; i++) {
            // Each choice is stored under its key.
            assertEquals(keys[i], stored[i], RulerPrefExtensionsKt.getRulerValuePref(a, keys[i]));
        }
        assertEquals("R407C", text(a, R.id.txtRefType));
        assertEquals("Bubble point", text(a, R.id.txtTempPoint));
        assertEquals("K", text(a, R.id.txtRulerTemperature));
        assertEquals("bar", text(a, R.id.txtRulerPressureAbrevv));
        assertEquals("(a)", text(a, R.id.txtPressureTypeAbrevv));
        // R407C's point 50 is 273.15 K, with a bubble pressure of 567.88 kPa absolute
        scroll(a).scrollTo(0, viewModel(a).scrollPositionForIndex(50));
        // In K and absolute bar, R407C's point 50 reads 273,15 and 5,68.
        assertEquals("273,15", text(a, R.id.etTemperature));
        assertEquals("5,68", text(a, R.id.etPressure));
    }

    @Test
    public void valuesAtOrPastTheCriticalPointTurnRed() throws Exception {
        RefrigerantRulerActivity a = open();
        int red = ContextCompat.getColor(a, R.color.exceededLineColor);
        int normal = ContextCompat.getColor(a, R.color.rulerFieldsTextColor);
        // The screen opens at the critical point, so everything is red at first.
        assertCritical(a, true, red);

        ((TextView) a.findViewById(R.id.etTemperature)).setText("0");
        // 0 °C is below the critical point, so titles and fields return to the normal color.
        assertCritical(a, false, normal);

        ((TextView) a.findViewById(R.id.etPressure)).setText("4000");
        // A pressure of 4000 is past the critical point, so the red state returns.
        assertCritical(a, true, red);
    }

    private static void assertCritical(RefrigerantRulerActivity a, boolean critical, int color) {
        assertEquals(a.getString(critical ? R.string.pressure_critical : R.string.pressure), text(a, R.id.pressureTitle));
        assertEquals(a.getString(critical ? R.string.temperature_critical : R.string.temperature), text(a, R.id.temperatureTitle));
        // All four views share one color, so a single field cannot stay red on its own.
        for (int id : new int[]{R.id.pressureTitle, R.id.etPressure, R.id.temperatureTitle, R.id.etTemperature}) {
            assertEquals(color, ((TextView) a.findViewById(id)).getCurrentTextColor());
        }
    }

    private static RefrigerantRulerActivity open() {
        RefrigerantRulerActivity a = Robolectric.buildActivity(RefrigerantRulerActivity.class).setup().get();
        waitForRuler(a);
        return a;
    }

    private static void choose(RefrigerantRulerActivity a, int row, int value) {
        a.findViewById(row).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // What a turn of the wheel does: set the value and tell the listener
        ReflectionHelpers.callInstanceMethod(sheet.findViewById(R.id.numberpicker_main_picker), "setValueInternal",
                from(int.class, value), from(boolean.class, true));
        // The OK button confirms the sheet's choice.
        sheet.findViewById(R.id.textView_ok).performClick();
        waitForRuler(a);
    }

    /** The ruler loads off the main thread and shows again once its markers are posted. */
    private static void waitForRuler(RefrigerantRulerActivity a) {
        shadowOf(getMainLooper()).idle(); // the sheet's cancel message starts the reload
        // SharedStubServer.await polls here until the progress indicator is hidden.
        SharedStubServer.await(() -> a.findViewById(R.id.rulerProgress).getVisibility() != View.VISIBLE);
        // Once loading ends, the ruler's container must be visible again.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rulerViewContainer).getVisibility());
    }

    private static RefrigerantRulerViewModel viewModel(RefrigerantRulerActivity a) {
        // The field is private, so ReflectionHelpers reads it by name.
        return ReflectionHelpers.getField(a, "viewModel");
    }

    private static ScrollView scroll(RefrigerantRulerActivity a) {
        return a.findViewById(R.id.rulerViewContainer);
    }

    private static String text(RefrigerantRulerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
