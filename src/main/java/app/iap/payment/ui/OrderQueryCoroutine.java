/*
 * A suspend lambda over a CoroutineScope whose value is the repository's order query result.
 * invoke builds a fresh copy through create and runs its body once. The body passes on the order
 * id, the quantity as a string, the forced flag, the note or an empty string when it is null, and
 * the repository's current session. queryOrder is called directly and its value is returned, so
 * the body has no suspension point and only the initial label.
 */
package app.iap.payment.ui;

import lib.text.codec.strings.StringDecoder;
import app.base.core.util.vip.VipGoodsRepository;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Suspend block that queries the order through the VIP goods repository.
 */
public final class OrderQueryCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super String>, Object> {

    public final String orderId;
    public final int quantity;
    public final boolean forced;
    public final String note;
    /**
     * Coroutine state label; it is only read, stays 0, and any other value makes invokeSuspend
     * throw.
     */
    public int label;

    public OrderQueryCoroutine(String orderId,
                        int quantity,
                        boolean forced,
                        String note,
                        Continuation<? super OrderQueryCoroutine> continuation) {
        // Arity 2 matches Function2's scope and continuation parameters.
        super(2, (Continuation) continuation);
        this.orderId = orderId;
        this.quantity = quantity;
        this.forced = forced;
        this.note = note;
    }

    @Override
    public final Continuation<Unit> create(Object value,
                                                  Continuation<?> c) {
        // Each run gets a new instance with the same captured values and the caller's
        // continuation, so one instance's label is not reused across runs.
        return (Continuation<Unit>) (Continuation) new OrderQueryCoroutine(
                orderId, quantity, forced, note,
                (Continuation<? super OrderQueryCoroutine>) c);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super String> c) {
        // create ignores the scope; only the continuation is carried into the copy.
        return ((OrderQueryCoroutine) (Object) create(scope, c)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (label != 0) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        // Rethrows a failed resume value before any query is made.
        ResultKt.throwOnFailure(obj);

        // Example: quantity 3 is sent as "3", and a null note is sent as "".
        return VipGoodsRepository.INSTANCE.queryOrder(
                orderId,
                String.valueOf(quantity),
                forced,
                note != null ? note : "",
                VipGoodsRepository.INSTANCE.getSession());
    }
}
