/*
 * Shows a static screen: the required base onCreate call runs first, then layout i9 becomes its
 * content.
 */
package com.mitetec.cameraaccts.handicraftIndignantjb35;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class StunGlamourh7Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i9);
    }
}
