/*
 * Inflates the shared gift_next layout through BaseActivity's getLayoutId hook and adds no
 * behaviour of its own.
 */
package ad.flow.card;

import com.mitetec.cameraaccts.R;

import app.ui.base.BaseActivity;

/** The screen after the gift gate; it gets the gate's extras (mode, count, placement, title, source...). */
public class SpecialNextActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.gift_next;
    }
}
