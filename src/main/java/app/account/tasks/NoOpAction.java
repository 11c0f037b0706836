package app.account.tasks;

/**
 * Stateless action with a single shared instance, so every caller can reuse it.
 */
public final class NoOpAction extends y.g.b.c implements y.g.a.a {

    public static final NoOpAction instance = new NoOpAction();

    @Override
    public Object a() {
        return y.d.a;
    }

    public NoOpAction() {
        super(0);
    }
}
