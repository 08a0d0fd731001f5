/*
 * Result of the Naver channel lookup, tagged with that request's tag, with its payload created
 * along with the object. The default constructor gives code 0 and empty messages. Unlike the
 * membership-ID result, the two-argument form passes an empty body message instead of repeating
 * the message.
 */
package kr.co.callalin.npaccount.auth.result;

import com.callalin.core.requestpostman.constants.NXToyRequestTag;
import com.callalin.core.requestpostman.result.NXToyResult;

public class NXToyGetNexonSNByNaverChannelResult extends NXToyResult
{
    public NXToyGetNexonSNByNaverChannelResult$ResultSet result = new NXToyGetNexonSNByNaverChannelResult$ResultSet();

    public NXToyGetNexonSNByNaverChannelResult()
    {
        this(0, "", "");
    }

    public NXToyGetNexonSNByNaverChannelResult(int _code, String _message)
    {
        this(_code, _message, "");
    }

    public NXToyGetNexonSNByNaverChannelResult(int _code, String _message, String _bodyMessage)
    {
        super(_code, _message, _bodyMessage, NXToyRequestTag.GetNexonSNByNaverChannel.getValue());
    }

}
