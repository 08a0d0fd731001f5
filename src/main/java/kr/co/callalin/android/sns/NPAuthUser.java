/*
 * Plain data holder with public fields and no logic; the age range is kept as separate minimum and
 * maximum ints.
 */
package kr.co.callalin.android.sns;

/**
 * A user of a login plugin's service, as its friends lists give it.
 */
public class NPAuthUser {

	public String memID;
	public String name;
	public String accountName;
	public String pictureURL;
	public String firstName;
	public String lastName;
	public String birthDay;
	/** NPAuthPlugin.GENDER_* */
	public int gender;
	public int agerangeMin;
	public int agerangeMax;
}
