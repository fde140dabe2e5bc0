/*
 * Builds one shared lookup table that maps string codes to palette entries, where each entry holds
 * the same code, a display name and an ArgbColor. The static initializer runs once, when the class
 * is first initialized. It first puts every entry into the HashMap. It then walks all stored
 * values and gives each entry a new ArgbColor built from its own blue(), green() and red()
 * readings, with blue and red in exchanged positions. That rebuild happens only inside the
 * initializer, so it covers only the entries loaded here. The map is public, static and mutable,
 * so every caller shares the same instance and sees any change made to it.
 */
package app.colors;

import app.color.ArgbColor;
import java.util.HashMap;
import java.util.Map;

/**
 * An instance of this class adds nothing, because the palette lives only in the static field.
 * Callers reach it as FlossPalette.colors. The static block below is the only code that fills it,
 * and it runs before the first read of the field completes.
 */
public class FlossPalette {
	
	/**
	 * Keys are code strings and HashMap compares them with equals, so a lookup must use the exact
	 * text. get("101") finds an entry, but get(101) returns null because an Integer never equals a
	 * String, and get("0101") returns null because that text is never put. The field is neither
	 * final nor synchronized. Reassigning it would drop every entry loaded below. Writes from
	 * several threads after startup would need outside locking, since HashMap gives no thread
	 * safety of its own. Threads that only read see the fully loaded and rebuilt contents, because
	 * class initialization completes before any other thread can use the class.
	 */
	public static Map<String,PaletteEntry> colors = new HashMap<>();

	static {
		
		// Black goes in first, under "2400", although that code falls in the gap between the 2313
		// and 2501 blocks. Put order has no effect on lookups, and iteration over a HashMap
		// follows key hashing rather than this sequence. This int has no bits set, so whichever
		// channels ArgbColor reads from it are all zero, and the rebuild at the end leaves this
		// entry's values as they were.
		colors.put( "2400", new PaletteEntry( "2400", "Black", new ArgbColor( 0x000000 )));
		// Each put below passes the same string as the map key and as the entry's first argument,
		// so an entry found by key reports that same code. Every call builds a new PaletteEntry
		// and a new ArgbColor. This matters for the final loop: because no entry object is stored
		// under two keys, the loop rebuilds each one exactly once. If one object were shared by
		// two keys, it would be rebuilt twice and end with its values back in their starting
		// positions.
		colors.put( "101", new PaletteEntry( "101", "Lemon VY LT", new ArgbColor( 0xd9ffff )));
		colors.put( "102", new PaletteEntry( "102", "Lemon LT", new ArgbColor( 0xadfbfd )));
		colors.put( "103", new PaletteEntry( "103", "Lemon Med", new ArgbColor( 0x7deff8 )));
		colors.put( "104", new PaletteEntry( "104", "Lemon DK", new ArgbColor( 0x28d6fb )));
		colors.put( "105", new PaletteEntry( "105", "Lemon VY DK", new ArgbColor( 0x00c9f5 )));
		colors.put( "106", new PaletteEntry( "106", "Canary Yellow Bright", new ArgbColor( 0x20befa )));
		colors.put( "107", new PaletteEntry( "107", "Topaz Med", new ArgbColor( 0x00a5ec )));
		colors.put( "108", new PaletteEntry( "108", "Topaz LT", new ArgbColor( 0x07d0f4 )));
		colors.put( "109", new PaletteEntry( "109", "Topaz VY LT", new ArgbColor( 0x3edaf6 )));
		colors.put( "110", new PaletteEntry( "110", "Topaz Ultra VY LT", new ArgbColor( 0x7be3f6 )));
		colors.put( "111", new PaletteEntry( "111", "Yellow VY LT", new ArgbColor( 0xccf1f8 )));
		colors.put( "112", new PaletteEntry( "112", "Yellow LT", new ArgbColor( 0x8cebf9 )));
		colors.put( "113", new PaletteEntry( "113", "Yellow Med", new ArgbColor( 0x45c3f9 )));
		colors.put( "114", new PaletteEntry( "114", "Yellow DK", new ArgbColor( 0x18a6f3 )));
		// Codes jump from "114" to "201". Each block of hundreds restarts at 01, and codes between
		// blocks, such as "115" or "200", are never put. get returns null for them, so a caller
		// that looks up an arbitrary code must handle a missing entry.
		colors.put( "201", new PaletteEntry( "201", "Tangerine LT", new ArgbColor( 0x528dfa )));
		colors.put( "202", new PaletteEntry( "202", "Tangerine", new ArgbColor( 0x3d80ff )));
		colors.put( "203", new PaletteEntry( "203", "Tangerine Med", new ArgbColor( 0x347afb )));
		colors.put( "204", new PaletteEntry( "204", "Tangerine DK", new ArgbColor( 0x2a72f7 )));
		colors.put( "205", new PaletteEntry( "205", "Tangerine VY DK", new ArgbColor( 0x1e63f3 )));
		colors.put( "206", new PaletteEntry( "206", "Orange Red", new ArgbColor( 0x1353db )));
		colors.put( "207", new PaletteEntry( "207", "Orange", new ArgbColor( 0x084ee0 )));
		colors.put( "208", new PaletteEntry( "208", "Orange DK", new ArgbColor( 0x033abd )));
		colors.put( "209", new PaletteEntry( "209", "Orange VY DK", new ArgbColor( 0x351bc4 )));
		colors.put( "210", new PaletteEntry( "210", "Christmas Red LT", new ArgbColor( 0x2d17ac )));
		colors.put( "211", new PaletteEntry( "211", "Christmas Red Bright", new ArgbColor( 0x291699 )));
		colors.put( "212", new PaletteEntry( "212", "Christmas Red DK", new ArgbColor( 0x0d01a5 )));
		colors.put( "213", new PaletteEntry( "213", "Coral DK", new ArgbColor( 0x2e23c0 )));
		colors.put( "214", new PaletteEntry( "214", "Coral Med", new ArgbColor( 0x5a4eef )));
		// The 300 block follows the same layout: "301" up to "314", with nothing at "215" through
		// "300". Each entry here gets its own new ArgbColor even where two shades are close, so
		// rebuilding one entry never changes the value seen by another.
		colors.put( "301", new PaletteEntry( "301", "Peach Med", new ArgbColor( 0x5c79ea )));
		colors.put( "302", new PaletteEntry( "302", "Peach LT", new ArgbColor( 0x7992fc )));
		colors.put( "303", new PaletteEntry( "303", "Coral", new ArgbColor( 0x6f7ee8 )));
		colors.put( "304", new PaletteEntry( "304", "Coral LT", new ArgbColor( 0x97a4ff )));
		colors.put( "305", new PaletteEntry( "305", "Coral VY LT", new ArgbColor( 0xb5beff )));
		colors.put( "306", new PaletteEntry( "306", "Coral Ultra VY LT", new ArgbColor( 0xcad1fd )));
		colors.put( "307", new PaletteEntry( "307", "Copper Ultra VY LT", new ArgbColor( 0x5784ff )));
		colors.put( "308", new PaletteEntry( "308", "Copper VY LT", new ArgbColor( 0x4777f3 )));
		colors.put( "309", new PaletteEntry( "309", "Copper LT", new ArgbColor( 0x3662d8 )));
		colors.put( "310", new PaletteEntry( "310", "Copper Med LT", new ArgbColor( 0x345bc2 )));
		colors.put( "311", new PaletteEntry( "311", "Copper Med", new ArgbColor( 0x1f47ae )));
		colors.put( "312", new PaletteEntry( "312", "Copper Med DK", new ArgbColor( 0x153997 )));
		colors.put( "313", new PaletteEntry( "313", "Copper DK", new ArgbColor( 0x133185 )));
		colors.put( "314", new PaletteEntry( "314", "Copper VY DK", new ArgbColor( 0x0f2a70 )));
		colors.put( "401", new PaletteEntry( "401", "Terracotta", new ArgbColor( 0x2c2e75 )));
		colors.put( "402", new PaletteEntry( "402", "Terracotta Med LT", new ArgbColor( 0x404e9c )));
		colors.put( "403", new PaletteEntry( "403", "Terracotta LT", new ArgbColor( 0x8290d9 )));
		colors.put( "404", new PaletteEntry( "404", "Salmon LT", new ArgbColor( 0xada5f4 )));
		colors.put( "405", new PaletteEntry( "405", "Salmon Med", new ArgbColor( 0x8177db )));
		colors.put( "406", new PaletteEntry( "406", "Salmon DK", new ArgbColor( 0x594ebf )));
		colors.put( "407", new PaletteEntry( "407", "Salmon VY DK", new ArgbColor( 0x291997 )));
		colors.put( "408", new PaletteEntry( "408", "Rose", new ArgbColor( 0xa085fd )));
		colors.put( "409", new PaletteEntry( "409", "Rose Med", new ArgbColor( 0x7e5cf3 )));
		colors.put( "410", new PaletteEntry( "410", "Rose DK", new ArgbColor( 0x5933dd )));
		colors.put( "411", new PaletteEntry( "411", "Pink VY DK", new ArgbColor( 0x6442dd )));
		colors.put( "412", new PaletteEntry( "412", "Pink DK", new ArgbColor( 0x6e4be8 )));
		colors.put( "413", new PaletteEntry( "413", "Pink Med", new ArgbColor( 0x8466ec )));
		colors.put( "414", new PaletteEntry( "414", "Pink", new ArgbColor( 0x9d85ee )));
		colors.put( "501", new PaletteEntry( "501", "Baby Pink VY LT", new ArgbColor( 0xd8d4f5 )));
		colors.put( "502", new PaletteEntry( "502", "Baby Pink LT", new ArgbColor( 0xcec4ff )));
		colors.put( "503", new PaletteEntry( "503", "Baby Pink Med LT", new ArgbColor( 0xbbafff )));
		colors.put( "504", new PaletteEntry( "504", "Baby Pink Med", new ArgbColor( 0xa18af1 )));
		colors.put( "505", new PaletteEntry( "505", "Baby Pink DK", new ArgbColor( 0x7057c9 )));
		colors.put( "506", new PaletteEntry( "506", "Baby Pink VY DK", new ArgbColor( 0x5b40b8 )));
		colors.put( "507", new PaletteEntry( "507", "Red", new ArgbColor( 0x4125a3 )));
		colors.put( "508", new PaletteEntry( "508", "Red Med DK", new ArgbColor( 0x331791 )));
		colors.put( "509", new PaletteEntry( "509", "Red DK", new ArgbColor( 0x340c83 )));
		colors.put( "510", new PaletteEntry( "510", "Christmas Red", new ArgbColor( 0x2e0092 )));
		colors.put( "511", new PaletteEntry( "511", "Garnet", new ArgbColor( 0x230082 )));
		colors.put( "512", new PaletteEntry( "512", "Garnet Med", new ArgbColor( 0x1e1478 )));
		colors.put( "513", new PaletteEntry( "513", "Garnet DK", new ArgbColor( 0x1f176b )));
		colors.put( "514", new PaletteEntry( "514", "Garnet VY DK", new ArgbColor( 0x1c1560 )));
		colors.put( "601", new PaletteEntry( "601", "Plum VY DK", new ArgbColor( 0x2c0858 )));
		colors.put( "602", new PaletteEntry( "602", "Plum DK", new ArgbColor( 0x3b0f70 )));
		colors.put( "603", new PaletteEntry( "603", "Plum Med", new ArgbColor( 0x481488 )));
		colors.put( "604", new PaletteEntry( "604", "Plum", new ArgbColor( 0x581ca2 )));
		colors.put( "605", new PaletteEntry( "605", "Plum LT", new ArgbColor( 0x9d6dd2 )));
		colors.put( "606", new PaletteEntry( "606", "Plum VY LT", new ArgbColor( 0xbd90ef )));
		colors.put( "607", new PaletteEntry( "607", "Plum Ultra VY LT", new ArgbColor( 0xd2abff )));
		colors.put( "608", new PaletteEntry( "608", "Plum VY Pale", new ArgbColor( 0xdfc3ff )));
		colors.put( "609", new PaletteEntry( "609", "Dusty Rose DK", new ArgbColor( 0x9b68d3 )));
		colors.put( "610", new PaletteEntry( "610", "Dusty Rose VY DK", new ArgbColor( 0x894fc8 )));
		colors.put( "611", new PaletteEntry( "611", "Rose Med DK", new ArgbColor( 0x9949f2 )));
		colors.put( "612", new PaletteEntry( "612", "Rose Med LT", new ArgbColor( 0xbf86fc )));
		colors.put( "613", new PaletteEntry( "613", "Rose LT", new ArgbColor( 0xd7a4ff )));
		colors.put( "614", new PaletteEntry( "614", "Rose VY LT", new ArgbColor( 0xd194fd )));
		colors.put( "701", new PaletteEntry( "701", "Cerise LT", new ArgbColor( 0x7f15e1 )));
		colors.put( "702", new PaletteEntry( "702", "Cerise", new ArgbColor( 0x6400c1 )));
		colors.put( "703", new PaletteEntry( "703", "Cerise DK", new ArgbColor( 0x5601a3 )));
		colors.put( "704", new PaletteEntry( "704", "Cerise VY DK", new ArgbColor( 0x4a018e )));
		colors.put( "705", new PaletteEntry( "705", "Mauve VY DK", new ArgbColor( 0x2a0558 )));
		colors.put( "706", new PaletteEntry( "706", "Mauve DK", new ArgbColor( 0x58237b )));
		colors.put( "707", new PaletteEntry( "707", "Mauve Med DK", new ArgbColor( 0x7536a5 )));
		colors.put( "708", new PaletteEntry( "708", "Mauve Med", new ArgbColor( 0x9742c6 )));
		colors.put( "709", new PaletteEntry( "709", "Mauve LT", new ArgbColor( 0xaa64d0 )));
		colors.put( "710", new PaletteEntry( "710", "Mauve VY LT", new ArgbColor( 0xc98ce2 )));
		colors.put( "711", new PaletteEntry( "711", "Violet LT", new ArgbColor( 0xab6dc2 )));
		colors.put( "712", new PaletteEntry( "712", "Violet Med", new ArgbColor( 0x7e4495 )));
		colors.put( "713", new PaletteEntry( "713", "Violet DK", new ArgbColor( 0x623474 )));
		colors.put( "714", new PaletteEntry( "714", "Violet VY DK", new ArgbColor( 0x351342 )));
		colors.put( "801", new PaletteEntry( "801", "Lavender VY LT", new ArgbColor( 0xfcc3ee )));
		colors.put( "802", new PaletteEntry( "802", "Lavender LT", new ArgbColor( 0xd299c3 )));
		colors.put( "803", new PaletteEntry( "803", "Lavender DK", new ArgbColor( 0xbd7dad )));
		colors.put( "804", new PaletteEntry( "804", "Lavender VY DK", new ArgbColor( 0x925382 )));
		colors.put( "805", new PaletteEntry( "805", "Purple", new ArgbColor( 0x4a0352 )));
		colors.put( "806", new PaletteEntry( "806", "Antique Violet DK", new ArgbColor( 0x423851 )));
		colors.put( "807", new PaletteEntry( "807", "Antique Violet LT", new ArgbColor( 0x615771 )));
		colors.put( "808", new PaletteEntry( "808", "Antique Mauve LT", new ArgbColor( 0xc6bbde )));
		colors.put( "809", new PaletteEntry( "809", "Antique Mauve Med", new ArgbColor( 0x665d8a )));
		colors.put( "810", new PaletteEntry( "810", "Antique Mauve DK", new ArgbColor( 0x39305b )));
		colors.put( "811", new PaletteEntry( "811", "Shell Pink Med DK", new ArgbColor( 0x130061 )));
		colors.put( "812", new PaletteEntry( "812", "Shell Pink Med", new ArgbColor( 0x64589d )));
		colors.put( "813", new PaletteEntry( "813", "Shell Pink", new ArgbColor( 0x9185ca )));
		colors.put( "814", new PaletteEntry( "814", "Shell Pink LT", new ArgbColor( 0xcec4fc )));
		colors.put( "901", new PaletteEntry( "901", "Blue Violet VY LT", new ArgbColor( 0xfccccf )));
		colors.put( "902", new PaletteEntry( "902", "Blue Violet LT", new ArgbColor( 0x8e585c )));
		colors.put( "903", new PaletteEntry( "903", "Blue Violet Med", new ArgbColor( 0x530e34 )));
		// This display name is twenty characters long and ends in a lone letter. Several other
		// names in the table, such as those for "1104", "1204" and "1309", have the same length
		// and shape. Code that matches or shows names must use them exactly as stored, because
		// nothing here extends or normalizes them.
		colors.put( "904", new PaletteEntry( "904", "Cornflower Blue VY D", new ArgbColor( 0x402011 )));
		colors.put( "905", new PaletteEntry( "905", "Cornflower Blue DK", new ArgbColor( 0x5b3523 )));
		colors.put( "906", new PaletteEntry( "906", "Cornflower Blue Med", new ArgbColor( 0x6c4736 )));
		colors.put( "907", new PaletteEntry( "907", "Cornflower Blue LT", new ArgbColor( 0xc29984 )));
		colors.put( "908", new PaletteEntry( "908", "Blue Ultra VY LT", new ArgbColor( 0xc3c19c )));
		colors.put( "909", new PaletteEntry( "909", "Delft", new ArgbColor( 0xdbb28e )));
		colors.put( "910", new PaletteEntry( "910", "Delft Med", new ArgbColor( 0xaf8661 )));
		colors.put( "911", new PaletteEntry( "911", "Delft DK", new ArgbColor( 0x8a6442 )));
		colors.put( "912", new PaletteEntry( "912", "Royal Blue Med", new ArgbColor( 0x6b4c2f )));
		colors.put( "913", new PaletteEntry( "913", "Royal Blue DK", new ArgbColor( 0x530100 )));
		colors.put( "914", new PaletteEntry( "914", "Royal Blue VY DK", new ArgbColor( 0x4a0100 )));
		// Codes have four digits from here on. Keys are compared only as text, so "1001" and "101"
		// are unrelated keys. Sorting the key set as strings does not give numeric order: "1001"
		// sorts before "101" because '0' sorts before '1' at the second character.
		colors.put( "1001", new PaletteEntry( "1001", "Antique Blue VY LT", new ArgbColor( 0xd8c6a4 )));
		colors.put( "1002", new PaletteEntry( "1002", "Antique Blue LT", new ArgbColor( 0xbba57e )));
		colors.put( "1003", new PaletteEntry( "1003", "Antique Blue", new ArgbColor( 0x846f48 )));
		colors.put( "1004", new PaletteEntry( "1004", "Antique Blue Med", new ArgbColor( 0x6e5c3c )));
		colors.put( "1005", new PaletteEntry( "1005", "Antique Blue DK", new ArgbColor( 0x52452c )));
		colors.put( "1006", new PaletteEntry( "1006", "Antique Blue VY DK", new ArgbColor( 0x38280b )));
		colors.put( "1007", new PaletteEntry( "1007", "Navy Blue Med DK", new ArgbColor( 0x301e00 )));
		colors.put( "1008", new PaletteEntry( "1008", "Navy Blue DK", new ArgbColor( 0x291a01 )));
		colors.put( "1009", new PaletteEntry( "1009", "Navy Blue VY DK", new ArgbColor( 0x201500 )));
		colors.put( "1010", new PaletteEntry( "1010", "Blue VY DK", new ArgbColor( 0x40370b )));
		colors.put( "1011", new PaletteEntry( "1011", "Blue DK", new ArgbColor( 0x574c1b )));
		colors.put( "1012", new PaletteEntry( "1012", "Blue Med", new ArgbColor( 0x80733a )));
		colors.put( "1013", new PaletteEntry( "1013", "Blue", new ArgbColor( 0xa39451 )));
		colors.put( "1014", new PaletteEntry( "1014", "Blue LT", new ArgbColor( 0xccc39b )));
		colors.put( "1101", new PaletteEntry( "1101", "Blue VY LT", new ArgbColor( 0xebe8ca )));
		colors.put( "1102", new PaletteEntry( "1102", "Electric Blue DK", new ArgbColor( 0xbe6200 )));
		colors.put( "1103", new PaletteEntry( "1103", "Electric Blue Med", new ArgbColor( 0xf2a74e )));
		colors.put( "1104", new PaletteEntry( "1104", "Wedgewood Ultra VY L", new ArgbColor( 0xe0f0b1 )));
		colors.put( "1105", new PaletteEntry( "1105", "Wedgewood LT", new ArgbColor( 0xaa9f68 )));
		colors.put( "1106", new PaletteEntry( "1106", "Wedgewood Med", new ArgbColor( 0x7d754e )));
		colors.put( "1107", new PaletteEntry( "1107", "Wedgewood DK", new ArgbColor( 0x49411d )));
		colors.put( "1108", new PaletteEntry( "1108", "Misty Blue DK", new ArgbColor( 0x5f631c )));
		colors.put( "1109", new PaletteEntry( "1109", "Misty Blue Med", new ArgbColor( 0x777a1c )));
		colors.put( "1110", new PaletteEntry( "1110", "Misty Blue Med LT", new ArgbColor( 0x868a1f )));
		colors.put( "1111", new PaletteEntry( "1111", "Misty Blue LT", new ArgbColor( 0xa5a761 )));
		colors.put( "1112", new PaletteEntry( "1112", "Turquoise VY LT", new ArgbColor( 0xd0e98f )));
		colors.put( "1113", new PaletteEntry( "1113", "Turquoise LT", new ArgbColor( 0xb6d46a )));
		colors.put( "1114", new PaletteEntry( "1114", "Turquoise Med DK", new ArgbColor( 0x6c8529 )));
		colors.put( "1201", new PaletteEntry( "1201", "Turquoise Med", new ArgbColor( 0x7e995a )));
		colors.put( "1202", new PaletteEntry( "1202", "Turquoise DK", new ArgbColor( 0x62803a )));
		colors.put( "1203", new PaletteEntry( "1203", "Turquoise VY DK", new ArgbColor( 0x45601e )));
		colors.put( "1204", new PaletteEntry( "1204", "Turquoise Ultra VY D", new ArgbColor( 0x304516 )));
		colors.put( "1205", new PaletteEntry( "1205", "Blue Green", new ArgbColor( 0x26371c )));
		colors.put( "1206", new PaletteEntry( "1206", "Jade DK", new ArgbColor( 0x44642d )));
		colors.put( "1207", new PaletteEntry( "1207", "Jade Med", new ArgbColor( 0x6b9a4c )));
		colors.put( "1208", new PaletteEntry( "1208", "Jade LT", new ArgbColor( 0xc7ffa3 )));
		colors.put( "1209", new PaletteEntry( "1209", "Yellow Green Ultra V", new ArgbColor( 0xa4df89 )));
		colors.put( "1210", new PaletteEntry( "1210", "Leaf Green VY LT", new ArgbColor( 0xc1f69d )));
		colors.put( "1211", new PaletteEntry( "1211", "Leaf Green LT", new ArgbColor( 0x90c66c )));
		colors.put( "1212", new PaletteEntry( "1212", "Leaf Green Med", new ArgbColor( 0x7eb659 )));
		colors.put( "1213", new PaletteEntry( "1213", "Leaf Green DK", new ArgbColor( 0x68a43f )));
		colors.put( "1214", new PaletteEntry( "1214", "Leaf Green VY DK", new ArgbColor( 0x528630 )));
		colors.put( "1301", new PaletteEntry( "1301", "Emerald Green", new ArgbColor( 0x3d6606 )));
		colors.put( "1302", new PaletteEntry( "1302", "Emerald Green DK", new ArgbColor( 0x375b06 )));
		colors.put( "1303", new PaletteEntry( "1303", "Christmas Green DK", new ArgbColor( 0x2d4c05 )));
		colors.put( "1304", new PaletteEntry( "1304", "Christmas Green Brig", new ArgbColor( 0x263f04 )));
		colors.put( "1305", new PaletteEntry( "1305", "Christmas Green Med", new ArgbColor( 0x456f0b )));
		colors.put( "1306", new PaletteEntry( "1306", "Chartreuse", new ArgbColor( 0x49a418 )));
		colors.put( "1307", new PaletteEntry( "1307", "Chartreuse LT", new ArgbColor( 0x58c41d )));
		colors.put( "1308", new PaletteEntry( "1308", "Yellow Green", new ArgbColor( 0x2eb989 )));
		colors.put( "1309", new PaletteEntry( "1309", "Pistachio Green VY L", new ArgbColor( 0xb6fad0 )));
		colors.put( "1310", new PaletteEntry( "1310", "Pistachio Green LT", new ArgbColor( 0x619474 )));
		colors.put( "1311", new PaletteEntry( "1311", "Pistachio Green Med", new ArgbColor( 0x4d7f5f )));
		colors.put( "1312", new PaletteEntry( "1312", "Pistachio Green DK", new ArgbColor( 0x31553e )));
		colors.put( "1313", new PaletteEntry( "1313", "Pistachio Green VY D", new ArgbColor( 0x12311d )));
		colors.put( "1314", new PaletteEntry( "1314", "Pistachio Green Ultr", new ArgbColor( 0x002507 )));
		colors.put( "1401", new PaletteEntry( "1401", "Green VY LT", new ArgbColor( 0x68ab88 )));
		colors.put( "1402", new PaletteEntry( "1402", "Green LT", new ArgbColor( 0x4f916e )));
		colors.put( "1403", new PaletteEntry( "1403", "Green", new ArgbColor( 0x347050 )));
		colors.put( "1404", new PaletteEntry( "1404", "Hunter Green VY DK", new ArgbColor( 0x1f4631 )));
		colors.put( "1405", new PaletteEntry( "1405", "Hunter Green DK", new ArgbColor( 0x173123 )));
		colors.put( "1406", new PaletteEntry( "1406", "Hunter Green Med", new ArgbColor( 0x1b4233 )));
		colors.put( "1407", new PaletteEntry( "1407", "Hunter Green", new ArgbColor( 0x2d6a51 )));
		colors.put( "1408", new PaletteEntry( "1408", "Hunter Green LT", new ArgbColor( 0x459373 )));
		colors.put( "1409", new PaletteEntry( "1409", "Forest Green VY LT", new ArgbColor( 0x78c0a2 )));
		colors.put( "1410", new PaletteEntry( "1410", "Forest Green LT", new ArgbColor( 0x119e84 )));
		colors.put( "1411", new PaletteEntry( "1411", "Forest Green Med", new ArgbColor( 0x036c59 )));
		colors.put( "1412", new PaletteEntry( "1412", "Forest Green DK", new ArgbColor( 0x025142 )));
		colors.put( "1413", new PaletteEntry( "1413", "Forest Green VY DK", new ArgbColor( 0x004a31 )));
		colors.put( "1414", new PaletteEntry( "1414", "Avocado Green Pale", new ArgbColor( 0x59b9bd )));
		colors.put( "1501", new PaletteEntry( "1501", "Avocado Green VY LT", new ArgbColor( 0x4b9f92 )));
		colors.put( "1502", new PaletteEntry( "1502", "Avocado Green LT", new ArgbColor( 0x1d6b5f )));
		colors.put( "1503", new PaletteEntry( "1503", "Avocado Green Med LT", new ArgbColor( 0x15584d )));
		colors.put( "1504", new PaletteEntry( "1504", "Avocado Green Med", new ArgbColor( 0x094a3f )));
		colors.put( "1505", new PaletteEntry( "1505", "Fern Green Ultra VY", new ArgbColor( 0x061f17 )));
		colors.put( "1506", new PaletteEntry( "1506", "Fern Green VY DK", new ArgbColor( 0x081b15 )));
		colors.put( "1507", new PaletteEntry( "1507", "Fern Green DK", new ArgbColor( 0x0b2929 )));
		colors.put( "1508", new PaletteEntry( "1508", "Fern Green Med", new ArgbColor( 0x172e2e )));
		colors.put( "1509", new PaletteEntry( "1509", "Fern Green LT", new ArgbColor( 0x40605e )));
		colors.put( "1510", new PaletteEntry( "1510", "Fern Green VY LT", new ArgbColor( 0x517573 )));
		colors.put( "1511", new PaletteEntry( "1511", "Grey Green VY LT", new ArgbColor( 0x9bb4a3 )));
		colors.put( "1512", new PaletteEntry( "1512", "Grey Green LT", new ArgbColor( 0x708578 )));
		colors.put( "1513", new PaletteEntry( "1513", "Grey Green Med", new ArgbColor( 0x48584d )));
		colors.put( "1514", new PaletteEntry( "1514", "Grey Green DK", new ArgbColor( 0x003612 )));
		// The 1600 block again starts at 01 after "1514". No code from "1515" to "1600" is put, so
		// those lookups return null like any other gap between blocks.
		colors.put( "1601", new PaletteEntry( "1601", "Laurel Green DK", new ArgbColor( 0x283a30 )));
		colors.put( "1602", new PaletteEntry( "1602", "Laurel Green Med", new ArgbColor( 0x2e4b3c )));
		colors.put( "1603", new PaletteEntry( "1603", "Laurel Green LT", new ArgbColor( 0x4f7f67 )));
		colors.put( "1604", new PaletteEntry( "1604", "Laurel Green VY LT", new ArgbColor( 0x81d3aa )));
		colors.put( "1605", new PaletteEntry( "1605", "Khaki Green LT", new ArgbColor( 0x6eb1be )));
		colors.put( "1606", new PaletteEntry( "1606", "Khaki Green Med", new ArgbColor( 0x307c8a )));
		colors.put( "1607", new PaletteEntry( "1607", "Khaki Green DK", new ArgbColor( 0x33585f )));
		colors.put( "1608", new PaletteEntry( "1608", "Green DK", new ArgbColor( 0x004547 )));
		colors.put( "1609", new PaletteEntry( "1609", "Green Med", new ArgbColor( 0x0e6c6f )));
		colors.put( "1610", new PaletteEntry( "1610", "Sage Green VY LT", new ArgbColor( 0x3dafb2 )));
		colors.put( "1611", new PaletteEntry( "1611", "Sage Green LT", new ArgbColor( 0x23898c )));
		colors.put( "1612", new PaletteEntry( "1612", "Sage Green", new ArgbColor( 0x175359 )));
		colors.put( "1613", new PaletteEntry( "1613", "Sage Green Med", new ArgbColor( 0x0d464b )));
		colors.put( "1614", new PaletteEntry( "1614", "Sage Green DK", new ArgbColor( 0x113d42 )));
		colors.put( "1701", new PaletteEntry( "1701", "Sea Foam Green LT", new ArgbColor( 0xc6d9bc )));
		colors.put( "1702", new PaletteEntry( "1702", "Sea Foam Green", new ArgbColor( 0x839777 )));
		colors.put( "1703", new PaletteEntry( "1703", "Sea Foam Green Med", new ArgbColor( 0x576d49 )));
		colors.put( "1704", new PaletteEntry( "1704", "Sea Foam Green DK", new ArgbColor( 0x415336 )));
		colors.put( "1705", new PaletteEntry( "1705", "Sea Foam Green Ultra", new ArgbColor( 0x1f3014 )));
		colors.put( "1706", new PaletteEntry( "1706", "Blue Grey DK", new ArgbColor( 0x373b16 )));
		colors.put( "1707", new PaletteEntry( "1707", "Blue Grey Med", new ArgbColor( 0x535646 )));
		colors.put( "1708", new PaletteEntry( "1708", "Blue Grey LT", new ArgbColor( 0x8a8b80 )));
		colors.put( "1709", new PaletteEntry( "1709", "Blue Grey VY LT", new ArgbColor( 0x9fa1a0 )));
		colors.put( "1710", new PaletteEntry( "1710", "Dusty Blue LT", new ArgbColor( 0x9f9a85 )));
		colors.put( "1711", new PaletteEntry( "1711", "Dusty Blue Med", new ArgbColor( 0x6a6655 )));
		colors.put( "1712", new PaletteEntry( "1712", "Dusty Blue DK", new ArgbColor( 0x3f3c2f )));
		colors.put( "1713", new PaletteEntry( "1713", "Blue Black", new ArgbColor( 0x191813 )));
		colors.put( "1714", new PaletteEntry( "1714", "Steel Grey DK", new ArgbColor( 0x413f3f )));
		colors.put( "1801", new PaletteEntry( "1801", "Steel Grey Med", new ArgbColor( 0x525255 )));
		colors.put( "1802", new PaletteEntry( "1802", "Steel Grey LT", new ArgbColor( 0x6c6d70 )));
		colors.put( "1803", new PaletteEntry( "1803", "Steel Grey VY LT", new ArgbColor( 0x9e9fa4 )));
		colors.put( "1804", new PaletteEntry( "1804", "Pearl Grey VY LT", new ArgbColor( 0xcccdd1 )));
		colors.put( "1805", new PaletteEntry( "1805", "Grey Green Ultra VY", new ArgbColor( 0xafb3ae )));
		colors.put( "1806", new PaletteEntry( "1806", "Shell Grey LT", new ArgbColor( 0xacaec2 )));
		colors.put( "1807", new PaletteEntry( "1807", "Shell Grey Med", new ArgbColor( 0x797b8c )));
		colors.put( "1808", new PaletteEntry( "1808", "Shell Grey DK", new ArgbColor( 0x5d606d )));
		colors.put( "1809", new PaletteEntry( "1809", "Shell Grey VY DK", new ArgbColor( 0x2e3038 )));
		colors.put( "1810", new PaletteEntry( "1810", "Shell Grey Ultra VY", new ArgbColor( 0x202228 )));
		colors.put( "1811", new PaletteEntry( "1811", "Beaver Grey DK", new ArgbColor( 0x272f29 )));
		colors.put( "1812", new PaletteEntry( "1812", "Beaver Grey Med", new ArgbColor( 0x363e36 )));
		colors.put( "1813", new PaletteEntry( "1813", "Beaver Grey LT", new ArgbColor( 0x515a52 )));
		colors.put( "1814", new PaletteEntry( "1814", "Beaver Grey VY LT", new ArgbColor( 0x97a199 )));
		colors.put( "1901", new PaletteEntry( "1901", "Beige Grey LT", new ArgbColor( 0x94a1ac )));
		colors.put( "1902", new PaletteEntry( "1902", "Beige Grey Med", new ArgbColor( 0x6b747e )));
		colors.put( "1903", new PaletteEntry( "1903", "Beige Grey DK", new ArgbColor( 0x444f5a )));
		colors.put( "1904", new PaletteEntry( "1904", "Beige Grey Ultra VY", new ArgbColor( 0x161e25 )));
		colors.put( "1905", new PaletteEntry( "1905", "Beige Grey VY DK", new ArgbColor( 0x252d36 )));
		colors.put( "1906", new PaletteEntry( "1906", "Beige Grey", new ArgbColor( 0x5d6e82 )));
		colors.put( "1907", new PaletteEntry( "1907", "Beige Grey Med LT", new ArgbColor( 0x9aafc9 )));
		colors.put( "1908", new PaletteEntry( "1908", "Beige Brown Ultra VY", new ArgbColor( 0xcce0e9 )));
		colors.put( "1909", new PaletteEntry( "1909", "Beige Brown VY LT", new ArgbColor( 0xb7c5e0 )));
		colors.put( "1910", new PaletteEntry( "1910", "Beige Brown LT", new ArgbColor( 0x8497bb )));
		colors.put( "1911", new PaletteEntry( "1911", "Beige Brown Med", new ArgbColor( 0x57698d )));
		colors.put( "1912", new PaletteEntry( "1912", "Beige Brown DK", new ArgbColor( 0x425270 )));
		colors.put( "1913", new PaletteEntry( "1913", "Beige Brown VY DK", new ArgbColor( 0x26344e )));
		// This name is also used for "1908". Names are not unique, only keys are, so both entries
		// stay in the map. A search by name through values() would match two entries, and which
		// one comes first depends on HashMap iteration order.
		colors.put( "1914", new PaletteEntry( "1914", "Beige Brown Ultra VY", new ArgbColor( 0x18253d )));
		colors.put( "2001", new PaletteEntry( "2001", "Mocha Brown LT", new ArgbColor( 0xa1b8cd )));
		colors.put( "2002", new PaletteEntry( "2002", "Mocha Brown Med", new ArgbColor( 0x506475 )));
		colors.put( "2003", new PaletteEntry( "2003", "Brown DK", new ArgbColor( 0x161b20 )));
		// This entry gets the same int as "2400", under a different key and name. A search from
		// color back to code therefore cannot tell the two apart. Both keep all-zero channels
		// after the rebuild, just like Black.
		colors.put( "2004", new PaletteEntry( "2004", "Black Brown", new ArgbColor( 0x000000 )));
		colors.put( "2005", new PaletteEntry( "2005", "Chocolate", new ArgbColor( 0x041d33 )));
		colors.put( "2006", new PaletteEntry( "2006", "Tan Ultra VY DK", new ArgbColor( 0x051c2f )));
		colors.put( "2007", new PaletteEntry( "2007", "Tan VY DK", new ArgbColor( 0x092c4a )));
		colors.put( "2008", new PaletteEntry( "2008", "Tan DK", new ArgbColor( 0x0e3d63 )));
		colors.put( "2009", new PaletteEntry( "2009", "Tan Med DK", new ArgbColor( 0x124b7a )));
		colors.put( "2010", new PaletteEntry( "2010", "Tan Med", new ArgbColor( 0x235d93 )));
		colors.put( "2011", new PaletteEntry( "2011", "Tan", new ArgbColor( 0x2973b1 )));
		colors.put( "2012", new PaletteEntry( "2012", "Tan LT", new ArgbColor( 0x569bd4 )));
		colors.put( "2013", new PaletteEntry( "2013", "Tan VY LT", new ArgbColor( 0x72ade2 )));
		colors.put( "2014", new PaletteEntry( "2014", "Tan Ultra VY LT", new ArgbColor( 0x9cc9f4 )));
		// Cream continues the pattern: it gets its own ArgbColor, and its key matches its first
		// argument. The code sits at the start of the 2100 block, right after the 2000 block ends
		// at "2014".
		colors.put( "2101", new PaletteEntry( "2101", "Cream", new ArgbColor( 0xe0f4ff )));
		colors.put( "2102", new PaletteEntry( "2102", "Hazelnut Brown VY LT", new ArgbColor( 0x5e84ac )));
		colors.put( "2103", new PaletteEntry( "2103", "Hazelnut Brown LT", new ArgbColor( 0x4a719a )));
		colors.put( "2104", new PaletteEntry( "2104", "Hazelnut Brown Med", new ArgbColor( 0x375b7f )));
		colors.put( "2105", new PaletteEntry( "2105", "Hazelnut Brown DK", new ArgbColor( 0x2c4b6a )));
		colors.put( "2106", new PaletteEntry( "2106", "Drab Brown VY DK", new ArgbColor( 0x1c3855 )));
		colors.put( "2107", new PaletteEntry( "2107", "Drab Brown DK", new ArgbColor( 0x344f6c )));
		colors.put( "2108", new PaletteEntry( "2108", "Drab Brown Med", new ArgbColor( 0x526f8c )));
		colors.put( "2109", new PaletteEntry( "2109", "Drab Brown LT", new ArgbColor( 0x758ea6 )));
		colors.put( "2110", new PaletteEntry( "2110", "Avocado LT", new ArgbColor( 0x426981 )));
		colors.put( "2111", new PaletteEntry( "2111", "Avocado Med", new ArgbColor( 0x385c71 )));
		colors.put( "2112", new PaletteEntry( "2112", "Avocado DK", new ArgbColor( 0x294b5f )));
		colors.put( "2113", new PaletteEntry( "2113", "Hazelnut Brown VY DK", new ArgbColor( 0x0b3757 )));
		colors.put( "2114", new PaletteEntry( "2114", "Avocado VY DK", new ArgbColor( 0x0f3c5d)));
		colors.put( "2201", new PaletteEntry( "2201", "Old Gold DK", new ArgbColor( 0x22556e )));
		colors.put( "2202", new PaletteEntry( "2202", "Old Gold Med", new ArgbColor( 0x236789 )));
		colors.put( "2203", new PaletteEntry( "2203", "Old Gold", new ArgbColor( 0x2e8ab5 )));
		colors.put( "2204", new PaletteEntry( "2204", "Old Gold LT", new ArgbColor( 0x479cc5 )));
		colors.put( "2205", new PaletteEntry( "2205", "Old Gold VY LT", new ArgbColor( 0x9fdef6 )));
		colors.put( "2206", new PaletteEntry( "2206", "Avocado VY LT", new ArgbColor( 0x71b4ce )));
		colors.put( "2207", new PaletteEntry( "2207", "Gold VY LT", new ArgbColor( 0xa0e2ff )));
		colors.put( "2208", new PaletteEntry( "2208", "Gold LT", new ArgbColor( 0x5fbfe8 )));
		colors.put( "2209", new PaletteEntry( "2209", "Gold Med", new ArgbColor( 0x1f92c4 )));
		colors.put( "2210", new PaletteEntry( "2210", "Gold DK", new ArgbColor( 0x0273a4 )));
		colors.put( "2211", new PaletteEntry( "2211", "Topaz Med DK", new ArgbColor( 0x0d72af )));
		colors.put( "2212", new PaletteEntry( "2212", "Topaz DK", new ArgbColor( 0x0d75b5 )));
		colors.put( "2213", new PaletteEntry( "2213", "Topaz VY DK", new ArgbColor( 0x055c90 )));
		colors.put( "2214", new PaletteEntry( "2214", "Topaz Ultra VY DK", new ArgbColor( 0x045180 )));
		colors.put( "2301", new PaletteEntry( "2301", "Golden Brown VY LT", new ArgbColor( 0x6ca4f1 )));
		colors.put( "2302", new PaletteEntry( "2302", "Golden Brown LT", new ArgbColor( 0x3e75c0 )));
		colors.put( "2303", new PaletteEntry( "2303", "Golden Brown Med", new ArgbColor( 0x183d70 )));
		colors.put( "2304", new PaletteEntry( "2304", "Mahogany DK", new ArgbColor( 0x143561 )));
		colors.put( "2305", new PaletteEntry( "2305", "Mahogany Med", new ArgbColor( 0x0f356e )));
		colors.put( "2306", new PaletteEntry( "2306", "Mahogany LT", new ArgbColor( 0x3360a5 )));
		colors.put( "2307", new PaletteEntry( "2307", "Mahogany VY LT", new ArgbColor( 0x6ca5fc )));
		colors.put( "2308", new PaletteEntry( "2308", "Flesh LT", new ArgbColor( 0xaec9ff )));
		colors.put( "2309", new PaletteEntry( "2309", "Flesh Med", new ArgbColor( 0x89aef4 )));
		colors.put( "2310", new PaletteEntry( "2310", "Flesh DK", new ArgbColor( 0x4d62a2 )));
		colors.put( "2311", new PaletteEntry( "2311", "Peach Flesh VY DK", new ArgbColor( 0x23356b )));
		colors.put( "2312", new PaletteEntry( "2312", "Peach Flesh Med", new ArgbColor( 0x506faa )));
		colors.put( "2313", new PaletteEntry( "2313", "Peach Flesh", new ArgbColor( 0x8cabe5 )));
		// No code from "2314" to "2500" is put except "2400", which was added at the top. A lookup
		// such as "2401" or "2314" returns null.
		colors.put( "2501", new PaletteEntry( "2501", "Bright Terracotta DK", new ArgbColor( 0x202a99 )));
		colors.put( "2502", new PaletteEntry( "2502", "Bright Terracotta Me", new ArgbColor( 0x3b46c3 )));
		colors.put( "2503", new PaletteEntry( "2503", "Bright Terracotta LT", new ArgbColor( 0x92a7ff )));
		colors.put( "2504", new PaletteEntry( "2504", "Wedgewood VY LT", new ArgbColor( 0xd9d7cd )));
		colors.put( "2505", new PaletteEntry( "2505", "Wedgewood VY DK", new ArgbColor( 0x79672c )));
		colors.put( "2506", new PaletteEntry( "2506", "Misty Green Bright", new ArgbColor( 0x95884b )));
		colors.put( "2507", new PaletteEntry( "2507", "Misty Green DK", new ArgbColor( 0x727a34 )));
		colors.put( "2508", new PaletteEntry( "2508", "Misty Green Med", new ArgbColor( 0x9ea86e )));
		colors.put( "2509", new PaletteEntry( "2509", "Golden Yellow Bright", new ArgbColor( 0x5cb8fd )));
		colors.put( "2510", new PaletteEntry( "2510", "Golden Yellow DK", new ArgbColor( 0x67b4df )));
		colors.put( "2511", new PaletteEntry( "2511", "Golden Yellow LT", new ArgbColor( 0xb4f1ff )));
		// "2302" has the same display name. The two entries differ in code and color value, so a
		// caller must go by the key, not the name, to pick one of them.
		colors.put( "2512", new PaletteEntry( "2512", "Golden Brown LT", new ArgbColor( 0xa4ddff )));
		colors.put( "2513", new PaletteEntry( "2513", "Golden Brown Bright", new ArgbColor( 0x61a7fd )));
		// This name is shared with "2303". As with the other repeated names, both entries stay in
		// the map because only the keys must differ.
		colors.put( "2514", new PaletteEntry( "2514", "Golden Brown Med", new ArgbColor( 0x308dea )));
		colors.put( "2601", new PaletteEntry( "2601", "Coffee Brown VY LT", new ArgbColor( 0x788dce )));
		colors.put( "2602", new PaletteEntry( "2602", "Coffee Brown LT", new ArgbColor( 0x3751a3 )));
		colors.put( "2603", new PaletteEntry( "2603", "Nile Green LT", new ArgbColor( 0x3a6861 )));
		colors.put( "2604", new PaletteEntry( "2604", "Nile Green DK", new ArgbColor( 0x9ebfc0 )));
		colors.put( "2605", new PaletteEntry( "2605", "Peach VY LT", new ArgbColor( 0x99adff )));
		colors.put( "2606", new PaletteEntry( "2606", "Peach Ultra VY DK", new ArgbColor( 0x2a228f )));
		colors.put( "2607", new PaletteEntry( "2607", "Antique Plum VY DK", new ArgbColor( 0x1c1868 )));
		colors.put( "2608", new PaletteEntry( "2608", "Antique Plum DK", new ArgbColor( 0x3e2689 )));
		colors.put( "2609", new PaletteEntry( "2609", "Antique Plum Med", new ArgbColor( 0x5138ab )));
		colors.put( "2610", new PaletteEntry( "2610", "Antique Plum LT", new ArgbColor( 0xa79ae8 )));
		colors.put( "2611", new PaletteEntry( "2611", "Dusty Violet LT", new ArgbColor( 0xc9bfe4 )));
		colors.put( "2612", new PaletteEntry( "2612", "Dusty Violet Med", new ArgbColor( 0xb6a1cc )));
		colors.put( "2613", new PaletteEntry( "2613", "Dusty Violet DK", new ArgbColor( 0x8a72a2 )));
		colors.put( "2614", new PaletteEntry( "2614", "Dusty Violet VY DK", new ArgbColor( 0x533671 )));
		colors.put( "2701", new PaletteEntry( "2701", "Blue Violet DK", new ArgbColor( 0x351614 )));
		colors.put( "2702", new PaletteEntry( "2702", "Blue Violet VY DK", new ArgbColor( 0xb88b88 )));
		colors.put( "2703", new PaletteEntry( "2703", "Yellow Green LT", new ArgbColor( 0x6dd7de )));
		// "1303" carries the same name with a different color value. A name-based search would
		// return both, in an order set by the HashMap.
		colors.put( "2704", new PaletteEntry( "2704", "Christmas Green DK", new ArgbColor( 0x316d0a )));
		colors.put( "2705", new PaletteEntry( "2705", "Misty Turquoise Med", new ArgbColor( 0x4b6401 )));
		colors.put( "2706", new PaletteEntry( "2706", "Misty Turquoise DK", new ArgbColor( 0x72940e )));
		colors.put( "2707", new PaletteEntry( "2707", "Bright Pink LT", new ArgbColor( 0x9080fc )));
		colors.put( "2708", new PaletteEntry( "2708", "Bright Pink Med", new ArgbColor( 0x5e47fd )));
		colors.put( "2709", new PaletteEntry( "2709", "Antique Lavender LT", new ArgbColor( 0x6d3363 )));
		colors.put( "2710", new PaletteEntry( "2710", "Antique Lavender Med", new ArgbColor( 0x86457c )));
		colors.put( "2711", new PaletteEntry( "2711", "Antique Lavender DK", new ArgbColor( 0xbc8fb4 )));
		colors.put( "2712", new PaletteEntry( "2712", "Pink Purple LT", new ArgbColor( 0xd9bfff )));
		colors.put( "2713", new PaletteEntry( "2713", "Pink Purple Med", new ArgbColor( 0xad88e0 )));
		colors.put( "2714", new PaletteEntry( "2714", "Pink Purple DK", new ArgbColor( 0x713c9d )));
		// White and Ecru take "9998" and "9999". These codes sit outside the hundreds-block
		// layout, since their last two digits are not in the range 01 to 14. The three low bytes
		// of this int are all equal. If red() and blue() read two of those bytes, the rebuild puts
		// back the same values.
		colors.put( "9998", new PaletteEntry( "9998", "White", new ArgbColor( 0xffffff )));
		// This is the last put before the loop. The loop sees only entries that are already in the
		// map, so an entry added later by any code keeps the color it was given and never goes
		// through the rebuild.
		colors.put( "9999", new PaletteEntry( "9999", "Ecru", new ArgbColor( 0xcae6f4 )));

		// Swap the red and blue channels of every entry
		for( PaletteEntry p : colors.values() ) {
			
			// Builds a fresh ArgbColor from three arguments: the old blue() value first, green()
			// unchanged in the middle, and the old red() value third. For example, an entry whose
			// red() is 0x12 and blue() is 0x34 is rebuilt with 0x34 first and 0x12 third. All
			// three reads come from p.color before the assignment replaces it. The old ArgbColor
			// object is left as it was, and only the entry's field changes. The map's structure is
			// not changed, so iterating values() while doing this throws no
			// ConcurrentModificationException.
			p.color = new ArgbColor( p.color.blue(), p.color.green(), p.color.red() );
			
		}
		
	}
	
}
