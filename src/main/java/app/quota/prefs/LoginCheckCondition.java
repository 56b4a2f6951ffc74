/*
 * Condition that passes only when the account store reports the logged-in state for a decoded key;
 * otherwise it opens the login page for the host activity and fails the check.
 */
package app.quota.prefs;

import androidx.fragment.app.FragmentActivity;

import ad.flow.card.LoginPage;

import base.account.core.AccountState;
import base.account.core.AccountStore;

import lib.text.codec.strings.StringDecoder;
import app.feature.core.check.Condition;

public final class LoginCheckCondition implements Condition {
    public final FragmentActivity host;

    public LoginCheckCondition(FragmentActivity fragmentActivity) {
        this.host = fragmentActivity;
    }

    @Override
    public boolean check() {
        if (AccountStore.from(host).getState(StringDecoder.decode("")) == AccountState.LOGGED_IN) {
            return true;
        }
        // The login page opens before false is returned, so each failed check starts a login
        // screen.
        LoginPage.open(host, 1, "", true);
        return false;
    }
}
