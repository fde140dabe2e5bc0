/*
 * Holds a fixed table that translates alternate color codes into the codes a palette actually
 * stores, filled once when the class is initialized. AliasedPalette consults it only after a
 * direct lookup misses. It applies the table a single time rather than following chains, then
 * hands the result to the regular lookup, which still strips leading zeros.
 */
package app.colors;

import java.util.HashMap;
import java.util.Map;

public class ColorAliasTable {

	/**
	 * Keys match case-sensitively, so each spelling needs its own entry. AliasedPalette casts this
	 * field to HashMap, so it must stay a HashMap or that cast fails. Codes that are absent from
	 * the table pass through unchanged.
	 */
	public static final Map<String, String> aliases = new HashMap<>();

	static {
		// Spelling and case variants collapse to one canonical name, so "Ecrut" and "ECRU" both
		// become "Ecru". The "White" entry maps that code to itself.
		aliases.put("ECRUT", "Ecru");
		aliases.put("Ecrut", "Ecru");
		aliases.put("ECRU", "Ecru");

		aliases.put("BLANC", "White");
		aliases.put("Blanc", "White");
		aliases.put("WHITE", "White");
		aliases.put("White", "White");

		aliases.put("black", "310");
		aliases.put("Black", "310");

		// Each code in this run becomes a different code, so the palette needs entries only for
		// the targets.
		aliases.put("3880", "223");
		aliases.put("3881", "164");
		aliases.put("3882", "839");
		aliases.put("3883", "722");
		aliases.put("3884", "535");
		aliases.put("3885", "312");
		aliases.put("3886", "3685");
		aliases.put("3887", "208");
		aliases.put("3888", "3740");
		aliases.put("3889", "445");
		aliases.put("3890", "3766");
		aliases.put("3891", "995");
		aliases.put("3892", "740");
		aliases.put("3893", "543");
		aliases.put("3894", "907");
		aliases.put("3895", "646");

		// The prefixed groups drop the letter, for example "C415" becomes "415". The bare code is
		// then looked up normally, so it must exist in the palette or the lookup falls back to
		// white.
		aliases.put("C603", "603");
		aliases.put("C310", "310");
		aliases.put("C318", "318");
		aliases.put("C321", "321");
		aliases.put("C3371", "3371");
		aliases.put("C3799", "3799");
		aliases.put("C415", "415");
		aliases.put("C433", "433");
		aliases.put("C436", "436");
		aliases.put("C444", "444");
		aliases.put("C471", "471");
		aliases.put("C519", "519");
		aliases.put("C550", "550");
		aliases.put("C554", "554");
		aliases.put("C600", "600");
		aliases.put("C666", "666");
		aliases.put("C699", "699");
		aliases.put("C725", "725");
		aliases.put("C738", "738");
		aliases.put("C740", "740");
		aliases.put("C798", "798");
		aliases.put("C814", "814");
		aliases.put("C816", "816");
		aliases.put("C820", "820");
		aliases.put("C823", "823");
		aliases.put("C840", "840");
		aliases.put("C890", "890");
		aliases.put("C900", "900");
		aliases.put("C907", "907");
		aliases.put("C915", "915");
		aliases.put("C938", "938");
		aliases.put("C972", "972");
		aliases.put("C995", "995");
		aliases.put("CECRU", "Ecru");

		aliases.put("G3821", "3821");
		aliases.put("G3852", "3852");
		aliases.put("G168", "168");
		aliases.put("G415", "415");
		aliases.put("G225", "225");
		aliases.put("G317", "317");

		aliases.put("D140", "140");
		aliases.put("D225", "225");
		aliases.put("D317", "317");
		// Here the prefix is swapped rather than dropped: "D5200" becomes "B5200", and so does
		// "E5200" below.
		aliases.put("D5200", "B5200");
		aliases.put("D321", "321");
		aliases.put("D699", "699");
		aliases.put("D310", "310");
		aliases.put("D3821", "3821");
		aliases.put("D3852", "3852");
		aliases.put("D168", "168");
		aliases.put("D415", "415");
		aliases.put("D301", "301");

		aliases.put("E130", "130");
		aliases.put("E135", "135");
		aliases.put("E155", "155");
		aliases.put("E168", "168");
		aliases.put("E211", "211");
		aliases.put("E301", "301");
		aliases.put("E310", "310");
		aliases.put("E316", "316");
		aliases.put("E317", "317");
		aliases.put("E321", "321");
		aliases.put("E334", "334");
		aliases.put("E3685", "3685");
		aliases.put("E3747", "3747");
		aliases.put("E3821", "3821");
		aliases.put("E3837", "3837");
		aliases.put("E3843", "3843");
		aliases.put("E3849", "3849");
		aliases.put("E3852", "3852");
		aliases.put("E415", "415");
		aliases.put("E436", "436");
		aliases.put("E5200", "B5200");
		aliases.put("E677", "677");
		aliases.put("E699", "699");
		aliases.put("E703", "703");
		aliases.put("E718", "718");
		aliases.put("E746", "746");
		aliases.put("E747", "747");
		aliases.put("E815", "815");
		aliases.put("E818", "818");
		aliases.put("E825", "825");
		aliases.put("E898", "898");
		aliases.put("E940", "940");
		aliases.put("E966", "966");
		aliases.put("E967", "967");
		aliases.put("E980", "980");
		aliases.put("E990", "990");
	}
}
