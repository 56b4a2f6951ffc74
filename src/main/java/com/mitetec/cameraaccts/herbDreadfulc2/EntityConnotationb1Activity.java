/*
 * Shows a static screen: the required base onCreate call runs first, then layout ih becomes its
 * content.
 */
package com.mitetec.cameraaccts.herbDreadfulc2;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class EntityConnotationb1Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ih);
    }
}
