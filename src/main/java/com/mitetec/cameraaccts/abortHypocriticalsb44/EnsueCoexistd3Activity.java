/*
 * On creation, runs the base Activity setup and then sets layout resource dq as its whole content
 * view.
 */
package com.mitetec.cameraaccts.abortHypocriticalsb44;

import android.app.Activity;
import android.os.Bundle;

import com.mitetec.cameraaccts.R;

public class EnsueCoexistd3Activity extends Activity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dq);
    }
}
