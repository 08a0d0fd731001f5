/*
 * Gson type token that captures LinkedList<Integer>, so JSON can be read into that generic type;
 * the manager is only stored.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import kr.co.callalin.npaccount.setting.NPOptionManager;

public class IntegerListTypeToken2 extends TypeToken<LinkedList<Integer>> {

    final NPOptionManager optionManager;

    public IntegerListTypeToken2(NPOptionManager manager) {
        super();
        this.optionManager = manager;
    }
}
