/*
 * Holds the list of achievements for one result, linked to its NPGooglePlus instance.
 */
package kr.co.callalin.android.sns;

import java.util.List;

public class NPGooglePlus$NPGPlusAcheivementResult
{
    final NPGooglePlus plus;
    public List<NPGoogleGameAchievement> acheivements;

    public NPGooglePlus$NPGPlusAcheivementResult(NPGooglePlus nPGooglePlus)
    {
        this.plus = nPGooglePlus;
    }
}
