/*
 * On creation, runs the base Activity setup and then sets layout resource dz as its whole content
 * view.
 */
package com.mitetec.cameraaccts.aggravateUrineb1;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class AllurementLounged3Activity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dz);
    }
}
