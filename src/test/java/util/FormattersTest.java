package util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

import app.common.DateFormatter;
import app.util.DistanceFormatter;

/** The display rules for prices (yuan), dates and distances (km). */
public class FormattersTest {

	@Test
	public void pricesShowTwoDecimalsThatParseBack() {
		assertEquals("12.50", PriceFormatter.format(1250 / 100.0));
		assertEquals("0.00", PriceFormatter.format(0));
		assertEquals(3.35, PriceFormatter.round(3.345), 0);
		assertEquals(99.99, Double.parseDouble(PriceFormatter.format(PriceFormatter.round(9999 / 100.0))), 0);
		assertEquals("12.5", PriceFormatter.simplify(PriceFormatter.format(12.5)));
		assertEquals("12", PriceFormatter.simplify(PriceFormatter.format(12)));
		assertEquals("0.05", PriceFormatter.simplify("0.05"));
	}

	@Test
	public void datesShowDayOrDayAndTimeAndNothingForNoTime() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2016, Calendar.MARCH, 7, 9, 5, 30);
		assertEquals("2016-03-07", DateFormatter.formatDate(c.getTimeInMillis()));
		assertEquals("2016-03-07 09:05", DateFormatter.formatDateTime(c.getTimeInMillis()));
		assertEquals("", DateFormatter.formatDateTime(0));
	}

	@Test
	public void distancesRoundToOneDecimal() {
		assertEquals(3.5, DistanceFormatter.round(3.46), 0);
		assertEquals(12.0, DistanceFormatter.round(12.04), 0);
	}
}
