/*
 * Shows a fixed screen whose layout is given as a literal resource number, not an R constant.
 */
package com.mitetec.cameraaccts.herbDreadfulc2;

import android.app.Activity;
import android.os.Bundle;

public class CorporalMediatori8Activity extends Activity{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A literal ID must match the ID generated for the intended layout, or inflation fails or
        // shows another layout.
        setContentView(2131558738);
    }
}
