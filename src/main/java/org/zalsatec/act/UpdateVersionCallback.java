/*
 * Handles the server's version reply. When the reported version is newer than the installed one,
 * it offers an update dialog. Accepting it downloads the package on a background thread and opens
 * it with the system installer through a content URI.
 */
package org.zalsatec.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import java.io.File;

import org.json.JSONObject;
import org.zalsatec.data.RequestCallback;

public class UpdateVersionCallback implements RequestCallback {
    private final MainActivity activity;

    public UpdateVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Compares dotted versions part by part as integers, so "1.10" against "1.9" returns true at
     * the second part. Parts missing from current count as 0, and equal versions give false. A
     * non-numeric part throws NumberFormatException.
     */
    static boolean isNewer(String version, String current) {
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < a.length; i++) {
            int x = Integer.parseInt(a[i]), y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y)
                return x > y;
        }
        return false;
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        final JSONObject json = (JSONObject) data;
        try {
            // A null reply, a missing version key, a non-numeric part or a failed package lookup
            // all end here with no dialog, since every exception is caught.
            if (json == null || !isNewer(json.getString("version"),
                    activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName))
                return;
        } catch (Exception e) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("发现新版本 " + json.optString("version"))
                .setMessage(json.optString("description")).setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The installer path below is built from this same directory plus the same
                        // file name passed to downloadFile.
                        MainActivity.downloadDir = activity.getExternalFilesDir(null) + "/";
                        new Thread() {
                            @Override
                            public void run() {
                                // The installer starts only when the download reports success. The
                                // read-permission flag lets the installer open the file behind the
                                // content URI.
                                if (MainActivity.downloadFile(json.optString("url"), "update.apk"))
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(
                                            FileProvider.getUriForFile(activity, "org.zalsatec.act.update",
                                                    new File(MainActivity.downloadDir + "update.apk")),
                                            "application/vnd.android.package-archive")
                                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                            }
                        }.start();
                    }
                }).show();
    }
}
