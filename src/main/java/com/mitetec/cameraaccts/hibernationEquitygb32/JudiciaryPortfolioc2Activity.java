/*
 * Shows a static screen: the required base onCreate call runs first, then layout ip becomes its
 * whole content.
 */
package com.mitetec.cameraaccts.hibernationEquitygb32;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class JudiciaryPortfolioc2Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ip);
    }
}
