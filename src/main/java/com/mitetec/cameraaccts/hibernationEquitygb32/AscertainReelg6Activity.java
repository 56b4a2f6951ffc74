/*
 * Shows a fixed screen with no behaviour of its own, inflating layout il after the base onCreate
 * runs.
 */
package com.mitetec.cameraaccts.hibernationEquitygb32;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class AscertainReelg6Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.il);
    }
}
