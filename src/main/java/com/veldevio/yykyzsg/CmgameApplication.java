/*
 * Loads the native library megjb when the application process starts.
 */
package com.veldevio.yykyzsg;

import android.app.Application;

public class CmgameApplication extends Application {
    
    @Override
    public void onCreate() {
        System.loadLibrary("megjb"); // 载入本地库
    }
}
