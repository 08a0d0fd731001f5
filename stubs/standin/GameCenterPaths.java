// Stand-in for the toy server's game-center paths (part of ToyServer, which can't be had either):
// whether a Play Games player id (GCID) has an account, the sign-in with a GCID and the recovery of
// its withdrawn account. A GCID's account is one of AccountPaths' accounts (login type 9998, the
// GCID as its id), made on its first sign-in like theirs, so the other account paths serve it too.
package standin;

class GameCenterPaths {

    static void register(ToyServer server) {
        AccountPaths accounts = server.accounts;
        server.toy("/sdk/isNewGCID.nx", true, call -> {
            AccountPaths.Account account = accounts.find(asAccount(call));
            call.result.put("npSN", account == null ? 0 : account.npsn);
        });
        server.toy("/sdk/signInWithGCID.nx", true, call -> accounts.signIn(asAccount(call)));
        server.toy("/sdk/recoverUserWithGcid.nx", true, call -> accounts.recover(asAccount(call)));
    }

    /** The call as one of the account of login type 9998 whose id and password are the GCID. */
    private static ToyServer.Call asAccount(ToyServer.Call call) {
        call.params.put("memType", 9998);
        call.params.put("userID", call.params.get("gcId"));
        call.params.put("passwd", call.params.get("gcId"));
        return call;
    }
}
