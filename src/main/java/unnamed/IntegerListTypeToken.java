/*
 * Gson TypeToken subclass that captures ArrayList<Integer> as its generic type; the account field
 * is stored but not read here.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import kr.co.callalin.npaccount.NPAccount;

/**
 * Gson type token for ArrayList<Integer>
 */

public class IntegerListTypeToken extends TypeToken<ArrayList<Integer>> {
    final NPAccount account;

    public IntegerListTypeToken(NPAccount account) {
        super();
        this.account = account;
    }


}
