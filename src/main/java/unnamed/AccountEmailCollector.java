/*
 * Collects account e-mail addresses into the tracker's parameters when run, but only if e-mail
 * collection was enabled at construction and the GET_ACCOUNTS permission is granted. The first
 * account of type com.google becomes the single user e-mail. Every account whose name matches the
 * e-mail pattern goes into the list of user e-mails.
 */
package unnamed;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.pm.PackageManager;
import android.util.Patterns;

import com.mobileapptracker.MobileAppTracker;

import java.util.HashMap;
import java.util.Set;

public class AccountEmailCollector implements Runnable {
    final MobileAppTracker tracker;
    private final boolean emailEnabled;

    public AccountEmailCollector(MobileAppTracker tracker, boolean emailEnabled) {
        this.tracker = tracker;
        this.emailEnabled = emailEnabled;
    }

    public void run() {
        int hasPermission = this.tracker.mContext.checkCallingOrSelfPermission(Manifest.permission.GET_ACCOUNTS);
        boolean granted = (hasPermission == PackageManager.PERMISSION_GRANTED) ? true : false;
        // Unless both the flag and the permission hold, run returns before touching any parameter.
        if (!this.emailEnabled || granted == false)
            return;
        Account[] googleAccounts = AccountManager.get(this.tracker.mContext).getAccountsByType("com.google");
        if (googleAccounts.length > 0)
            this.tracker.params.setUserEmail(googleAccounts[0].name);
        // Keying by account name drops an address that appears under several account types. With
        // no matching names, an empty array is still stored.
        HashMap<String, String> accountMap = new HashMap<String, String>();
        Account[] accounts = AccountManager.get(this.tracker.mContext).getAccounts();
        for (Account account : accounts) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                accountMap.put(account.name, account.type);
            }
        }
        Set<String> emails = accountMap.keySet();
        String[] emailsArray = emails.toArray(new String[emails.size()]);
        this.tracker.params.setUserEmails(emailsArray);
    }
}
