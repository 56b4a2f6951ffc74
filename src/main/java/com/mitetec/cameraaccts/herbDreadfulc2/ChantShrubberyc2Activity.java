/*
 * Shows a fixed screen with no behaviour of its own, inflating layout ie after the base onCreate
 * runs.
 */
package com.mitetec.cameraaccts.herbDreadfulc2;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class ChantShrubberyc2Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ie);
    }
}
