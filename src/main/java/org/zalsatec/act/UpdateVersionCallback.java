package org.zalsatec.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;

import org.json.JSONObject;
import org.zalsatec.data.RequestCallback;

public class UpdateVersionCallback implements RequestCallback {
    private final MainActivity activity;

    public UpdateVersionCallback(MainActivity activity) {
        this.activity = activity;
    }

    static boolean isNewer(String version, String current) {
        String[] a = version.split("\\."), b = current.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y)
                return x > y;
        }
        return false;
    }

    @Override
    public void onResult(int id, Object obj, Object data) {
        if (data == null)
            return;
        JSONObject json = (JSONObject) data;
        final String url = json.optString("url");
        try {
            if (!isNewer(json.optString("version"), activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName))
                return;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("发现新版本 " + json.optString("version"))
                .setMessage(json.optString("description"))
                .setNegativeButton("以后再说", null)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(url, url.substring(url.lastIndexOf('/') + 1));
                    }
                }).show();
    }

    private void download(final String url, final String name) {
        MainActivity.downloadDir = activity.getExternalFilesDir(null) + "/";
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (MainActivity.downloadFile(url, name))
                    activity.startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(Uri.fromFile(new File(MainActivity.downloadDir + name)),
                                    "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }).start();
    }
}
