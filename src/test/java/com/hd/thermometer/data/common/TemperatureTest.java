/*
 * Checks Temperature's Fahrenheit conversion and labels: weather readings are cut toward zero to
 * whole degrees (-3.7 gives -3°, not -4°), device readings show one decimal, and device readings
 * of zero or below give N/A.
 */
package com.hd.thermometer.data.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TemperatureTest {

    private static String s(double c, boolean weather) {
        Temperature t = new Temperature(c, weather);
        return t.getStrC() + " " + t.getStrF();
    }

    @Test
    public void values() {
        assertEquals(97.88, new Temperature(36.6, true).getTemperatureF(), 0.01);
        assertEquals("21° 71°", s(21.7, true));
        assertEquals("-3° 25°", s(-3.7, true));
        assertEquals("-21° -7°", s(-21.7, true));
        assertEquals("36.7° 98.0°", s(36.66, false));
        assertEquals("N/A N/A", s(0, false));
        assertEquals("N/A N/A", s(-5, false));
    }
}
