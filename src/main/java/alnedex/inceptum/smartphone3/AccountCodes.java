package alnedex.inceptum.smartphone3;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Patterns;

import java.util.regex.Pattern;

import alnedex.inceptum.utilslib.AppUtils;

/**
 * Maps the device's Google accounts against a fixed owner table and records the result in default
 * shared preferences.
 */
public class AccountCodes {
    private static String deviceCode = null;

	/**
	 * Stores under "code" the sum of the character values when an account matches a table row, and
	 * 1 when none does.
	 */
	public static void storeAccountCode(Context context) {
		AccountManager manager = AccountManager.get(context);
		Account[] accounts = manager.getAccounts();
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;

		// This call must run before the loop, because it assigns the static deviceCode that the
		// match test reads.
		String[][] ownerTable = buildOwnerTable(context);
		for (int i = 0; i < accounts.length; i++) {
			// Only accounts whose name is an email address and whose type is "com.google" are
			// checked.
			if (emailPattern.matcher(accounts[i].name).matches() && accounts[i].type.equals("com.google")) {
				for (int j = 0; j < ownerTable.length; j++) {
					// This is a substring match on the account name, so a longer address that
					// contains a table address also matches.
					if (accounts[i].name.contains(ownerTable[j][0]) && deviceCode.equals(ownerTable[j][1])) {
						// The score is the sum of the UTF-16 char values of package name, account
						// name and device code, in that order. For example, "ab" gives 97 + 98 =
						// 195.
						char[] stringChars = (context.getPackageName() 
								+ accounts[i].name + deviceCode).toCharArray();
						int nameScore = 0;

						for (int c : stringChars) {
							nameScore += c;
						}
						PreferenceManager.getDefaultSharedPreferences(context)
								.edit()
								.putInt("code", nameScore)
								.commit();
						// The first matching account and row wins, and later accounts are not
						// examined.
						return;
					}
				}
			}
		}

		// Writing 1 here means a stale score from an earlier run never survives a failed match.
		PreferenceManager
				.getDefaultSharedPreferences(context)
				.edit()
					.putInt("code", 1)
				.commit();
	}

    /**
     * Returns the third column of the first row whose address equals an email-shaped account name
     * and whose code equals this device's code. Returns null otherwise.
     */
    public static String lookupOwnerName( Context context ){
        // This deviceCode is a local that shadows the static field. It is the telephony device id
        // on phones and Build.SERIAL on devices without a phone radio.
        final String deviceCode = AppUtils.getDeviceIdentifier(context);

        // Rows that use deviceCode as their code match on any device, so only the address decides
        // those rows.
        final String[][] ownerTable = {
                {"licensee00@mail.example", 	deviceCode, 					"Licensee 00"},

                {"licensee01@mail.example", 	"000000000000001",				"Licensee 01"},
                {"licensee02@mail.example", 	"000000000000002",				"Licensee 02"},
                {"licensee03@mail.example",		"000000000000003", 				"Licensee 03"},
                {"licensee04@mail.example", 	"000000000000004", 				"Licensee 04"},
                {"licensee05@mail.example", 	"000000000000005", 				"Licensee 05"},
                {"licensee06@mail.example",		"000000000000006", 				"Licensee 06"},
                {"licensee07@mail.example",		"000000000000007", 				"Licensee 07"},
                {"licensee08@mail.example",		"000000000000008", 				"Licensee 08"},
                {"licensee09@mail.example",		"000000000000009", 				"Licensee 09"},
                {"licensee10@mail.example", 	"000000000000010", 				"Licensee 10"},
                {"licensee11@mail.example",		"000000000000011", 				"Licensee 11"},
                {"licensee12@mail.example",		"000000000000012", 				"Licensee 12"},
                {"licensee13@mail.example",		"000000000000013", 				"Licensee 13"},
                {"licensee14@mail.example",		"000000000000014", 				"Licensee 14"},
                {"licensee15@mail.example",		"000000000000015", 				"Licensee 15"},
                {"licensee16@mail.example", 	"000000000000016", 				"Licensee 16"},
                {"licensee17@mail.example",		"000000000000017", 				"Licensee 17"},
                {"licensee18@mail.example",		"000000000000018",				"Licensee 18"},
                {"licensee19@mail.example",		"000000000000019",				"Licensee 19"},
                {"licensee20@mail.example",		"000000000000020",				"Licensee 20"},
                {"licensee21@mail.example",		"000000000000021",				"Licensee 21"},
                {"licensee22@mail.example",		"000000000000022",				"Licensee 22"},
                {"licensee23@mail.example",		"000000000000023",				"Licensee 23"},
                {"licensee24@mail.example", 	"000000000000024",         		"Licensee 24"},
				{"licensee25@mail.example",         "000000000000025",          "Licensee 25"},
				{"licensee26@mail.example",           "000000000000026",          "Licensee 26"},
				{"licensee27@mail.example",           "000000000000027",          "Licensee 27"},
				{"licensee28@mail.example",           "000000000000028",          "Licensee 28"},
				{"licensee29@mail.example",           "000000000000029",          "Licensee 29"},
				{"licensee30@mail.example",           "000000000000030",          "Licensee 30"},
                {"licensee31@mail.example",           deviceCode,          "Licensee 31"},
                {"licensee32@mail.example",           "000000000000032",          "Licensee 32"},
                {"licensee33@mail.example",           "000000000000033",          "Licensee 33"}
        };

        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        for( Account a : AccountManager.get(context.getApplicationContext()).getAccounts() ){
            // Unlike storeAccountCode, this check ignores the account type and needs an exact
            // address match.
            if( emailPattern.matcher(a.name).matches() )
            for( int i = 0; i < ownerTable.length; i++ )
                if( a.name.equals(ownerTable[i][0]) && deviceCode.equals(ownerTable[i][1]) )
                    return ownerTable[i][2];
        }
        return null;
    }

	/**
	 * Sets the static deviceCode as a side effect, and callers depend on that before they compare
	 * rows.
	 */
	private static String[][] buildOwnerTable(Context context) {
		deviceCode = AppUtils.getDeviceIdentifier(context);
		
		return new String[][] {
				{"licensee01@mail.example", 	"000000000000001",				"Licensee 01"},
				{"licensee02@mail.example", 	"000000000000002",				"Licensee 02"},
				{"licensee03@mail.example",		"000000000000003", 				"Licensee 03"},
				{"licensee04@mail.example", 	"000000000000004", 				"Licensee 04"},
				{"licensee05@mail.example", 	"000000000000005", 				"Licensee 05"},
				{"licensee06@mail.example",		"000000000000006", 				"Licensee 06"},
				{"licensee07@mail.example",		"000000000000007", 				"Licensee 07"},
				{"licensee08@mail.example",		"000000000000008", 				"Licensee 08"},
				{"licensee09@mail.example",		"000000000000009", 				"Licensee 09"},
				{"licensee10@mail.example", 	"000000000000010", 				"Licensee 10"},
				{"licensee11@mail.example",		"000000000000011", 				"Licensee 11"},
				{"licensee12@mail.example",		"000000000000012", 				"Licensee 12"},
				{"licensee13@mail.example",		"000000000000013", 				"Licensee 13"},
				{"licensee14@mail.example",		"000000000000014", 				"Licensee 14"},
				{"licensee15@mail.example",		"000000000000015", 				"Licensee 15"},
				{"licensee16@mail.example", 	"000000000000016", 				"Licensee 16"},
				{"licensee17@mail.example",		"000000000000017", 				"Licensee 17"},
				{"licensee18@mail.example",		"000000000000018",				"Licensee 18"},
				{"licensee19@mail.example",		"000000000000019",				"Licensee 19"},
				{"licensee20@mail.example",		"000000000000020",				"Licensee 20"},
				{"licensee21@mail.example",		"000000000000021",				"Licensee 21"},
				{"licensee22@mail.example",		"000000000000022",				"Licensee 22"},
				{"licensee23@mail.example",		"000000000000023",				"Licensee 23"},
				{"licensee24@mail.example", 	"000000000000024",         		"Licensee 24"},
				{"licensee25@mail.example",         "000000000000025",          "Licensee 25"},
				{"licensee26@mail.example",           "000000000000026",          "Licensee 26"},
				{"licensee27@mail.example",           "000000000000027",          "Licensee 27"},
				{"licensee28@mail.example",           "000000000000028",          "Licensee 28"},
				{"licensee29@mail.example",           "000000000000029",          "Licensee 29"},
				{"licensee30@mail.example",           "000000000000030",          "Licensee 30"},
				{"licensee31@mail.example",          deviceCode,          "Licensee 31"},
				{"licensee32@mail.example",           "000000000000032",          "Licensee 32"},
				{"licensee33@mail.example",           "000000000000033",          "Licensee 33"}
		};
	}
}
