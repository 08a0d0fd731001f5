/*
 * Payload of the membership-ID lookup; both string fields stay null until assigned.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyGetNexonSNByMembershipIdResult$ResultSet extends NXClassInfo
{
  public String nexonSN;
  public String memSNUuid;

  public NXToyGetNexonSNByMembershipIdResult$ResultSet()
  {
  }
}
