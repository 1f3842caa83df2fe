// Stand-in for a consent SDK Runnable lambda group; case 0 presents the form page (m2.n_2).
package s3;

public final class k_2 implements Runnable {
    private final Object target;
    private final int type;

    public k_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((m2.n_2) target).a();
                break;
        }
    }
}
