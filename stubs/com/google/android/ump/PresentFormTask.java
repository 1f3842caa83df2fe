// Stand-in for a consent SDK Runnable group; type 0 presents the form's page.
package com.google.android.ump;

public final class PresentFormTask implements Runnable {
    private final Object target;
    private final int type;

    public PresentFormTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                ((ConsentFormPage) target).present();
                break;
        }
    }
}
