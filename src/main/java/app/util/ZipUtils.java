/*
 * Extracts every entry of a zip archive under a target directory. unzip walks the entries in
 * archive order, creating directories and copying file contents through a 1 KB buffer.
 * resolveEntry maps each entry name to a file and rejects any name whose canonical path lands
 * outside the target, which ends extraction with a ZipException. Streams and the archive are
 * closed in finally blocks even when a step fails.
 */
package app.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ZipUtils {
	// 将压缩包中的所有条目解压到目标目录
    public static int unzip(File zipf,String target) throws ZipException, IOException{  
    
    	ZipFile zipfile = new ZipFile(zipf);  
        try {
            Enumeration<? extends ZipEntry> zipList = zipfile.entries();
            ZipEntry ze = null;  
            byte[] buf = new byte[1024];  
            while (zipList.hasMoreElements()) {  
                ze = zipList.nextElement();  
                if (ze.isDirectory()) { 
                    File f = resolveEntry(target, ze.getName());  
                    f.mkdirs();  
                    continue;  
                }  
                File out = resolveEntry(target, ze.getName());
                // Parent folders are created first, since an archive may list a file before its
                // directory entry or without one.
                out.getParentFile().mkdirs();
                OutputStream os = new BufferedOutputStream(new FileOutputStream(out));  
                try {
                    InputStream is = new BufferedInputStream(zipfile.getInputStream(ze));  
                    try {
                        int readLen = 0;  
                        while ((readLen = is.read(buf, 0, 1024)) != -1) {  
                            os.write(buf, 0, readLen);  
                        }  
                    } finally {
                        is.close();  
                    }
                } finally {
                    os.close();  
                }
            }  
        } finally {
            zipfile.close(); 
        }
        // Reaching this line always gives 0; failures surface only as exceptions.
        return 0;
    }  

    // 解析条目在目标目录中的路径，条目必须位于目标目录之内
    private static File resolveEntry(String target, String name) throws IOException {
        // Resolving "." under target gives the canonical base even when target is relative.
        String basePath = new File(target, ".").getCanonicalPath();
        // Appending the separator stops a sibling such as /data/out2 from passing as inside
        // /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        File out = new File(target, name);
        String outPath = out.getCanonicalPath();
        // For example, the entry name "../x" resolves outside the base and throws, while "a/b.txt"
        // passes.
        if (!outPath.equals(basePath) && !outPath.startsWith(prefix)) {
            throw new ZipException("Entry is outside of the target directory: " + name);
        }
        return out;
    }
}
