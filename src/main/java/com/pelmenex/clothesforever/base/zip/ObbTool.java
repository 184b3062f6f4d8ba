/*
 * Unpacks the app's main OBB expansion archive into the app's cache directory. initObbData stores
 * the activity in a static field, then either asks for storage permissions or calls onUnpressZip
 * directly. onUnpressZip looks up the installed version code and finds the matching main OBB
 * through getAPKExpansionFiles. If that file exists, ZipUtil extracts it on a background thread,
 * the result goes into isHasObb and Storage, and a toast shows the elapsed time.
 */
package com.pelmenex.clothesforever.base.zip;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyvonor.pelmenex.log.MsgLoger;
import com.cyvonor.pelmenex.storage.Storage;

import java.io.File;
import java.util.Vector;

import eldetia.game.base.BaseActivity;

/**
 * @Describe Obb文件解压
 */
public class ObbTool {

    /**
     * Holds the result of the last extraction; the worker thread sets it, and initObbData resets
     * it to false on every call.
     */
    public static boolean isHasObb = false;

    private static final String TAG = "laya initgame->";

    /**
     * Set by initObbData and used by onUnpressZip and its worker thread, so initObbData must run
     * before onUnpressZip is called on its own.
     */
    public static BaseActivity activity;


    public static void initObbData(BaseActivity instance) {
        activity=instance;

        isHasObb = false;
        Log.d(TAG, "isHasObb: " + isHasObb);
        if(isHasObb) return;

        // 检查权限状态
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "isHasObb: 请求权限");
            // Without write permission nothing is extracted in this call; read and write are
            // requested together under request code 10003, and the answer goes to the activity's
            // permission callback.
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10003);
        } else {
            Log.d(TAG, "isHasObb: 解压");
            onUnpressZip();
        }
    }


    /**
     * Returns existing files under <external storage>/Android/obb/<package>, main first, then
     * patch; a version of 0 or less skips that file, and unmounted storage or a missing folder
     * gives an empty array. Example: package com.example.app with mainVersion 12 looks for
     * main.12.com.example.app.obb.
     */
    public static String[] getAPKExpansionFiles(Context ctx, int mainVersion, int patchVersion) {
        String packageName = ctx.getPackageName();
        Vector<String> ret = new Vector<String>();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Build the full path to the app's expansion files
            File root = Environment.getExternalStorageDirectory();
            File expPath = new File(root.toString() + File.separator + "Android" + File.separator + "obb"
                    + File.separator + packageName);

            MsgLoger.d(TAG, expPath.getAbsolutePath());

            // Check that expansion file path exists
            if (expPath.exists()) {
                if (mainVersion > 0) {
                    String strMainPath = expPath + File.separator + "main."
                            + mainVersion + "." + packageName + ".obb";
                    File main = new File(strMainPath);
                    if (main.isFile()) {
                        ret.add(strMainPath);
                    }
                }
                if (patchVersion > 0) {
                    String strPatchPath = expPath + File.separator + "patch."
                            + patchVersion + "." + packageName + ".obb";
                    File patch = new File(strPatchPath);
                    if (patch.isFile()) {
                        ret.add(strPatchPath);
                    }
                }
            }
        }
        String[] retArray = new String[ret.size()];
        ret.toArray(retArray);
        return retArray;
    }

    public static void onUnpressZip() {

        String cacheDir = activity.getApplication().getApplicationContext().getCacheDir().getAbsolutePath();

        Log.d(TAG, "cache的路径: " + cacheDir);
        // obb的路径
        int code = getAppVersionCode(activity, activity.getPackageName());
        // A patch version of 0 means only the main file is looked for, so the array holds at most
        // one path.
        String[] expansionFiles = getAPKExpansionFiles(activity, code, 0);
        Log.d(TAG, "obb的路径: " + expansionFiles);


        Log.d(TAG, expansionFiles.toString());

        Log.d(TAG, "cache的路径: " + cacheDir);

        // Unpacks only when the app's own main OBB for its version code exists.
        if (expansionFiles.length > 0) {

            Log.d(TAG, "obbFile 的路径: " + cacheDir);
            try {
                final long startTime = System.currentTimeMillis();

                // Extraction runs off the UI thread; the catch below covers only creating and
                // starting the thread, not anything thrown inside run.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // Index 0 is the app's own main OBB that the check above found.
                        isHasObb = ZipUtil.upZipFile(expansionFiles[0], cacheDir + "/LayaCache/");
                        // Stores the same result under the key IsHasObb, including a false from a
                        // failed extraction.
                        Storage.getInstances().putBoolean("IsHasObb",isHasObb);


                        activity.runOnUiThread(new Runnable() {// 在这里修改UI
                            @Override
                            public void run() {// 处理需要在UI中执行的数据

                                long endTime = System.currentTimeMillis();
                                // Whole seconds by integer division, so 2500 ms shows as 2s and
                                // anything under a second as 0s.
                                long useTime = (endTime - startTime) / 1000;


                                Toast.makeText(activity, "解压完成,用时" + useTime + "s", Toast.LENGTH_SHORT).show();//toast一下
                            }
                        });
                    }
                }).start();
            } catch (Exception e) {
                MsgLoger.w(TAG, e);
            }
        }
    }

    /**
     * Falls back to 1 if the lookup throws, and onUnpressZip then looks for main.1.<package>.obb.
     */
    public static int getAppVersionCode(Context context, String pkName) {
        int versionCode = 1;
        try {
            versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

}
