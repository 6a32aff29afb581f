package util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Prices in yuan. */
public class PriceFormatter {

	/** Two decimals, e.g. "12.50" (parseable by Double.parseDouble). */
	public static String format(double yuan) {
		return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/** Rounded to the fen. */
	public static double round(double yuan) {
		return BigDecimal.valueOf(yuan).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	/** Drops trailing zeros: "12.50" → "12.5", "12.00" → "12". */
	public static String simplify(String price) {
		if (price.indexOf('.') < 0) {
			return price;
		}
		return price.replaceAll("0+$", "").replaceAll("\\.$", "");
	}
}
