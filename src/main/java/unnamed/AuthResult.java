/*
 * Immutable value: every field is set once in the constructor. The argument order matches fields 1
 * to 4, so a reader must pass the fields in that order.
 */
package unnamed;

import android.accounts.Account;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/** A sign-in result as AuthResultCreator reads it: fields 1 to 4 in order. */
public final class AuthResult {
    public final int version;
    public final Account account;
    public final int status;
    public final GoogleSignInAccount signInAccount;

    public AuthResult(int version, Account account, int status, GoogleSignInAccount signInAccount) {
        this.version = version;
        this.account = account;
        this.status = status;
        this.signInAccount = signInAccount;
    }
}
