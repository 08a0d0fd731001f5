// Stand-in for the toy server's SNS paths (part of ToyServer, which can't be had either): linking
// an SNS id (Facebook, Twitter) to the user's account and unlinking it, linking the Google account
// that holds the user's purchases, and taking the Facebook business tokens. The SNS links live
// with the accounts (AccountPaths), so that a sign-in with a linked id signs in to the account.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SNSPaths {

    /** The answer that asks the user to confirm moving a Google account another account linked. */
    static final int CONFIRM_GOOGLE_ACCOUNT = 40001;

    private final AccountPaths accounts;
    /** The npsn that each Google account (its id) is linked to. */
    private final Map<String, Long> googleAccounts = new ConcurrentHashMap<>();
    /** The Google account whose move to an npsn the server asked the user to confirm. */
    private final Map<Long, String> confirming = new ConcurrentHashMap<>();

    private SNSPaths(AccountPaths accounts) {
        this.accounts = accounts;
    }

    static void register(ToyServer server) {
        SNSPaths paths = new SNSPaths(server.accounts);
        server.toy("/sdk/linkMemIDtoNPSN.nx", false, paths::link);
        server.toy("/sdk/unlinkMemIDtoNPSN.nx", false, paths::unlink);
        server.toy("/sdk/linkPaidGoogleAccount.nx", false, paths::linkPaidGoogleAccount);
        server.toy("/sdk/registerFbBizToken.nx", false, paths::registerFbBizToken);
    }

    private static int memType(ToyServer.Call call) {
        return ((Number) call.params.getOrDefault("memType", -1)).intValue();
    }

    /** Links an SNS id to the caller's account, unless another account signs in with it. */
    private void link(ToyServer.Call call) {
        String memID = (String) call.params.get("memID");
        if (memID == null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "memID is needed.");
            return;
        }
        AccountPaths.Account account = accounts.account(memType(call), memID);
        if (account == null) {
            accounts.link(call.npsn, memType(call), memID);
        } else if (account.npsn != call.npsn) {
            call.fail(NXToyErrorCode.USING_NPSN_USER, "The SNS account is used by another account.");
        }
    }

    private void unlink(ToyServer.Call call) {
        accounts.unlink(call.npsn, memType(call));
    }

    /**
     * Links a Google account to the caller's account; one that another account linked moves only
     * when asked again after the answer CONFIRM_GOOGLE_ACCOUNT.
     */
    private void linkPaidGoogleAccount(ToyServer.Call call) {
        String googleId = (String) call.params.get("googleID");
        if (googleId == null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "googleID is needed.");
            return;
        }
        Long owner = googleAccounts.get(googleId);
        if (owner != null && owner != call.npsn && !googleId.equals(confirming.remove(call.npsn))) {
            confirming.put(call.npsn, googleId);
            call.errorCode = CONFIRM_GOOGLE_ACCOUNT;
            call.errorText = "The purchases of " + googleId + " belong to another game account. Move them to this one?";
            return;
        }
        googleAccounts.put(googleId, call.npsn);
    }

    /** Takes a Facebook id's business token (kept by nothing that the stand-in answers). */
    private void registerFbBizToken(ToyServer.Call call) {
        if (call.params.get("memID") == null) {
            call.fail(NXToyErrorCode.INVALID_ARGS, "memID is needed.");
        }
    }
}
