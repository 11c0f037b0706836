/*
 * Zero-argument action that does nothing and returns Unit; its shared INSTANCE fills a required
 * callback slot, as in LoginUserRouting.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {

	public static final NoOpAction INSTANCE;

	static {
		INSTANCE = new NoOpAction();
	}

	public NoOpAction() {
		super(0);
	}

	@Override
	public Unit invoke() {
		return Unit.INSTANCE;
	}
}
