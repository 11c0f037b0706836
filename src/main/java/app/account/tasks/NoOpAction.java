/*
 * A zero-argument Kotlin function that does nothing and returns Unit, shared as a single instance.
 */
package app.account.tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {

    public static final NoOpAction instance = new NoOpAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpAction() {
        // Arity 0 matches Function0.
        super(0);
    }
}
