/*
 * Gives the consent flow a callback that accepts both an info-update success and a form-load
 * failure and ignores each of them.
 */
package app.game;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * A consent-info update success or a form load failure that does nothing.
 */
public final class EmptyConsentListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        UserMessagingPlatform.OnConsentFormLoadFailureListener {
    @Override
    public final void onConsentInfoUpdateSuccess() {
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
    }
}
