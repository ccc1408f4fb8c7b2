package y3;

/**
 * Runnable that does nothing.
 */
public final class NoOpRunnable implements Runnable {

    /**
     * One shared instance is enough because run holds no state.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override
    public final void run() {
        // no-op
    }


}
