/*
 * Result type of NXToyGetPlateInfoRequest, shaped like NXToyGameInfoResult: code, message and
 * detail sit in the base class, and the plate sits in result.
 */
package kr.co.callalin.npaccount.plate.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.requestpostman.result.NXToyResult;

import java.util.List;

import kr.co.callalin.npaccount.auth.result.model.NXToyPlateInfo;

/**
 * The plate of a group: its title and items, tagged GetPlateInfo.
 */
public class NXToyPlateInfoResult extends NXToyResult {

    /**
     * An inner class rather than a static one, so each ResultSet is tied to an enclosing
     * NXToyPlateInfoResult and can't be built without one.
     */
    public class ResultSet extends NXClassInfo {
        /**
         * Null, not empty, when absent.
         */
        public List<NXToyPlateInfo> items;
        public String title;
    }

    public ResultSet result = new ResultSet();

    public NXToyPlateInfoResult() {
        this(0, "", "");
    }

    public NXToyPlateInfoResult(int code, String message, String detail) {
        super(code, message, detail, NXToyRequestTag.GetPlateInfo.getValue());
    }
}
