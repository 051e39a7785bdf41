package com.hd.thermometer.ui.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;

import com.hd.thermometer.R;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** Reads the drawn frame from the canvas' recorded calls (legacy graphics runs on every host). */
@RunWith(RobolectricTestRunner.class)
public class ThermometerTest {
    private final Thermometer t = new Thermometer(RuntimeEnvironment.getApplication());
    private String label;
    private long smallTicks;

    /**
     * Top of the mercury column in a 300x600 frame; label is the scale's first label, smallTicks
     * the left scale's shortest lines.
     */
    private float top(float temp) {
        t.setCurrentTemp(temp);
        t.layout(0, 0, 300, 600);
        Canvas c = new Canvas();
        t.draw(c);
        ShadowCanvas.RectPaintHistoryEvent r = shadowOf(c).getLastDrawnRect();
        assertEquals(t.getResources().getColor(R.color.red_thermometer), r.paint.getColor());
        label = shadowOf(c).getDrawnTextEvent(0).text;
        List<ShadowCanvas.LinePaintHistoryEvent> left = IntStream.range(0, shadowOf(c).getLinePaintHistoryCount())
                .mapToObj(shadowOf(c)::getDrawnLine).filter(l -> l.stopX < l.startX).collect(Collectors.toList());
        float tick = left.stream().map(l -> l.startX - l.stopX).min(Float::compare).get();
        smallTicks = left.stream().filter(l -> l.startX - l.stopX == tick).count();
        return r.top;
    }

    @Test
    public void clampsToUnitRangeAndDrawsMercury() {
        float max = top(50), min = top(-30);
        assertEquals("50°", label);
        assertEquals(81, smallTicks); // one a degree
        assertTrue(max < min);
        assertEquals((max + min) / 2, top(10), 1);
        assertEquals(max, top(60), 0);
        assertEquals(min, top(-40), 0);
        assertNotEquals(min, top(-25), 0);
        t.changeUnit(false);
        assertEquals(max, top(130), 0);
        assertEquals("122°", label);
        assertEquals(151, smallTicks); // the whole scale: ten a graduation
        assertEquals(min, top(-25), 0); // clamped to -22 °F, the bottom of the tube
        assertTrue(top(100) > max);
    }
}
