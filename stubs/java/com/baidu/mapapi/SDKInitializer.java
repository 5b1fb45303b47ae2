// Stand-in for the Baidu map SDK, which no registry here serves: the map needs no setting up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
