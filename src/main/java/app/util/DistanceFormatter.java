/*
 * Rounds half up through BigDecimal's decimal form, so 2.35 km gives 2.4 and 2.34 gives 2.3.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistanceFormatter {

	/** Kilometres to one decimal. */
	public static double round(double km) {
		return BigDecimal.valueOf(km).setScale(1, RoundingMode.HALF_UP).doubleValue();
	}
}
