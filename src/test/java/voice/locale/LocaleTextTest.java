/*
 * Checks that LocaleText.setLocale switches the dialog, status, error and label lookups to the
 * matching table class for three locales. It also checks what lookups past a table and an
 * unsupported locale give. The locale persists between calls, so @After puts back Locale.CHINA for
 * the tests that follow.
 */
package voice.locale;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class LocaleTextTest {

	@After
	public void reset() {
		LocaleText.setLocale(Locale.CHINA);
	}

	/**
	 * The loops use LocaleText's range constants as direct indexes into the arrays. Error codes
	 * start at 1; code 0 is checked once in textsByLocale.
	 */
	static void check(Locale locale, String[] dialog, String[] status, String[] errors, String[] labels) {
		LocaleText.setLocale(locale);
		assertEquals(locale.toString(), LocaleText.getLocaleName());
		for (int i = LocaleText.POWERED_BY; i <= LocaleText.TIPS_SHORT; i++)
			assertEquals(dialog[i], LocaleText.getDialogText(i));
		for (int i = LocaleText.HELP; i <= LocaleText.UPLOADING; i++)
			assertEquals(status[i], LocaleText.getStatusText(i));
		for (int i = 1; i < errors.length; i++)
			assertEquals(errors[i], LocaleText.getErrorMessage(i));
		assertEquals(labels[LocaleText.ERROR_CODE_HEADER], LocaleText.getErrorLabel(LocaleText.ERROR_CODE_HEADER));
		// 越界的错误码给出“未知错误”，越界的文字为空
		assertEquals(labels[LocaleText.UNEXPECTED_ERROR], LocaleText.getErrorMessage(errors.length));
		assertEquals("", LocaleText.getDialogText(LocaleText.TIPS_SHORT + 1));
	}

	@Test
	public void textsByLocale() {
		check(Locale.CHINA, ChineseSimplifiedText.dialogTexts, ChineseSimplifiedText.statusTexts,
				ChineseSimplifiedText.errorMessages, ChineseSimplifiedText.errorLabels);
		check(Locale.TRADITIONAL_CHINESE, ChineseTraditionalText.dialogTexts, ChineseTraditionalText.statusTexts,
				ChineseTraditionalText.errorMessages, ChineseTraditionalText.errorLabels);
		check(Locale.US, EnglishText.dialogTexts, EnglishText.statusTexts, EnglishText.errorMessages,
				EnglishText.errorLabels);
		assertEquals("Cancel", LocaleText.getDialogText(LocaleText.CANCEL));
		// JAPAN has no table here yet still answers "Cancel". Because US was active just before,
		// this does not tell a fallback from keeping the last locale.
		LocaleText.setLocale(Locale.JAPAN);
		assertEquals("Cancel", LocaleText.getDialogText(LocaleText.CANCEL));
		LocaleText.setLocale(Locale.TRADITIONAL_CHINESE);
		assertEquals("說完了", LocaleText.getDialogText(LocaleText.DONE));
		LocaleText.setLocale(Locale.CHINA);
		assertEquals("发生未知错误", LocaleText.getErrorMessage(0));
	}
}
