/*
 * Maps a spinner selection back to the FilterItem at the same position and hands it to the
 * fragment.
 */
package app.camera.capture2;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import app.video.filter.FilterItem;

public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final List<FilterItem> items;
    public final CameraFragment fragment;

    public SpinnerListener(List<FilterItem> items, CameraFragment fragment) {
        this.items = items;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Positions match because the fragment built the name list in the same order as items.
        FilterItem selected = this.items.get(position);
        CameraFragment.applySelectedItem(this.fragment, selected);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
