package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

/**
 * Result for terms; only a no-argument constructor, tagged GetTerms with code 0.
 */
public class NXToyTermResult extends NXToyResult {

  public NXToyTermResult() {
    super(0, "", "", NXToyRequestTag.GetTerms.getValue());
    // The field initializer has already made a ResultSet; this replaces it with a second one.
    result = new NXToyTermResult$ResultSet(this);
  }

  public NXToyTermResult$ResultSet result = new NXToyTermResult$ResultSet(this);
}
