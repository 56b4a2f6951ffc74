/*
 * On creation, runs the base Activity setup first and only then sets layout resource e_ as its
 * whole content view.
 */
package com.mitetec.cameraaccts.alleviationNutrienthb33;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class ComplimentaryRejoiceg6Activity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.e_);
    }
}
