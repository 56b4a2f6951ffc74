/*
 * Subclass of BaseResultHolder that adds no members or behavior.
 */
package ad.flow.card;

import app.list.holder.BaseResultHolder;

public class ResultHolder extends BaseResultHolder {
}
