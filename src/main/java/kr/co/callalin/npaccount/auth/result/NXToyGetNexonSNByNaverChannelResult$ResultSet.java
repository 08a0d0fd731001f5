/*
 * Payload of the Naver channel lookup, which holds the same serial number as both a string and a
 * long.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.result.NXClassInfo;

public class NXToyGetNexonSNByNaverChannelResult$ResultSet extends NXClassInfo
{
  public String nexonSNString;
  public long nexonSN;

  public NXToyGetNexonSNByNaverChannelResult$ResultSet()
  {
  }
}
