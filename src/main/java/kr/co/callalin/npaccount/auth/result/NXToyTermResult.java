package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;
import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyTerm;
import java.util.List;

/**
 * Result for terms; only a no-argument constructor, tagged GetTerms with code 0.
 */
public class NXToyTermResult extends NXToyResult {

  public NXToyTermResult() {
    super(0, "", "", NXToyRequestTag.GetTerms.getValue());
    // The field initializer has already made a ResultSet; this replaces it with a second one.
    result = new NXToyTermResult.ResultSet(this);
  }

  public NXToyTermResult.ResultSet result = new NXToyTermResult.ResultSet(this);

    /**
     * Payload of a terms result; terms is null until assigned.
     */
    public static class ResultSet extends NXClassInfo {
      public List<NXToyTerm> terms;

      // Transient: the terms are saved with a plain Gson, which would follow it back to the result.
      final transient NXToyTermResult owner;

      public ResultSet(NXToyTermResult result) {
        owner = result;
      }
    }
}
