/*
 * Shows a fixed screen, calling the base onCreate first, as Android requires, then inflating
 * layout i7.
 */
package com.mitetec.cameraaccts.handicraftIndignantjb35;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class ErectTicklea0Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i7);
    }
}
