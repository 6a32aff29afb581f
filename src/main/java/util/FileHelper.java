/*
 * Decides by file extension, ignoring case, whether a path names an image; null gives false.
 */
package util;

import java.util.Locale;

public class FileHelper {

	public static boolean isImageFile(String path) {
		if (path == null) {
			return false;
		}
		String p = path.toLowerCase(Locale.US);
		return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".gif")
				|| p.endsWith(".bmp") || p.endsWith(".webp");
	}
}
