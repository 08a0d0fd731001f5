/*
 * Holds a list of NXToyPlateInfo items and a title in the nested ResultSet, with constructors that
 * only forward status details to NXToyResult.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.mdev.reflect.NXClassInfo;
import kr.co.callalin.toy.api.result.model.NXToyPlateInfo;

public class NXToyPlateInfoResult extends NXToyResult  {
    public class ResultSet extends NXClassInfo {
        /**
         * Null until filled, so the list may be absent as well as empty.
         */
        public List<NXToyPlateInfo> items;
        public String title;
    }

    public ResultSet result = new ResultSet();

    public NXToyPlateInfoResult(){
        super();
    }
    public NXToyPlateInfoResult(int statusCode, String code) {
        super(statusCode, code);
    }
    public NXToyPlateInfoResult(int statusCode, String code, String message) {
        super(statusCode, code, message);
    }
}
