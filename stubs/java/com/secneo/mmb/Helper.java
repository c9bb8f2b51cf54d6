// Stand-in for the app-protection SDK's loader (not served here); on a phone it unpacks the
// protected app, here there is nothing to unpack.
package com.secneo.mmb;

import android.content.Context;

public class Helper {
    public static void install(Context context) {
    }
}
