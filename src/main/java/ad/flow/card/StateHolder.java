/*
 * Subclass of BaseStateHolder that adds no members or behavior.
 */
package ad.flow.card;

import app.list.holder.BaseStateHolder;

public class StateHolder extends BaseStateHolder {
}
