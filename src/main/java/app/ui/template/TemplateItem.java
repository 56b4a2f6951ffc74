/*
 * A mutable holder for one template entry; TaskViewModel's list checks selected to choose between
 * the confirmation dialog and forwarding the item to the presenter.
 */
package app.ui.template;

import android.graphics.Bitmap;

import java.util.List;

import app.model.TabInfo;
import app.model.BaseBindingFragment;
import app.render.template.TemplateData;

public class TemplateItem {
    public String name;
    public String desc;
    public Bitmap bitmap;
    public boolean selected = false;
    public int index = 0;
    public TemplateData template;
    public TabInfo tabEntity;
    public List<BaseBindingFragment> items;

    @Override
    public String toString() {
        return super.toString();
    }
}
