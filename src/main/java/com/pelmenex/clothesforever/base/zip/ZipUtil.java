/*
 * Extracts a ZIP archive into a directory and keeps each entry's relative path. upZipFile walks
 * the entries in archive order and checks each resolved path with isInsideDir, so nothing lands
 * outside the target. Directory entries become folders, and file entries are copied to paths from
 * getRealFileName, which also creates missing parent folders. The first I/O failure stops the walk
 * and returns false; true means every entry was handled and the archive closed.
 */
package com.pelmenex.clothesforever.base.zip;

import com.cyvonor.pelmenex.log.MsgLoger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {
    public final static String TAG = ZipUtil.class.getName();


    /**
     * 解压zip文件
     * @param filePath 需要解压的zip文件路径
     * @param outStr   解压之后文件保存的文件夹路径
     */
    public static boolean upZipFile(String filePath, String outStr) {
        File decompressionDir = new File(outStr); // 设定的解压路径
        decompressionDir.mkdirs(); // 建立解压目录
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(filePath);
        } catch (IOException e) {
            MsgLoger.w(TAG, e);
            return false;
        }
        Enumeration<? extends ZipEntry> emu = zipFile.entries();
        //每次读取的数据量
        int readedBytes;
        byte[] buf = new byte[1024];
        while (emu.hasMoreElements()) {
            ZipEntry entry = emu.nextElement();
            // 先判断是什么类型，是否是文件夹还是文件；
            // 这里如果是目录
            if (entry.isDirectory()) {
                // Plain concatenation, so outStr must end with a separator, as ObbTool's
                // LayaCache/ path does.
                String dirstr = outStr + entry.getName();
                MsgLoger.i(TAG, "dirstr=" + dirstr);
                File f = new File(dirstr);
                // Entries whose canonical path leaves the target, such as ../x, are logged and
                // skipped instead of ending the extraction.
                if (!isInsideDir(decompressionDir, f)) {
                    MsgLoger.i(TAG, "skip entry=" + entry.getName());
                    continue;
                }
                f.mkdir();
                continue;
            }
            // Backslashes become slashes before the check, so it tests the same path that
            // getRealFileName builds.
            if (!isInsideDir(decompressionDir, new File(outStr, entry.getName().replace("\\", "/")))) {
                MsgLoger.i(TAG, "skip entry=" + entry.getName());
                continue;
            }
            File outputFile = getRealFileName(outStr, entry.getName());
            FileOutputStream fos = null;
            try {
                // An existing file at this path is overwritten.
                fos = new FileOutputStream(outputFile);
            } catch (FileNotFoundException e) {
                MsgLoger.w(TAG, e);
                return false;
            }
            OutputStream out = new BufferedOutputStream(fos);
            InputStream inputStream = null;
            //读取这一项
            try {
                inputStream = new BufferedInputStream(zipFile.getInputStream(entry));
            } catch (IOException e) {
                MsgLoger.w(TAG, e);
                return false;
            }
            try {
                //获取全部,写到缓冲
                while ((readedBytes = inputStream.read(buf, 0, 1024)) != -1) {
                    out.write(buf,0,readedBytes);
                }
            }catch(IOException e){
                MsgLoger.w(TAG, e);
                return false;
            }
            try {
                // Both streams are closed before the next entry is opened, so one entry's streams
                // are open at any time.
                inputStream.close();
                out.close();
            } catch (IOException e) {
                MsgLoger.w(TAG, e);
                return false;
            }
        }
        try {
            zipFile.close();
        } catch (IOException e) {
            MsgLoger.w(TAG, e);
            return false;
        }
        return true;
    }

    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first; an
     * IOException counts as outside. The appended separator keeps a sibling like /cache/LayaCache2
     * from passing as inside /cache/LayaCache, while the equality case accepts the base itself.
     */
    private static boolean isInsideDir(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            MsgLoger.w(TAG, e);
            return false;
        }
    }

    /**
     * 给定根目录，返回一个相对路径所对应的实际文件名.
     * @param baseDir 指定根目录
     * @param relativeFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件
     */
    public static File getRealFileName(String baseDir, String relativeFileName) {
        String normalizedName = relativeFileName.replace("\\","/");
        // Example: base /cache/LayaCache/ and name a\b\c.png give segments a, b, c.png.
        // /cache/LayaCache/a/b is created if missing, and /cache/LayaCache/a/b/c.png is returned.
        // A single-segment name goes straight under baseDir, and no folders are made.
        String[] dirs = normalizedName.split("/");
        File ret = new File(baseDir);
        String substr;
        if (dirs.length > 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                ret = new File(ret, substr);
            }
            if (!ret.exists()) {
                ret.mkdirs();
            }
            substr = dirs[dirs.length - 1];
            ret = new File(ret, substr);
            return ret;
        } else {
            ret = new File(ret, normalizedName);
        }
        return ret;
    }
}
