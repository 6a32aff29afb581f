/*
 * Tests ZipUtils.unzip on archives built in a JUnit temporary folder. The zip helper writes one
 * entry per name, and each file entry holds its own name as UTF-8 text, so a test can read an
 * extracted file back and compare it with its path. The cases cover nested folders, a file whose
 * parent folder has no entry of its own, and entry names that climb out of the target with "..".
 */
package app.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * A name ending in "/" becomes a folder entry with no data. Any other name becomes a file
	 * whose content is the name itself, so "img/b.png" holds the bytes of "img/b.png".
	 */
	File zip(String... entries) throws Exception {
		File f = tmp.newFile();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(f))) {
			for (String name : entries) {
				out.putNextEntry(new ZipEntry(name));
				if (!name.endsWith("/"))
					out.write(name.getBytes(StandardCharsets.UTF_8));
				out.closeEntry();
			}
		}
		return f;
	}

	@Test
	public void unzipsFoldersAndFilesIntoTarget() throws Exception {
		File target = tmp.newFolder("skin");
		// unzip returns 0 here after extracting all three entries.
		assertEquals(0, ZipUtils.unzip(zip("a.txt", "img/", "img/b.png"), target.getPath()));
		assertEquals("a.txt", new String(Files.readAllBytes(new File(target, "a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("img/b.png", new String(Files.readAllBytes(new File(target, "img/b.png").toPath()), StandardCharsets.UTF_8));
		// No "skinimg" beside the target shows that entry paths are joined to the target with a
		// separator, not glued onto its string.
		assertFalse(new File(tmp.getRoot(), "skinimg").exists());
	}

	@Test
	public void fileInAFolderWithoutItsOwnEntryIsUnzipped() throws Exception {
		File target = tmp.newFolder("skin");
		assertEquals(0, ZipUtils.unzip(zip("a/b.txt"), target.getPath()));
		assertEquals("a/b.txt", new String(Files.readAllBytes(new File(target, "a/b.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void entryOutsideTargetIsRejected() throws Exception {
		File target = tmp.newFolder("skin");
		// Both a file entry and a folder entry that escape the target must fail.
		for (String name : new String[] { "../evil.txt", "../evil/" }) {
			try {
				ZipUtils.unzip(zip(name), target.getPath());
				fail(name);
			} catch (ZipException e) {
				// The exception message must end with the rejected entry name.
				assertTrue(e.getMessage().endsWith(name));
			}
		}
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
		assertFalse(new File(tmp.getRoot(), "evil").exists());
	}
}
