/*
 * Subclass of BaseContentHolder that adds no members or behavior.
 */
package ad.flow.card;

import app.list.holder.BaseContentHolder;

public class ContentHolder extends BaseContentHolder {
}
