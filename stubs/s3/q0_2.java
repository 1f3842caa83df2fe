// Stand-in for the consent SDK's form error builder: a() gives the error with its message and code.
package s3;

public final class q0_2 {
    private final String message;
    private final int code;

    public q0_2(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public final q0_2 a() {
        return this;
    }
}
