/*
 * Looks up UI strings by integer index in one of three tables, English, simplified Chinese or
 * traditional Chinese, chosen by a static locale shared across the process. Each getter and setter
 * makes the same choice: Locale.US picks English, Locale.TRADITIONAL_CHINESE picks traditional
 * Chinese, and anything else, including the default Locale.CHINA, picks simplified Chinese.
 * Setters write into the shared static arrays, so a change lasts for all callers and applies only
 * to the table of the locale active at that moment.
 */
package voice.locale;

import android.text.TextUtils;

import java.util.Locale;

public class LocaleText
{
	/**
	 * Indices into dialogTexts, in array order.
	 */
	public static final int POWERED_BY = 0;
	public static final int HELP_URL = 1;
	public static final int KNOW = 2;
	public static final int DETAILS = 3;
	public static final int CANCEL = 4;
	public static final int DONE = 5;
	public static final int SETTINGS = 6;
	public static final int MORE = 7;
	public static final int RESTART_SPEECH = 8;
	public static final int RETRY = 9;
	public static final int REPLAY = 10;
	public static final int REQUEST_RESULT = 11;
	public static final int TIPS_LONG = 12;
	public static final int TIPS_SHORT = 13;

	/**
	 * Indices into statusTexts.
	 */
	public static final int HELP = 0;
	public static final int CONNECTING = 1;
	public static final int LISTENING = 2;
	public static final int RECOGNIZING = 3;
	public static final int GETTING_AUDIO = 4;
	public static final int ERROR_TITLE = 5;
	public static final int TTS_TITLE = 6;
	public static final int UPLOADING = 7;

	/**
	 * Indices into errorLabels.
	 */
	public static final int ERROR_CODE_HEADER = 0;
	public static final int UNEXPECTED_ERROR = 1;

	/**
	 * Only setLocale changes this, and only to one of the three supported locales.
	 */
	private static Locale currentLocale = Locale.CHINA;

	private LocaleText() {
	}

	public static String getLocaleName() {
		return currentLocale.toString();
	}
	public static String getStatusText(int type) {
		String[] texts = ChineseSimplifiedText.statusTexts;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.statusTexts;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.statusTexts;
		}

		// An out-of-range index, negative ones included, returns an empty string instead of
		// throwing.
		if (type >= 0 && type < texts.length) {
			return texts[type];
		}

		return "";
	}

	/**
	 * Other locales' tables stay unchanged, and an out-of-range index is ignored.
	 */
	public static void setStatusText(int type, String value) {
		String[] texts = ChineseSimplifiedText.statusTexts;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.statusTexts;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.statusTexts;
		}

		if (type >= 0 && type < texts.length) {
			texts[type] = value;
		}
	}

	/**
	 * A null or unsupported locale leaves the current one in place. For example, Locale.UK keeps
	 * whatever was set before.
	 */
	public static void setLocale(Locale locale) {
		if (locale == null) {
			return;
		}
		if (locale.equals(Locale.US) || locale.equals(Locale.CHINA) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
			currentLocale = locale;
		}
	}

	/**
	 * Null is treated as empty, and the value is trimmed and compared case-insensitively. If it
	 * doesn't match exactly, two Chinese-like values still count as the same. With zh_CN current,
	 * "zh" returns true. With zh_TW current, "zh" returns false, because zh_TW isn't treated as
	 * Chinese here.
	 */
	public static boolean isSameLocale(String locale) {
		String value = "";
		if (locale != null) {
			value = locale.trim();
		}
		if (currentLocale.toString().equalsIgnoreCase(value)) {
			return true;
		}

		return isChineseLocale(value) && isChineseLocale(currentLocale.toString());
	}

	public static String getDialogText(int type) {
		String[] texts = ChineseSimplifiedText.dialogTexts;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.dialogTexts;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.dialogTexts;
		}

		if (type >= 0 && type < texts.length) {
			return texts[type];
		}

		return "";
	}

	public static void setDialogText(int type, String value) {
		String[] texts = ChineseSimplifiedText.dialogTexts;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.dialogTexts;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.dialogTexts;
		}

		if (type >= 0 && type < texts.length) {
			texts[type] = value;
		}
	}

	/**
	 * Empty, zh_CN and zh count as Chinese, and zh_TW does not.
	 */
	private static boolean isChineseLocale(String locale) {
		return TextUtils.isEmpty(locale) ||
				(Locale.CHINA.toString().equalsIgnoreCase(locale)) ||
				(Locale.CHINESE.toString().equalsIgnoreCase(locale));
	}

	public static String getErrorMessage(int type) {
		String[] texts = ChineseSimplifiedText.errorMessages;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.errorMessages;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.errorMessages;
		}

		// Index 0 and out-of-range codes both fall back to the unexpected-error label. For
		// example, code 99 in the US locale gives "Unexpected error".
		if (type > 0 && type < texts.length) {
			return texts[type];
		}

		return getErrorLabel(UNEXPECTED_ERROR);
	}
	/**
	 * Uses the same bounds as getErrorMessage, so entry 0 cannot be overwritten.
	 */
	public static void setErrorMessage(int type, String value) {
		String[] texts = ChineseSimplifiedText.errorMessages;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.errorMessages;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.errorMessages;
		}

		if (type > 0 && type < texts.length) {
			texts[type] = value;
		}
	}

	public static String getErrorLabel(int type) {
		String[] texts = ChineseSimplifiedText.errorLabels;
		if (currentLocale.equals(Locale.US)) {
			texts = EnglishText.errorLabels;
		} else if (currentLocale.equals(Locale.TRADITIONAL_CHINESE)) {
			texts = ChineseTraditionalText.errorLabels;
		}

		if (type >= 0 && type < texts.length) {
			return texts[type];
		}

		return "";
	}
}
