// Stand-in for an obfuscated SDK started with the main screen and stopped with it.
package com.b.a.a;

import android.app.Activity;

public class a_2 {
    public static void a(Activity activity) {}

    public static void a() {}
}
