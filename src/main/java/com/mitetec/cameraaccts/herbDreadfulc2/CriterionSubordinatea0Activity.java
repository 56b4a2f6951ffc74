/*
 * Shows a fixed screen, calling the base onCreate first, as Android requires, then inflating
 * layout ig.
 */
package com.mitetec.cameraaccts.herbDreadfulc2;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class CriterionSubordinatea0Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ig);
    }
}
