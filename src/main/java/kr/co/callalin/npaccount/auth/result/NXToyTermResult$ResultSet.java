package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;
import com.callalin.core.session.model.NXToyTerm;

import java.util.List;

/**
 * Payload of a terms result; terms is null until assigned.
 */
public class NXToyTermResult$ResultSet extends NXClassInfo {
  public List<NXToyTerm> terms;

  final NXToyTermResult owner;

  public NXToyTermResult$ResultSet(NXToyTermResult result) {
    owner = result;
  }
}
