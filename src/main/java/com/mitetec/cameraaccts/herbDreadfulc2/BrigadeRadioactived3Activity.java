/*
 * Shows a static screen: the required base onCreate call runs first, then layout id becomes its
 * content.
 */
package com.mitetec.cameraaccts.herbDreadfulc2;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class BrigadeRadioactived3Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.id);
    }
}
