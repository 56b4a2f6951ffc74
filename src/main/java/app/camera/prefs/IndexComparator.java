/*
 * Orders TemplateInfo items ascending by their sort value.
 */
package app.camera.prefs;

import java.util.Comparator;

public final class IndexComparator implements Comparator<TemplateInfo> {
    @Override
    public int compare(TemplateInfo templateInfo, TemplateInfo templateInfo2) {
        int i = 0;
        // A null item counts as sort 0, so null against sort -3 returns 1 and null against sort 0
        // returns 0.
        int sort = templateInfo != null ? templateInfo.getSort() : 0;
        if (templateInfo2 != null) {
            i = templateInfo2.getSort();
        }
        if (sort < i) {
            return -1;
        }
        return sort > i ? 1 : 0;
    }
}
