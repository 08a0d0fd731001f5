/*
 * Result type of NXToyGetGameInfoRequest. The base NXToyResult carries code, message and detail
 * under the GetGameInfo tag, and the nested ResultSet carries the payload.
 */
package kr.co.callalin.npaccount.plate.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.requestpostman.result.NXClassInfo;
import java.util.List;

/**
 * The game's info, tagged GetGameInfo.
 */
public class NXToyGameInfoResult extends NXToyResult {

	/**
	 * Starts as an empty ResultSet, so result is never null on a freshly built instance; its
	 * fields stay null or 0 until filled.
	 */
	public ResultSet result = new ResultSet();

	public NXToyGameInfoResult() {
		// Defaults to code 0 with an empty message and detail.
		this(0, "", "");
	}

	public NXToyGameInfoResult(int code, String message, String detail) {
		super(code, message, detail, NXToyRequestTag.GetGameInfo.getValue());
	}

    /**
     * The game's rating card: the game's and the company's names and numbers, the age rating (0,
     * 12, 15, 18, or 99 while unrated) and the rated fields.
     */
    public static class ResultSet extends NXClassInfo {
    	public String company;
    	public int grbRating;
    	public String title;
    	public String companyNo;
    	public List<String> grbField;
    	public String tel;
    }
}
