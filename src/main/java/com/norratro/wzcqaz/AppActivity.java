/*
 * The launcher activity, whose only job is to hand itself to HuanYuSdkManager during onCreate.
 */
package com.norratro.wzcqaz;

import android.app.Activity;
import android.os.Bundle;

import sdk.HuanYuSdkManager;

/**
 * The app's start: hands itself to HuanYuSdkManager, which must have it before any other call.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        HuanYuSdkManager.Init(this, this);
    }
}
