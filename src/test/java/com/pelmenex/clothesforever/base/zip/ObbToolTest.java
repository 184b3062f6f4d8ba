/*
 * Checks ObbTool and ZipUtil against files written to Robolectric's simulated external storage.
 * The app's main expansion file under Android/obb/<package> must be unpacked into LayaCache in the
 * cache directory, either when storage permissions are already granted or once the permission
 * result grants them. getAPKExpansionFiles must list the main and patch paths only while storage
 * is mounted. upZipFile must extract folders and nested files but skip entries whose paths lead
 * outside the target. @Before marks storage mounted before every test.
 */
package com.pelmenex.clothesforever.base.zip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.synovia.ladderwarrior.android.Harness;
import com.synovia.ladderwarrior.android.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ObbToolTest {

    private File obbDir(String pkg) {
        // mkdirs creates the whole Android/obb/<pkg> chain under the simulated storage root, so
        // the test files can be written straight into it.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg);
        dir.mkdirs();
        return dir;
    }

    /**
     * Each name becomes an entry. Names ending in "/" are empty folder entries, and the rest hold
     * their own name as UTF-8, so "js/game.js" contains the text js/game.js.
     */
    private static File zip(File file, String... names) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String name : names) {
                out.putNextEntry(new ZipEntry(name));
                if (!name.endsWith("/")) {
                    out.write(name.getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }

    @Before
    public void mounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void initObbDataUnpacksTheAppsOwnExpansionFileWhenGrantedOrOnceTheCallbackGrantsIt() throws Exception {
        final MainActivity activity = Harness.launch().get();
        String pkg = activity.getPackageName();
        File cache = new File(activity.getCacheDir(), "LayaCache");
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);

        // Granted but without an obb file, nothing is unpacked and LayaCache is never created.
        ObbTool.initObbData(activity);
        assertFalse(cache.exists());

        // The file is named main.<number>.<package>.obb. Unpacking is awaited through isHasObb
        // rather than checked at once.
        File obb = zip(new File(obbDir(pkg), "main.100007." + pkg + ".obb"), "js/", "js/game.js", "index.html");
        ObbTool.initObbData(activity);
        Harness.await("unpacked", () -> ObbTool.isHasObb);
        assertEquals("js/game.js", new String(Files.readAllBytes(new File(cache, "js/game.js").toPath()), StandardCharsets.UTF_8));
        assertTrue(new File(cache, "index.html").isFile());

        // Rewrites the same file with only second.txt. After the denial, initObbData requests
        // permission with code 10003 instead of unpacking.
        zip(obb, "second.txt");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        ObbTool.initObbData(activity);
        assertEquals(10003, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(new File(cache, "second.txt").exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Passing the result back with both permissions granted makes the activity unpack the new
        // content.
        activity.onRequestPermissionsResult(10003, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Harness.await("unpacked after the callback", () -> ObbTool.isHasObb);
        assertTrue(new File(cache, "second.txt").isFile());
    }

    @Test
    public void getAPKExpansionFilesListsMainThenPatchWhenPresentAndMounted() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        String pkg = ctx.getPackageName();
        // Neither file exists yet, so the array is empty.
        assertEquals(0, ObbTool.getAPKExpansionFiles(ctx, 3, 2).length);
        File main = new File(obbDir(pkg), "main.3." + pkg + ".obb");
        File patch = new File(obbDir(pkg), "patch.2." + pkg + ".obb");
        main.createNewFile();
        patch.createNewFile();
        // Main is listed before patch.
        assertArrayEquals(new String[]{main.getPath(), patch.getPath()}, ObbTool.getAPKExpansionFiles(ctx, 3, 2));
        // A main version of 0 leaves only the patch path.
        assertArrayEquals(new String[]{patch.getPath()}, ObbTool.getAPKExpansionFiles(ctx, 0, 2));
        // Once storage is not mounted, the existing files yield no paths.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(0, ObbTool.getAPKExpansionFiles(ctx, 3, 2).length);
    }

    @Test
    public void upZipFileMakesFoldersAndNestedFilesAndSkipsEntriesLeadingOutside() throws Exception {
        File root = Files.createTempDirectory("zip").toFile();
        // out is root/out/, so "../evil.txt" and "dir/../../evil2.txt" would both resolve to files
        // directly in root if followed.
        File file = zip(new File(root, "a.zip"), "dir/", "deep/er/file.txt", "top.txt", "../evil.txt", "dir/../../evil2.txt");
        String out = root.getPath() + "/out/";

        // The call still returns true when two entries are skipped. It returns false for a file
        // that does not exist.
        assertTrue(ZipUtil.upZipFile(file.getPath(), out));
        assertTrue(new File(out, "dir").isDirectory());
        assertTrue(new File(out, "deep/er/file.txt").isFile());
        assertTrue(new File(out, "top.txt").isFile());
        assertFalse(new File(root, "evil.txt").exists());
        assertFalse(new File(root, "evil2.txt").exists());
        assertFalse(ZipUtil.upZipFile(new File(root, "missing.zip").getPath(), out));
    }
}
