// STAND-IN: the push SDK's wake-up activity (the SDK is not served).
package cn.jpush.android.service;

import android.app.Activity;

/**
 * Stand-in for the push SDK's wake-up activity (the SDK is not served): a plain Activity that the
 * app's subclass extends and the manifest declares.
 */
public class DActivity extends Activity {
}
