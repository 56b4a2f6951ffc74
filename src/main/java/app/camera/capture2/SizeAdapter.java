/*
 * Spinner adapter that shows filter names in the stock one-line item layout and draws dropdown row
 * text in black.
 */
package app.camera.capture2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class SizeAdapter extends ArrayAdapter<String> {
    public SizeAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The color is set on every call because super may return a recycled convertView.
        View view = super.getDropDownView(position, convertView, parent);
        TextView text = view.findViewById(android.R.id.text1);
        text.setTextColor(Color.BLACK);
        return view;
    }
}
