/*
 * English strings for dialogs, status lines and errors, held in public static arrays. LocaleText
 * indexes them by its constants when its locale is Locale.US, and its setters overwrite these
 * entries in place.
 */
package voice.locale;

public class EnglishText
{
	/**
	 * Positions match LocaleText's dialog constants POWERED_BY (0) through TIPS_SHORT (13). Entry
	 * 0 is link markup and entry 1 is the bare link.
	 */
	public static String[] dialogTexts = {
		"Powered by <a href=\"http://dev.voicecloud.cn/msc/help.html\">iFLYTEK</a> ", 
		"http://dev.voicecloud.cn/msc/help.html", 
		"I know", 
		"Details", 
		"Cancel", 
		"Done", 
		"Settings", 
		"More", 
		"Restart", 
		"Retry", 
		"Replay", 
		"Request result",
		"1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n4.Severel words can be once",
		"1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3.Please use it in a relative quiet environment\n"
		};

	/**
	 * Indexed by LocaleText's status constants HELP (0) through UPLOADING (7).
	 */
	public static String[] statusTexts = { 
		"Help", 
		"Connecting server...",
		"Speak now", 
		"Getting result...", 
		"Getting audio...", 
		"Error",
		"iFLYTEK TTS", 
		"Uploading data"
	};

	/**
	 * Entries 1 to 34 are reachable by error code. getErrorMessage never returns index 0 and
	 * answers any code outside 1 to 34 with the unexpected-error label.
	 */
	public static String[] errorMessages = {
		"", 
		"Network failure", 
		"Connect timeout",
		"Invalid network connection",
		"Permission denied",
		"Invalid result",
		"Connect to server failed",
		"Invalid parameter",
		"Unexpected error",
		"Recording failed",
		"No match",
		"No speech detected",
		"Coding error",
		"Invalid text",
		"Open file failed",
		"Audioplayer error",
		"Out of memory",
		"Text overflow",
		"Login check failed",
		"Network is busy",
		"Invalid data",
		"Invalid grammar",
		"Local resource failed",
		"invalid user",
		"invalid password",
		"Permission denied VoiceApp",
		"Browser not installed",
		"engine busy,please wait",
		"engine init fail",
		"engine not installed",
		"local engine error",
		"script error",
		"invalid authorization",
		"No picture detected",
		"Picture no content"
	};

	/**
	 * Index 0 is ERROR_CODE_HEADER, and index 1 is UNEXPECTED_ERROR, the fallback text of
	 * getErrorMessage.
	 */
	public static String[] errorLabels = { 
		"Error code",
		"Unexpected error" 
	};
}
