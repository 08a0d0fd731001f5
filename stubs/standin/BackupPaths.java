// Stand-in for the toy server's data transfer paths (part of ToyServer, which can't be had
// either): the backup code of a guest (a migration token) and its restore on another device, and
// the code with which another device's game-center id (GCID) joins a game-center account. A code
// is 16 letters and digits, one per account, and is used up by its migration.
package standin;

import com.callalin.core.requestpostman.constants.NXToyErrorCode;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class BackupPaths {

    private static final String CODE_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final ToyServer server;
    private final AccountPaths accounts;
    private final SecureRandom random = new SecureRandom();
    /** The npsn of each code. */
    private final Map<String, Long> codes = new ConcurrentHashMap<>();

    private BackupPaths(ToyServer server) {
        this.server = server;
        this.accounts = server.accounts;
    }

    static void register(ToyServer server) {
        BackupPaths paths = new BackupPaths(server);
        server.toy("/sdk/createMGToken.nx", false, call -> paths.create(call, 9999, NXToyErrorCode.BACKUP_NOT_GUEST_USER));
        server.toy("/sdk/createMGTokenForGcid.nx", false, call -> paths.create(call, 9998, NXToyErrorCode.UNAUTHORIZED_LOGIN_TYPE));
        server.toy("/sdk/validateMGToken.nx", true, call -> paths.npsnOf(call));
        server.toy("/sdk/migration.nx", true, paths::migrate);
        server.toy("/sdk/migrationForGcid.nx", true, paths::migrateGcid);
    }

    /** A new code for the caller's account, which has to be one of the login type. */
    private void create(ToyServer.Call call, int memType, NXToyErrorCode notThatType) {
        AccountPaths.Account account = accounts.account(call.npsn);
        if (account == null || account.memType != memType) {
            call.fail(notThatType, "The account can't give a code.");
            return;
        }
        codes.values().remove(call.npsn);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            code.append(CODE_CHARACTERS.charAt(random.nextInt(CODE_CHARACTERS.length())));
        }
        codes.put(code.toString(), call.npsn);
        call.result.put("mgToken", code.toString());
    }

    /** The npsn of the call's code, or null when the server does not know the code. */
    private Long npsnOf(ToyServer.Call call) {
        Long npsn = codes.get(String.valueOf(call.params.get("mgToken")));
        if (npsn == null || accounts.account(npsn) == null) {
            call.fail(NXToyErrorCode.RESTORE_CODE_INVALID, "The server knows no such code.");
            return null;
        }
        return npsn;
    }

    /** The guest of the code moves to the calling device, which signs in to it. */
    private void migrate(ToyServer.Call call) {
        Long npsn = npsnOf(call);
        if (npsn != null) {
            codes.remove(String.valueOf(call.params.get("mgToken")));
            accounts.moveGuest(npsn, call.headers.getFirst("uuid"));
            signedIn(call, npsn);
        }
    }

    /** The calling device's GCID joins the game-center account of the code, and signs in to it. */
    private void migrateGcid(ToyServer.Call call) {
        Long npsn = npsnOf(call);
        if (npsn != null) {
            codes.remove(String.valueOf(call.params.get("mgToken")));
            String gcId = String.valueOf(call.params.get("gcId"));
            accounts.link(npsn, 9998, gcId);
            accounts.account(9998, gcId).passwd = gcId;
            signedIn(call, npsn);
        }
    }

    private void signedIn(ToyServer.Call call, long npsn) {
        call.result.put("npsn", npsn);
        call.result.put("npToken", server.issueToken(npsn));
    }
}
