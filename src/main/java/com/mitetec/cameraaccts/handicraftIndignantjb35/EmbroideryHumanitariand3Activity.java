/*
 * Shows a static screen: the required base onCreate call runs first, then layout i6 becomes its
 * whole content.
 */
package com.mitetec.cameraaccts.handicraftIndignantjb35;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class EmbroideryHumanitariand3Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i6);
    }
}
