// Stand-in for the consent SDK's error: toFormError() gives the form error with its message and
// code.
package com.google.android.ump;

public final class ConsentError {
    private final String message;
    private final int code;

    public ConsentError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public final FormError toFormError() {
        return new FormError(code, message);
    }
}
