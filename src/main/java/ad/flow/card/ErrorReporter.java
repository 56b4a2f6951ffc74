/*
 * Final subclass of BaseErrorReporter that declares no members of its own.
 */
package ad.flow.card;

import app.list.holder.BaseErrorReporter;

public final class ErrorReporter extends BaseErrorReporter {
}
