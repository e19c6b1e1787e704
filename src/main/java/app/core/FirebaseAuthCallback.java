package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.firebase_auth_api.zzwq;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Internal class to handle firebase auth result.
 *
 */
public final class FirebaseAuthCallback implements UserAuthCallback
{

    /**
     * The original firebase auth instance.
     */
    public final FirebaseAuth auth;

    /**
     * Constructs a new {@link FirebaseAuthCallback}.
     *
     * @param auth The original {@link FirebaseAuth} instance.
     */
    public FirebaseAuthCallback( FirebaseAuth auth )
    {
        this.auth = auth;
    }

    @Override
    public final void onSuccess( final zzwq credential, final FirebaseUser user )
    {
        // Both arguments are checked before the user is modified.
        Checks.checkNotNull( credential );
        Checks.checkNotNull( user );
        // The credential is attached to the user before x receives both.
        user.D1( credential );
        FirebaseAuth.x( this.auth, user, credential, true, true );
    }

    @Override
    public final void onFailure( final Status status )
    {
        // Only these status codes are acted upon.
        if( status.getStatusCode() == 17011 || status.getStatusCode() == 17021 || status.getStatusCode() == 17005 || status.getStatusCode() == 17091 )
        {
            // Any other failure status is ignored and leaves the auth instance untouched.
            this.auth.q();
        }
    }

}
