/*
 * Builds, once per class load, a table from five-digit catalog code strings to PaletteEntry
 * objects, each holding the code twice and the result of PaintPalette.getInstance().lookup for one
 * palette name. The static block runs when the JVM first initializes ColorCatalog, for example on
 * the first read of entries. Other threads asking for the class wait until that block finishes.
 * Callers then read entries directly; nothing here wraps it, copies it or guards later writes.
 * Every put needs PaintPalette to be usable at that moment, so a lookup that throws stops the
 * whole table from being built.
 */
package app.colors;

import java.util.HashMap;
import java.util.Map;

/** Maps catalog codes to palette entries resolved from the shared paint palette. */
public class ColorCatalog {
    /**
     * Public, static and not final: any code can replace the field or change the map it refers to,
     * and this class writes it only in the initializer below. As initialized, every key is a
     * five-digit code string and every value is a newly constructed PaletteEntry, never null, so
     * get returns null only for a code that has no put line here, for example "45038", "45039",
     * "45319", "45344" or anything from "45485" to "45490". Keys are strings, so "045000"
     * or "45000 " do not match "45000"; callers must pass the exact code text.
     */
    public static Map<String, PaletteEntry> entries;

    static {
        // The map is created inside the static block, not at the declaration. Java runs static
        // initializers in source order, so entries is null only until this line runs. HashMap
        // places keys by hash, not by arrival, and does no synchronization. The uneven order of
        // the put lines below therefore has no effect on get, and any later writer shares this one
        // map with every reader.
        entries = new HashMap<>();
        // Java evaluates each line from the inside out: getInstance, then lookup with the name,
        // then the PaletteEntry constructor, then put. If any step throws, that put and every
        // later line never run. The static block then ends with ExceptionInInitializerError, and
        // later uses of ColorCatalog in the same JVM fail with NoClassDefFoundError. The first two
        // constructor arguments repeat the key text; what PaletteEntry does with them is decided
        // in its own class.
        entries.put("45000", new PaletteEntry("45000", "45000", PaintPalette.getInstance().lookup("ECRU")));
        // Names are passed as literal strings, so the palette receives exactly "WHITE" here. Any
        // case folding or trimming would have to happen inside lookup, because this class does
        // none. Whatever lookup returns, the key "45001" is still stored, as long as nothing
        // throws, because the put does not depend on the lookup result.
        entries.put("45001", new PaletteEntry("45001", "45001", PaintPalette.getInstance().lookup("WHITE")));
        // The first three keys take word-like names, while the lines after them take digit
        // strings. To this class both kinds are plain text that it never parses, so "B5200" is not
        // split or converted. The same holds for the numeric-looking names further down.
        entries.put("45002", new PaletteEntry("45002", "45002", PaintPalette.getInstance().lookup("B5200")));
        // From here until "45037", the name is the code minus 45002, padded to two digits. For
        // example, 45003 − 45002 = 1 gives "01", and 45022 − 45002 = 20 gives "20". The padding
        // matters because lookup receives a String, so "01" and "1" are different arguments.
        // Changing the literal changes what is looked up, even though the number is the same.
        entries.put("45003", new PaletteEntry("45003", "45003", PaintPalette.getInstance().lookup("01")));
        entries.put("45004", new PaletteEntry("45004", "45004", PaintPalette.getInstance().lookup("02")));
        entries.put("45005", new PaletteEntry("45005", "45005", PaintPalette.getInstance().lookup("03")));
        entries.put("45006", new PaletteEntry("45006", "45006", PaintPalette.getInstance().lookup("04")));
        entries.put("45007", new PaletteEntry("45007", "45007", PaintPalette.getInstance().lookup("05")));
        entries.put("45008", new PaletteEntry("45008", "45008", PaintPalette.getInstance().lookup("06")));
        entries.put("45009", new PaletteEntry("45009", "45009", PaintPalette.getInstance().lookup("07")));
        entries.put("45010", new PaletteEntry("45010", "45010", PaintPalette.getInstance().lookup("08")));
        entries.put("45011", new PaletteEntry("45011", "45011", PaintPalette.getInstance().lookup("09")));
        entries.put("45012", new PaletteEntry("45012", "45012", PaintPalette.getInstance().lookup("10")));
        entries.put("45013", new PaletteEntry("45013", "45013", PaintPalette.getInstance().lookup("11")));
        entries.put("45014", new PaletteEntry("45014", "45014", PaintPalette.getInstance().lookup("12")));
        entries.put("45015", new PaletteEntry("45015", "45015", PaintPalette.getInstance().lookup("13")));
        entries.put("45016", new PaletteEntry("45016", "45016", PaintPalette.getInstance().lookup("14")));
        entries.put("45017", new PaletteEntry("45017", "45017", PaintPalette.getInstance().lookup("15")));
        entries.put("45018", new PaletteEntry("45018", "45018", PaintPalette.getInstance().lookup("16")));
        entries.put("45019", new PaletteEntry("45019", "45019", PaintPalette.getInstance().lookup("17")));
        entries.put("45020", new PaletteEntry("45020", "45020", PaintPalette.getInstance().lookup("18")));
        entries.put("45021", new PaletteEntry("45021", "45021", PaintPalette.getInstance().lookup("19")));
        entries.put("45022", new PaletteEntry("45022", "45022", PaintPalette.getInstance().lookup("20")));
        // The next five lines cover "45030" to "45034" before "45023" to "45029" appear, and the
        // offset of 45002 still holds: 45030 − 45002 = 28 gives "28". Because placement in the
        // HashMap does not depend on insertion, these lines can be moved up or down without
        // changing get. Moving them does matter if a key is written twice, because the last put
        // for a key wins.
        entries.put("45030", new PaletteEntry("45030", "45030", PaintPalette.getInstance().lookup("28")));
        entries.put("45031", new PaletteEntry("45031", "45031", PaintPalette.getInstance().lookup("29")));
        entries.put("45032", new PaletteEntry("45032", "45032", PaintPalette.getInstance().lookup("30")));
        entries.put("45033", new PaletteEntry("45033", "45033", PaintPalette.getInstance().lookup("31")));
        entries.put("45034", new PaletteEntry("45034", "45034", PaintPalette.getInstance().lookup("32")));
        // Codes "45023" to "45029" fill the gap left above, with names "21" to "27". Together with
        // the surrounding lines, every code from "45000" through "45037" now has a put.
        entries.put("45023", new PaletteEntry("45023", "45023", PaintPalette.getInstance().lookup("21")));
        entries.put("45024", new PaletteEntry("45024", "45024", PaintPalette.getInstance().lookup("22")));
        entries.put("45025", new PaletteEntry("45025", "45025", PaintPalette.getInstance().lookup("23")));
        entries.put("45026", new PaletteEntry("45026", "45026", PaintPalette.getInstance().lookup("24")));
        entries.put("45027", new PaletteEntry("45027", "45027", PaintPalette.getInstance().lookup("25")));
        entries.put("45028", new PaletteEntry("45028", "45028", PaintPalette.getInstance().lookup("26")));
        entries.put("45029", new PaletteEntry("45029", "45029", PaintPalette.getInstance().lookup("27")));
        // After "45037" the codes do not continue with name "36". Numbering picks up at "45040"
        // with "208" and, separately, at "45465" with "150". The offset of 45002 used above stops
        // here and gives wrong names if applied to any later code.
        entries.put("45035", new PaletteEntry("45035", "45035", PaintPalette.getInstance().lookup("33")));
        entries.put("45036", new PaletteEntry("45036", "45036", PaintPalette.getInstance().lookup("34")));
        entries.put("45037", new PaletteEntry("45037", "45037", PaintPalette.getInstance().lookup("35")));
        // This run of twenty lines, from "45465" to "45484", pairs codes with names "150" to
        // "169", both rising by one per line. A code here therefore equals its name plus 45315;
        // for example, 45470 − 45315 = 155, which matches the "155" on that line. The run sits
        // between the two-digit names and the "2xx" names, so it follows palette-name order rather
        // than code order.
        entries.put("45465", new PaletteEntry("45465", "45465", PaintPalette.getInstance().lookup("150")));
        entries.put("45466", new PaletteEntry("45466", "45466", PaintPalette.getInstance().lookup("151")));
        entries.put("45467", new PaletteEntry("45467", "45467", PaintPalette.getInstance().lookup("152")));
        entries.put("45468", new PaletteEntry("45468", "45468", PaintPalette.getInstance().lookup("153")));
        entries.put("45469", new PaletteEntry("45469", "45469", PaintPalette.getInstance().lookup("154")));
        entries.put("45470", new PaletteEntry("45470", "45470", PaintPalette.getInstance().lookup("155")));
        entries.put("45471", new PaletteEntry("45471", "45471", PaintPalette.getInstance().lookup("156")));
        entries.put("45472", new PaletteEntry("45472", "45472", PaintPalette.getInstance().lookup("157")));
        entries.put("45473", new PaletteEntry("45473", "45473", PaintPalette.getInstance().lookup("158")));
        entries.put("45474", new PaletteEntry("45474", "45474", PaintPalette.getInstance().lookup("159")));
        entries.put("45475", new PaletteEntry("45475", "45475", PaintPalette.getInstance().lookup("160")));
        entries.put("45476", new PaletteEntry("45476", "45476", PaintPalette.getInstance().lookup("161")));
        entries.put("45477", new PaletteEntry("45477", "45477", PaintPalette.getInstance().lookup("162")));
        entries.put("45478", new PaletteEntry("45478", "45478", PaintPalette.getInstance().lookup("163")));
        entries.put("45479", new PaletteEntry("45479", "45479", PaintPalette.getInstance().lookup("164")));
        entries.put("45480", new PaletteEntry("45480", "45480", PaintPalette.getInstance().lookup("165")));
        entries.put("45481", new PaletteEntry("45481", "45481", PaintPalette.getInstance().lookup("166")));
        entries.put("45482", new PaletteEntry("45482", "45482", PaintPalette.getInstance().lookup("167")));
        entries.put("45483", new PaletteEntry("45483", "45483", PaintPalette.getInstance().lookup("168")));
        entries.put("45484", new PaletteEntry("45484", "45484", PaintPalette.getInstance().lookup("169")));
        // "45047" with "225" is written ahead of "45040" to "45046", which carry "208" to "224".
        // Read top to bottom, the names climb from "225" to "300" at "45048", so the block tracks
        // name order more than code order. No arithmetic links code and name in this stretch:
        // "45043" gets "211" but "45044" gets "221".
        entries.put("45047", new PaletteEntry("45047", "45047", PaintPalette.getInstance().lookup("225")));
        entries.put("45048", new PaletteEntry("45048", "45048", PaintPalette.getInstance().lookup("300")));
        entries.put("45049", new PaletteEntry("45049", "45049", PaintPalette.getInstance().lookup("301")));
        entries.put("45050", new PaletteEntry("45050", "45050", PaintPalette.getInstance().lookup("304")));
        entries.put("45051", new PaletteEntry("45051", "45051", PaintPalette.getInstance().lookup("307")));
        // Codes "45040" to "45046" complete the range up to "45047". entries answers only
        // exact-key queries, so a caller asking for "45044" gets the entry built from "221". It
        // does not get anything derived from the neighbouring codes "45043" or "45045".
        entries.put("45040", new PaletteEntry("45040", "45040", PaintPalette.getInstance().lookup("208")));
        entries.put("45041", new PaletteEntry("45041", "45041", PaintPalette.getInstance().lookup("209")));
        entries.put("45042", new PaletteEntry("45042", "45042", PaintPalette.getInstance().lookup("210")));
        entries.put("45043", new PaletteEntry("45043", "45043", PaintPalette.getInstance().lookup("211")));
        entries.put("45044", new PaletteEntry("45044", "45044", PaintPalette.getInstance().lookup("221")));
        entries.put("45045", new PaletteEntry("45045", "45045", PaintPalette.getInstance().lookup("223")));
        entries.put("45046", new PaletteEntry("45046", "45046", PaintPalette.getInstance().lookup("224")));
        // From "45052" the codes rise by one per line while the names skip values. For example,
        // "45055" → "312" is followed by "45056" → "315", so this class never asks lookup for
        // "313" or "314". Skipped names cause no missing keys, because each line picks its key and
        // its name independently.
        entries.put("45052", new PaletteEntry("45052", "45052", PaintPalette.getInstance().lookup("309")));
        entries.put("45053", new PaletteEntry("45053", "45053", PaintPalette.getInstance().lookup("310")));
        entries.put("45054", new PaletteEntry("45054", "45054", PaintPalette.getInstance().lookup("311")));
        entries.put("45055", new PaletteEntry("45055", "45055", PaintPalette.getInstance().lookup("312")));
        entries.put("45056", new PaletteEntry("45056", "45056", PaintPalette.getInstance().lookup("315")));
        entries.put("45057", new PaletteEntry("45057", "45057", PaintPalette.getInstance().lookup("316")));
        entries.put("45058", new PaletteEntry("45058", "45058", PaintPalette.getInstance().lookup("317")));
        entries.put("45059", new PaletteEntry("45059", "45059", PaintPalette.getInstance().lookup("318")));
        entries.put("45060", new PaletteEntry("45060", "45060", PaintPalette.getInstance().lookup("319")));
        entries.put("45061", new PaletteEntry("45061", "45061", PaintPalette.getInstance().lookup("320")));
        entries.put("45062", new PaletteEntry("45062", "45062", PaintPalette.getInstance().lookup("321")));
        entries.put("45063", new PaletteEntry("45063", "45063", PaintPalette.getInstance().lookup("322")));
        entries.put("45064", new PaletteEntry("45064", "45064", PaintPalette.getInstance().lookup("326")));
        entries.put("45065", new PaletteEntry("45065", "45065", PaintPalette.getInstance().lookup("327")));
        entries.put("45066", new PaletteEntry("45066", "45066", PaintPalette.getInstance().lookup("333")));
        entries.put("45067", new PaletteEntry("45067", "45067", PaintPalette.getInstance().lookup("334")));
        entries.put("45068", new PaletteEntry("45068", "45068", PaintPalette.getInstance().lookup("335")));
        entries.put("45069", new PaletteEntry("45069", "45069", PaintPalette.getInstance().lookup("336")));
        entries.put("45070", new PaletteEntry("45070", "45070", PaintPalette.getInstance().lookup("340")));
        entries.put("45071", new PaletteEntry("45071", "45071", PaintPalette.getInstance().lookup("341")));
        entries.put("45072", new PaletteEntry("45072", "45072", PaintPalette.getInstance().lookup("347")));
        entries.put("45073", new PaletteEntry("45073", "45073", PaintPalette.getInstance().lookup("349")));
        entries.put("45074", new PaletteEntry("45074", "45074", PaintPalette.getInstance().lookup("350")));
        // "45082" to "45086" (names "369" to "400") are written before "45075" to "45081" (names
        // "351" to "368"). The map ignores that order, so "45080" resolves to the entry built from
        // "367" however these lines are arranged.
        entries.put("45082", new PaletteEntry("45082", "45082", PaintPalette.getInstance().lookup("369")));
        entries.put("45083", new PaletteEntry("45083", "45083", PaintPalette.getInstance().lookup("370")));
        entries.put("45084", new PaletteEntry("45084", "45084", PaintPalette.getInstance().lookup("371")));
        entries.put("45085", new PaletteEntry("45085", "45085", PaintPalette.getInstance().lookup("372")));
        entries.put("45086", new PaletteEntry("45086", "45086", PaintPalette.getInstance().lookup("400")));
        entries.put("45075", new PaletteEntry("45075", "45075", PaintPalette.getInstance().lookup("351")));
        entries.put("45076", new PaletteEntry("45076", "45076", PaintPalette.getInstance().lookup("352")));
        entries.put("45077", new PaletteEntry("45077", "45077", PaintPalette.getInstance().lookup("353")));
        entries.put("45078", new PaletteEntry("45078", "45078", PaintPalette.getInstance().lookup("355")));
        entries.put("45079", new PaletteEntry("45079", "45079", PaintPalette.getInstance().lookup("356")));
        entries.put("45080", new PaletteEntry("45080", "45080", PaintPalette.getInstance().lookup("367")));
        entries.put("45081", new PaletteEntry("45081", "45081", PaintPalette.getInstance().lookup("368")));
        // Code "45087" follows "45086" directly, but the name jumps from "400" to "402". Each name
        // is the literal on its own line and is not derived from its neighbours, so editing one
        // name never shifts any other.
        entries.put("45087", new PaletteEntry("45087", "45087", PaintPalette.getInstance().lookup("402")));
        entries.put("45088", new PaletteEntry("45088", "45088", PaintPalette.getInstance().lookup("407")));
        entries.put("45089", new PaletteEntry("45089", "45089", PaintPalette.getInstance().lookup("413")));
        entries.put("45090", new PaletteEntry("45090", "45090", PaintPalette.getInstance().lookup("414")));
        entries.put("45091", new PaletteEntry("45091", "45091", PaintPalette.getInstance().lookup("415")));
        entries.put("45092", new PaletteEntry("45092", "45092", PaintPalette.getInstance().lookup("420")));
        entries.put("45093", new PaletteEntry("45093", "45093", PaintPalette.getInstance().lookup("422")));
        entries.put("45094", new PaletteEntry("45094", "45094", PaintPalette.getInstance().lookup("433")));
        entries.put("45095", new PaletteEntry("45095", "45095", PaintPalette.getInstance().lookup("434")));
        entries.put("45096", new PaletteEntry("45096", "45096", PaintPalette.getInstance().lookup("435")));
        entries.put("45097", new PaletteEntry("45097", "45097", PaintPalette.getInstance().lookup("436")));
        entries.put("45098", new PaletteEntry("45098", "45098", PaintPalette.getInstance().lookup("437")));
        entries.put("45099", new PaletteEntry("45099", "45099", PaintPalette.getInstance().lookup("444")));
        entries.put("45100", new PaletteEntry("45100", "45100", PaintPalette.getInstance().lookup("445")));
        entries.put("45101", new PaletteEntry("45101", "45101", PaintPalette.getInstance().lookup("451")));
        entries.put("45102", new PaletteEntry("45102", "45102", PaintPalette.getInstance().lookup("452")));
        entries.put("45103", new PaletteEntry("45103", "45103", PaintPalette.getInstance().lookup("453")));
        // This is the first of two lines that put the key "45104". Both lines run in order, so
        // lookup is called with "469" here and a PaletteEntry is built. What the map finally holds
        // under this key is decided by the next line.
        entries.put("45104", new PaletteEntry("45104", "45104", PaintPalette.getInstance().lookup("469")));
        // HashMap.put replaces the value stored under an equal key. After this line, get("45104")
        // returns the entry built from "470", and the map's size does not grow. Swapping these two
        // lines would make "469" the name that remains under "45104".
        entries.put("45104", new PaletteEntry("45104", "45104", PaintPalette.getInstance().lookup("470")));
        // Numbering continues at "45105" with "471", so the step of one carries on past "470":
        // "45106" gives "472". Then "45107" leaps to "498", and the one-step pattern ends.
        entries.put("45105", new PaletteEntry("45105", "45105", PaintPalette.getInstance().lookup("471")));
        entries.put("45106", new PaletteEntry("45106", "45106", PaintPalette.getInstance().lookup("472")));
        entries.put("45107", new PaletteEntry("45107", "45107", PaintPalette.getInstance().lookup("498")));
        entries.put("45108", new PaletteEntry("45108", "45108", PaintPalette.getInstance().lookup("500")));
        // "45116" to "45120" (names "519" to "524") come before "45109" to "45115" (names "501" to
        // "518"). Within these lines each key appears once, so the order changes nothing that get
        // returns.
        entries.put("45116", new PaletteEntry("45116", "45116", PaintPalette.getInstance().lookup("519")));
        entries.put("45117", new PaletteEntry("45117", "45117", PaintPalette.getInstance().lookup("520")));
        entries.put("45118", new PaletteEntry("45118", "45118", PaintPalette.getInstance().lookup("522")));
        entries.put("45119", new PaletteEntry("45119", "45119", PaintPalette.getInstance().lookup("523")));
        entries.put("45120", new PaletteEntry("45120", "45120", PaintPalette.getInstance().lookup("524")));
        entries.put("45109", new PaletteEntry("45109", "45109", PaintPalette.getInstance().lookup("501")));
        entries.put("45110", new PaletteEntry("45110", "45110", PaintPalette.getInstance().lookup("502")));
        entries.put("45111", new PaletteEntry("45111", "45111", PaintPalette.getInstance().lookup("503")));
        entries.put("45112", new PaletteEntry("45112", "45112", PaintPalette.getInstance().lookup("504")));
        entries.put("45113", new PaletteEntry("45113", "45113", PaintPalette.getInstance().lookup("505")));
        entries.put("45114", new PaletteEntry("45114", "45114", PaintPalette.getInstance().lookup("517")));
        entries.put("45115", new PaletteEntry("45115", "45115", PaintPalette.getInstance().lookup("518")));
        // Here "45126" to "45130", with names "554" to "564", come ahead of "45121" to "45125",
        // with "535" to "553". To check a code's name, find that code's own put line rather than
        // counting from the line above; "45125", for example, is written after "45130".
        entries.put("45126", new PaletteEntry("45126", "45126", PaintPalette.getInstance().lookup("554")));
        entries.put("45127", new PaletteEntry("45127", "45127", PaintPalette.getInstance().lookup("561")));
        entries.put("45128", new PaletteEntry("45128", "45128", PaintPalette.getInstance().lookup("562")));
        entries.put("45129", new PaletteEntry("45129", "45129", PaintPalette.getInstance().lookup("563")));
        entries.put("45130", new PaletteEntry("45130", "45130", PaintPalette.getInstance().lookup("564")));
        entries.put("45121", new PaletteEntry("45121", "45121", PaintPalette.getInstance().lookup("535")));
        entries.put("45122", new PaletteEntry("45122", "45122", PaintPalette.getInstance().lookup("543")));
        entries.put("45123", new PaletteEntry("45123", "45123", PaintPalette.getInstance().lookup("550")));
        entries.put("45124", new PaletteEntry("45124", "45124", PaintPalette.getInstance().lookup("552")));
        entries.put("45125", new PaletteEntry("45125", "45125", PaintPalette.getInstance().lookup("553")));
        // Codes "45136" to "45144" map to names "601" to "611", skipping "607" and "609". "45131"
        // to "45135" below carry "580" to "600". A name that appears on no line is never requested
        // from the palette by this class.
        entries.put("45136", new PaletteEntry("45136", "45136", PaintPalette.getInstance().lookup("601")));
        entries.put("45137", new PaletteEntry("45137", "45137", PaintPalette.getInstance().lookup("602")));
        entries.put("45138", new PaletteEntry("45138", "45138", PaintPalette.getInstance().lookup("603")));
        entries.put("45139", new PaletteEntry("45139", "45139", PaintPalette.getInstance().lookup("604")));
        entries.put("45140", new PaletteEntry("45140", "45140", PaintPalette.getInstance().lookup("605")));
        entries.put("45141", new PaletteEntry("45141", "45141", PaintPalette.getInstance().lookup("606")));
        entries.put("45142", new PaletteEntry("45142", "45142", PaintPalette.getInstance().lookup("608")));
        entries.put("45143", new PaletteEntry("45143", "45143", PaintPalette.getInstance().lookup("610")));
        entries.put("45144", new PaletteEntry("45144", "45144", PaintPalette.getInstance().lookup("611")));
        entries.put("45131", new PaletteEntry("45131", "45131", PaintPalette.getInstance().lookup("580")));
        entries.put("45132", new PaletteEntry("45132", "45132", PaintPalette.getInstance().lookup("581")));
        entries.put("45133", new PaletteEntry("45133", "45133", PaintPalette.getInstance().lookup("597")));
        entries.put("45134", new PaletteEntry("45134", "45134", PaintPalette.getInstance().lookup("598")));
        entries.put("45135", new PaletteEntry("45135", "45135", PaintPalette.getInstance().lookup("600")));
        // The run from "45145" to "45155" takes names "612" to "666". The step between consecutive
        // names varies from 1 ("612" to "613") to 19 ("613" to "632"), so no single offset
        // produces these names from the codes.
        entries.put("45145", new PaletteEntry("45145", "45145", PaintPalette.getInstance().lookup("612")));
        entries.put("45146", new PaletteEntry("45146", "45146", PaintPalette.getInstance().lookup("613")));
        entries.put("45147", new PaletteEntry("45147", "45147", PaintPalette.getInstance().lookup("632")));
        entries.put("45148", new PaletteEntry("45148", "45148", PaintPalette.getInstance().lookup("640")));
        entries.put("45149", new PaletteEntry("45149", "45149", PaintPalette.getInstance().lookup("642")));
        entries.put("45150", new PaletteEntry("45150", "45150", PaintPalette.getInstance().lookup("644")));
        entries.put("45151", new PaletteEntry("45151", "45151", PaintPalette.getInstance().lookup("645")));
        entries.put("45152", new PaletteEntry("45152", "45152", PaintPalette.getInstance().lookup("646")));
        entries.put("45153", new PaletteEntry("45153", "45153", PaintPalette.getInstance().lookup("647")));
        entries.put("45154", new PaletteEntry("45154", "45154", PaintPalette.getInstance().lookup("648")));
        entries.put("45155", new PaletteEntry("45155", "45155", PaintPalette.getInstance().lookup("666")));
        // "45163" to "45167" ("703" to "720") are placed before "45156" to "45162" ("676" to
        // "702"). "45162" with "702" and "45163" with "703" still meet exactly, so code order and
        // name order agree here despite the line order.
        entries.put("45163", new PaletteEntry("45163", "45163", PaintPalette.getInstance().lookup("703")));
        entries.put("45164", new PaletteEntry("45164", "45164", PaintPalette.getInstance().lookup("704")));
        entries.put("45165", new PaletteEntry("45165", "45165", PaintPalette.getInstance().lookup("712")));
        entries.put("45166", new PaletteEntry("45166", "45166", PaintPalette.getInstance().lookup("718")));
        entries.put("45167", new PaletteEntry("45167", "45167", PaintPalette.getInstance().lookup("720")));
        entries.put("45156", new PaletteEntry("45156", "45156", PaintPalette.getInstance().lookup("676")));
        entries.put("45157", new PaletteEntry("45157", "45157", PaintPalette.getInstance().lookup("677")));
        entries.put("45158", new PaletteEntry("45158", "45158", PaintPalette.getInstance().lookup("680")));
        entries.put("45159", new PaletteEntry("45159", "45159", PaintPalette.getInstance().lookup("699")));
        entries.put("45160", new PaletteEntry("45160", "45160", PaintPalette.getInstance().lookup("700")));
        entries.put("45161", new PaletteEntry("45161", "45161", PaintPalette.getInstance().lookup("701")));
        entries.put("45162", new PaletteEntry("45162", "45162", PaintPalette.getInstance().lookup("702")));
        entries.put("45168", new PaletteEntry("45168", "45168", PaintPalette.getInstance().lookup("721")));
        entries.put("45169", new PaletteEntry("45169", "45169", PaintPalette.getInstance().lookup("722")));
        entries.put("45170", new PaletteEntry("45170", "45170", PaintPalette.getInstance().lookup("725")));
        entries.put("45171", new PaletteEntry("45171", "45171", PaintPalette.getInstance().lookup("726")));
        entries.put("45172", new PaletteEntry("45172", "45172", PaintPalette.getInstance().lookup("727")));
        // "45491" is far above its neighbours in number, but in name order it sits between "45172"
        // with "727" and "45173" with "729", taking "728". Code numbering therefore does not
        // follow name order. Sorting the map by key would put this entry after "45484", not next
        // to "727" and "729".
        entries.put("45491", new PaletteEntry("45491", "45491", PaintPalette.getInstance().lookup("728")));
        entries.put("45173", new PaletteEntry("45173", "45173", PaintPalette.getInstance().lookup("729")));
        entries.put("45174", new PaletteEntry("45174", "45174", PaintPalette.getInstance().lookup("730")));
        entries.put("45175", new PaletteEntry("45175", "45175", PaintPalette.getInstance().lookup("731")));
        entries.put("45176", new PaletteEntry("45176", "45176", PaintPalette.getInstance().lookup("732")));
        entries.put("45177", new PaletteEntry("45177", "45177", PaintPalette.getInstance().lookup("733")));
        entries.put("45178", new PaletteEntry("45178", "45178", PaintPalette.getInstance().lookup("734")));
        entries.put("45179", new PaletteEntry("45179", "45179", PaintPalette.getInstance().lookup("738")));
        entries.put("45180", new PaletteEntry("45180", "45180", PaintPalette.getInstance().lookup("739")));
        entries.put("45181", new PaletteEntry("45181", "45181", PaintPalette.getInstance().lookup("740")));
        entries.put("45182", new PaletteEntry("45182", "45182", PaintPalette.getInstance().lookup("741")));
        entries.put("45183", new PaletteEntry("45183", "45183", PaintPalette.getInstance().lookup("742")));
        entries.put("45184", new PaletteEntry("45184", "45184", PaintPalette.getInstance().lookup("743")));
        entries.put("45185", new PaletteEntry("45185", "45185", PaintPalette.getInstance().lookup("744")));
        entries.put("45186", new PaletteEntry("45186", "45186", PaintPalette.getInstance().lookup("745")));
        entries.put("45187", new PaletteEntry("45187", "45187", PaintPalette.getInstance().lookup("746")));
        entries.put("45188", new PaletteEntry("45188", "45188", PaintPalette.getInstance().lookup("747")));
        entries.put("45189", new PaletteEntry("45189", "45189", PaintPalette.getInstance().lookup("754")));
        // High codes "45492" and "45493" alternate here with "45197" and "45198". Read top to
        // bottom, the names go "777", "778", "779", "780" in steps of one, while the codes go
        // 45492, 45197, 45493, 45198. The map is keyed by code only, so finding the code for a
        // given name means scanning these lines.
        entries.put("45492", new PaletteEntry("45492", "45492", PaintPalette.getInstance().lookup("777")));
        entries.put("45197", new PaletteEntry("45197", "45197", PaintPalette.getInstance().lookup("778")));
        entries.put("45493", new PaletteEntry("45493", "45493", PaintPalette.getInstance().lookup("779")));
        entries.put("45198", new PaletteEntry("45198", "45198", PaintPalette.getInstance().lookup("780")));
        entries.put("45199", new PaletteEntry("45199", "45199", PaintPalette.getInstance().lookup("781")));
        // entries.get returns the stored PaletteEntry reference itself. Every caller asking for
        // "45195" therefore receives the same instance built on its line. Any change a caller
        // makes to that object, if PaletteEntry allows one, is seen by every other caller.
        entries.put("45190", new PaletteEntry("45190", "45190", PaintPalette.getInstance().lookup("758")));
        entries.put("45191", new PaletteEntry("45191", "45191", PaintPalette.getInstance().lookup("760")));
        entries.put("45192", new PaletteEntry("45192", "45192", PaintPalette.getInstance().lookup("761")));
        entries.put("45193", new PaletteEntry("45193", "45193", PaintPalette.getInstance().lookup("762")));
        entries.put("45194", new PaletteEntry("45194", "45194", PaintPalette.getInstance().lookup("772")));
        entries.put("45195", new PaletteEntry("45195", "45195", PaintPalette.getInstance().lookup("775")));
        entries.put("45196", new PaletteEntry("45196", "45196", PaintPalette.getInstance().lookup("776")));
        // All entries, including these, are built eagerly during class initialization. The cost of
        // every lookup call in the block is paid on the first use of ColorCatalog, even by a
        // caller that needs only one code; nothing is created on demand later.
        entries.put("45205", new PaletteEntry("45205", "45205", PaintPalette.getInstance().lookup("794")));
        entries.put("45206", new PaletteEntry("45206", "45206", PaintPalette.getInstance().lookup("796")));
        entries.put("45207", new PaletteEntry("45207", "45207", PaintPalette.getInstance().lookup("797")));
        entries.put("45208", new PaletteEntry("45208", "45208", PaintPalette.getInstance().lookup("798")));
        entries.put("45209", new PaletteEntry("45209", "45209", PaintPalette.getInstance().lookup("799")));
        // "45200" to "45204" ("782" to "793") follow the higher "45205" to "45209" lines. Once
        // both groups have run, every code from "45190" through "45209" has a line.
        entries.put("45200", new PaletteEntry("45200", "45200", PaintPalette.getInstance().lookup("782")));
        entries.put("45201", new PaletteEntry("45201", "45201", PaintPalette.getInstance().lookup("783")));
        entries.put("45202", new PaletteEntry("45202", "45202", PaintPalette.getInstance().lookup("791")));
        entries.put("45203", new PaletteEntry("45203", "45203", PaintPalette.getInstance().lookup("792")));
        entries.put("45204", new PaletteEntry("45204", "45204", PaintPalette.getInstance().lookup("793")));
        entries.put("45214", new PaletteEntry("45214", "45214", PaintPalette.getInstance().lookup("809")));
        entries.put("45215", new PaletteEntry("45215", "45215", PaintPalette.getInstance().lookup("813")));
        entries.put("45216", new PaletteEntry("45216", "45216", PaintPalette.getInstance().lookup("814")));
        entries.put("45217", new PaletteEntry("45217", "45217", PaintPalette.getInstance().lookup("815")));
        entries.put("45218", new PaletteEntry("45218", "45218", PaintPalette.getInstance().lookup("816")));
        entries.put("45219", new PaletteEntry("45219", "45219", PaintPalette.getInstance().lookup("817")));
        entries.put("45220", new PaletteEntry("45220", "45220", PaintPalette.getInstance().lookup("818")));
        entries.put("45221", new PaletteEntry("45221", "45221", PaintPalette.getInstance().lookup("819")));
        entries.put("45222", new PaletteEntry("45222", "45222", PaintPalette.getInstance().lookup("820")));
        entries.put("45210", new PaletteEntry("45210", "45210", PaintPalette.getInstance().lookup("800")));
        entries.put("45211", new PaletteEntry("45211", "45211", PaintPalette.getInstance().lookup("801")));
        // "45494" again sits among lower codes by name: after "45211" with "801" it takes "803",
        // and "45212" follows with "806". Like "45491" to "45493", its number comes after the
        // lower runs rather than next to its name neighbours.
        entries.put("45494", new PaletteEntry("45494", "45494", PaintPalette.getInstance().lookup("803")));
        entries.put("45212", new PaletteEntry("45212", "45212", PaintPalette.getInstance().lookup("806")));
        entries.put("45213", new PaletteEntry("45213", "45213", PaintPalette.getInstance().lookup("807")));
        // From "45223" to "45235", each code minus 44401 gives its name, for example 45230 − 44401
        // = 829, matching "829" on that line. The difference changes at "45236", which takes
        // "838", so the constant holds only within this stretch.
        entries.put("45223", new PaletteEntry("45223", "45223", PaintPalette.getInstance().lookup("822")));
        entries.put("45224", new PaletteEntry("45224", "45224", PaintPalette.getInstance().lookup("823")));
        entries.put("45225", new PaletteEntry("45225", "45225", PaintPalette.getInstance().lookup("824")));
        entries.put("45226", new PaletteEntry("45226", "45226", PaintPalette.getInstance().lookup("825")));
        entries.put("45227", new PaletteEntry("45227", "45227", PaintPalette.getInstance().lookup("826")));
        entries.put("45228", new PaletteEntry("45228", "45228", PaintPalette.getInstance().lookup("827")));
        entries.put("45229", new PaletteEntry("45229", "45229", PaintPalette.getInstance().lookup("828")));
        entries.put("45230", new PaletteEntry("45230", "45230", PaintPalette.getInstance().lookup("829")));
        entries.put("45231", new PaletteEntry("45231", "45231", PaintPalette.getInstance().lookup("830")));
        entries.put("45232", new PaletteEntry("45232", "45232", PaintPalette.getInstance().lookup("831")));
        entries.put("45233", new PaletteEntry("45233", "45233", PaintPalette.getInstance().lookup("832")));
        entries.put("45234", new PaletteEntry("45234", "45234", PaintPalette.getInstance().lookup("833")));
        entries.put("45235", new PaletteEntry("45235", "45235", PaintPalette.getInstance().lookup("834")));
        entries.put("45236", new PaletteEntry("45236", "45236", PaintPalette.getInstance().lookup("838")));
        entries.put("45237", new PaletteEntry("45237", "45237", PaintPalette.getInstance().lookup("839")));
        entries.put("45238", new PaletteEntry("45238", "45238", PaintPalette.getInstance().lookup("840")));
        entries.put("45239", new PaletteEntry("45239", "45239", PaintPalette.getInstance().lookup("841")));
        entries.put("45240", new PaletteEntry("45240", "45240", PaintPalette.getInstance().lookup("842")));
        entries.put("45241", new PaletteEntry("45241", "45241", PaintPalette.getInstance().lookup("844")));
        entries.put("45242", new PaletteEntry("45242", "45242", PaintPalette.getInstance().lookup("869")));
        entries.put("45243", new PaletteEntry("45243", "45243", PaintPalette.getInstance().lookup("890")));
        entries.put("45244", new PaletteEntry("45244", "45244", PaintPalette.getInstance().lookup("891")));
        entries.put("45245", new PaletteEntry("45245", "45245", PaintPalette.getInstance().lookup("892")));
        // "45253" to "45257" ("904" to "909") come before "45246" to "45252" ("893" to "902").
        // After them, "45258" resumes the code sequence with "910".
        entries.put("45253", new PaletteEntry("45253", "45253", PaintPalette.getInstance().lookup("904")));
        entries.put("45254", new PaletteEntry("45254", "45254", PaintPalette.getInstance().lookup("905")));
        entries.put("45255", new PaletteEntry("45255", "45255", PaintPalette.getInstance().lookup("906")));
        entries.put("45256", new PaletteEntry("45256", "45256", PaintPalette.getInstance().lookup("907")));
        entries.put("45257", new PaletteEntry("45257", "45257", PaintPalette.getInstance().lookup("909")));
        entries.put("45246", new PaletteEntry("45246", "45246", PaintPalette.getInstance().lookup("893")));
        entries.put("45247", new PaletteEntry("45247", "45247", PaintPalette.getInstance().lookup("894")));
        entries.put("45248", new PaletteEntry("45248", "45248", PaintPalette.getInstance().lookup("895")));
        entries.put("45249", new PaletteEntry("45249", "45249", PaintPalette.getInstance().lookup("898")));
        entries.put("45250", new PaletteEntry("45250", "45250", PaintPalette.getInstance().lookup("899")));
        entries.put("45251", new PaletteEntry("45251", "45251", PaintPalette.getInstance().lookup("900")));
        entries.put("45252", new PaletteEntry("45252", "45252", PaintPalette.getInstance().lookup("902")));
        // This run keeps the codes contiguous from "45258" to "45290" while the names skip values
        // such as "914" and "929". Changing the name on any existing line changes what every
        // caller using that code receives. Those callers keep the same key but get a different
        // entry.
        entries.put("45258", new PaletteEntry("45258", "45258", PaintPalette.getInstance().lookup("910")));
        entries.put("45259", new PaletteEntry("45259", "45259", PaintPalette.getInstance().lookup("911")));
        entries.put("45260", new PaletteEntry("45260", "45260", PaintPalette.getInstance().lookup("912")));
        entries.put("45261", new PaletteEntry("45261", "45261", PaintPalette.getInstance().lookup("913")));
        entries.put("45262", new PaletteEntry("45262", "45262", PaintPalette.getInstance().lookup("915")));
        entries.put("45263", new PaletteEntry("45263", "45263", PaintPalette.getInstance().lookup("917")));
        entries.put("45264", new PaletteEntry("45264", "45264", PaintPalette.getInstance().lookup("918")));
        entries.put("45265", new PaletteEntry("45265", "45265", PaintPalette.getInstance().lookup("919")));
        entries.put("45266", new PaletteEntry("45266", "45266", PaintPalette.getInstance().lookup("920")));
        entries.put("45267", new PaletteEntry("45267", "45267", PaintPalette.getInstance().lookup("921")));
        entries.put("45268", new PaletteEntry("45268", "45268", PaintPalette.getInstance().lookup("922")));
        entries.put("45269", new PaletteEntry("45269", "45269", PaintPalette.getInstance().lookup("924")));
        entries.put("45270", new PaletteEntry("45270", "45270", PaintPalette.getInstance().lookup("926")));
        entries.put("45271", new PaletteEntry("45271", "45271", PaintPalette.getInstance().lookup("927")));
        entries.put("45272", new PaletteEntry("45272", "45272", PaintPalette.getInstance().lookup("928")));
        entries.put("45273", new PaletteEntry("45273", "45273", PaintPalette.getInstance().lookup("930")));
        entries.put("45274", new PaletteEntry("45274", "45274", PaintPalette.getInstance().lookup("931")));
        entries.put("45275", new PaletteEntry("45275", "45275", PaintPalette.getInstance().lookup("932")));
        entries.put("45276", new PaletteEntry("45276", "45276", PaintPalette.getInstance().lookup("934")));
        entries.put("45277", new PaletteEntry("45277", "45277", PaintPalette.getInstance().lookup("935")));
        entries.put("45278", new PaletteEntry("45278", "45278", PaintPalette.getInstance().lookup("936")));
        entries.put("45279", new PaletteEntry("45279", "45279", PaintPalette.getInstance().lookup("937")));
        entries.put("45280", new PaletteEntry("45280", "45280", PaintPalette.getInstance().lookup("938")));
        entries.put("45281", new PaletteEntry("45281", "45281", PaintPalette.getInstance().lookup("939")));
        entries.put("45282", new PaletteEntry("45282", "45282", PaintPalette.getInstance().lookup("943")));
        entries.put("45283", new PaletteEntry("45283", "45283", PaintPalette.getInstance().lookup("945")));
        entries.put("45284", new PaletteEntry("45284", "45284", PaintPalette.getInstance().lookup("946")));
        entries.put("45285", new PaletteEntry("45285", "45285", PaintPalette.getInstance().lookup("947")));
        entries.put("45286", new PaletteEntry("45286", "45286", PaintPalette.getInstance().lookup("948")));
        entries.put("45287", new PaletteEntry("45287", "45287", PaintPalette.getInstance().lookup("950")));
        entries.put("45288", new PaletteEntry("45288", "45288", PaintPalette.getInstance().lookup("951")));
        entries.put("45289", new PaletteEntry("45289", "45289", PaintPalette.getInstance().lookup("954")));
        entries.put("45290", new PaletteEntry("45290", "45290", PaintPalette.getInstance().lookup("955")));
        // "45298" and "45299" ("964", "966") are written before "45291" to "45297" ("956" to
        // "963"). As elsewhere, the map stores them the same regardless of order.
        entries.put("45298", new PaletteEntry("45298", "45298", PaintPalette.getInstance().lookup("964")));
        entries.put("45299", new PaletteEntry("45299", "45299", PaintPalette.getInstance().lookup("966")));
        // "45495" takes "967" between "45299" with "966" and "45300" with "970". This is the same
        // pattern as the other high codes: a code far outside the run holds a name that falls
        // between two lower codes.
        entries.put("45495", new PaletteEntry("45495", "45495", PaintPalette.getInstance().lookup("967")));
        entries.put("45300", new PaletteEntry("45300", "45300", PaintPalette.getInstance().lookup("970")));
        entries.put("45301", new PaletteEntry("45301", "45301", PaintPalette.getInstance().lookup("971")));
        entries.put("45291", new PaletteEntry("45291", "45291", PaintPalette.getInstance().lookup("956")));
        entries.put("45292", new PaletteEntry("45292", "45292", PaintPalette.getInstance().lookup("957")));
        entries.put("45293", new PaletteEntry("45293", "45293", PaintPalette.getInstance().lookup("958")));
        entries.put("45294", new PaletteEntry("45294", "45294", PaintPalette.getInstance().lookup("959")));
        entries.put("45295", new PaletteEntry("45295", "45295", PaintPalette.getInstance().lookup("961")));
        entries.put("45296", new PaletteEntry("45296", "45296", PaintPalette.getInstance().lookup("962")));
        entries.put("45297", new PaletteEntry("45297", "45297", PaintPalette.getInstance().lookup("963")));
        // "45303" is written before "45302" and takes the lower name "972", while "45302" takes
        // "973". For these two adjacent codes, code order and name order run in opposite
        // directions, so the direction of the name cannot be worked out from the code.
        entries.put("45303", new PaletteEntry("45303", "45303", PaintPalette.getInstance().lookup("972")));
        entries.put("45302", new PaletteEntry("45302", "45302", PaintPalette.getInstance().lookup("973")));
        entries.put("45304", new PaletteEntry("45304", "45304", PaintPalette.getInstance().lookup("975")));
        entries.put("45305", new PaletteEntry("45305", "45305", PaintPalette.getInstance().lookup("976")));
        entries.put("45306", new PaletteEntry("45306", "45306", PaintPalette.getInstance().lookup("977")));
        entries.put("45307", new PaletteEntry("45307", "45307", PaintPalette.getInstance().lookup("986")));
        entries.put("45308", new PaletteEntry("45308", "45308", PaintPalette.getInstance().lookup("987")));
        entries.put("45309", new PaletteEntry("45309", "45309", PaintPalette.getInstance().lookup("988")));
        entries.put("45310", new PaletteEntry("45310", "45310", PaintPalette.getInstance().lookup("989")));
        entries.put("45311", new PaletteEntry("45311", "45311", PaintPalette.getInstance().lookup("991")));
        entries.put("45312", new PaletteEntry("45312", "45312", PaintPalette.getInstance().lookup("992")));
        entries.put("45313", new PaletteEntry("45313", "45313", PaintPalette.getInstance().lookup("993")));
        entries.put("45314", new PaletteEntry("45314", "45314", PaintPalette.getInstance().lookup("995")));
        entries.put("45315", new PaletteEntry("45315", "45315", PaintPalette.getInstance().lookup("996")));
        // "45316" begins the four-digit names with "3011". Because names are strings, the palette
        // receives "3011" exactly. Sorted as text, "3011" comes before "400", so code order, text
        // order and numeric order of names can all differ.
        entries.put("45316", new PaletteEntry("45316", "45316", PaintPalette.getInstance().lookup("3011")));
        entries.put("45317", new PaletteEntry("45317", "45317", PaintPalette.getInstance().lookup("3012")));
        entries.put("45318", new PaletteEntry("45318", "45318", PaintPalette.getInstance().lookup("3013")));
        // "45428" takes "3021", between "45318" with "3013" and "45320" with "3022"; there is no
        // line for "45319". By number, "45428" sits among the "3829" to "3839" codes, where
        // "45427" holds "3830" and "45429" holds "3831".
        entries.put("45428", new PaletteEntry("45428", "45428", PaintPalette.getInstance().lookup("3021")));
        entries.put("45320", new PaletteEntry("45320", "45320", PaintPalette.getInstance().lookup("3022")));
        entries.put("45321", new PaletteEntry("45321", "45321", PaintPalette.getInstance().lookup("3023")));
        entries.put("45322", new PaletteEntry("45322", "45322", PaintPalette.getInstance().lookup("3024")));
        entries.put("45323", new PaletteEntry("45323", "45323", PaintPalette.getInstance().lookup("3031")));
        entries.put("45324", new PaletteEntry("45324", "45324", PaintPalette.getInstance().lookup("3032")));
        entries.put("45325", new PaletteEntry("45325", "45325", PaintPalette.getInstance().lookup("3033")));
        entries.put("45326", new PaletteEntry("45326", "45326", PaintPalette.getInstance().lookup("3041")));
        entries.put("45327", new PaletteEntry("45327", "45327", PaintPalette.getInstance().lookup("3042")));
        entries.put("45328", new PaletteEntry("45328", "45328", PaintPalette.getInstance().lookup("3045")));
        entries.put("45329", new PaletteEntry("45329", "45329", PaintPalette.getInstance().lookup("3046")));
        entries.put("45330", new PaletteEntry("45330", "45330", PaintPalette.getInstance().lookup("3047")));
        entries.put("45331", new PaletteEntry("45331", "45331", PaintPalette.getInstance().lookup("3051")));
        entries.put("45332", new PaletteEntry("45332", "45332", PaintPalette.getInstance().lookup("3052")));
        entries.put("45333", new PaletteEntry("45333", "45333", PaintPalette.getInstance().lookup("3053")));
        entries.put("45334", new PaletteEntry("45334", "45334", PaintPalette.getInstance().lookup("3064")));
        // "45342" to "45347" carry "3345" to "3350", and there is no key "45344". So "45343"
        // ("3346") is followed by "45345" ("3347"): the names are consecutive but the codes are
        // not. These lines come before "45335" to "45341" ("3072" to "3341").
        entries.put("45342", new PaletteEntry("45342", "45342", PaintPalette.getInstance().lookup("3345")));
        entries.put("45343", new PaletteEntry("45343", "45343", PaintPalette.getInstance().lookup("3346")));
        entries.put("45345", new PaletteEntry("45345", "45345", PaintPalette.getInstance().lookup("3347")));
        entries.put("45346", new PaletteEntry("45346", "45346", PaintPalette.getInstance().lookup("3348")));
        entries.put("45347", new PaletteEntry("45347", "45347", PaintPalette.getInstance().lookup("3350")));
        entries.put("45335", new PaletteEntry("45335", "45335", PaintPalette.getInstance().lookup("3072")));
        entries.put("45336", new PaletteEntry("45336", "45336", PaintPalette.getInstance().lookup("3078")));
        entries.put("45337", new PaletteEntry("45337", "45337", PaintPalette.getInstance().lookup("3325")));
        entries.put("45338", new PaletteEntry("45338", "45338", PaintPalette.getInstance().lookup("3326")));
        entries.put("45339", new PaletteEntry("45339", "45339", PaintPalette.getInstance().lookup("3328")));
        entries.put("45340", new PaletteEntry("45340", "45340", PaintPalette.getInstance().lookup("3340")));
        entries.put("45341", new PaletteEntry("45341", "45341", PaintPalette.getInstance().lookup("3341")));
        entries.put("45348", new PaletteEntry("45348", "45348", PaintPalette.getInstance().lookup("3354")));
        entries.put("45349", new PaletteEntry("45349", "45349", PaintPalette.getInstance().lookup("3363")));
        entries.put("45350", new PaletteEntry("45350", "45350", PaintPalette.getInstance().lookup("3364")));
        entries.put("45351", new PaletteEntry("45351", "45351", PaintPalette.getInstance().lookup("3371")));
        entries.put("45352", new PaletteEntry("45352", "45352", PaintPalette.getInstance().lookup("3607")));
        entries.put("45353", new PaletteEntry("45353", "45353", PaintPalette.getInstance().lookup("3608")));
        entries.put("45354", new PaletteEntry("45354", "45354", PaintPalette.getInstance().lookup("3609")));
        entries.put("45355", new PaletteEntry("45355", "45355", PaintPalette.getInstance().lookup("3685")));
        entries.put("45356", new PaletteEntry("45356", "45356", PaintPalette.getInstance().lookup("3687")));
        entries.put("45357", new PaletteEntry("45357", "45357", PaintPalette.getInstance().lookup("3688")));
        // "45360" follows "45357" here. Codes "45358" and "45359", with names "3689" and "3705",
        // are put near the end of the block. Their placement has no effect on get, but checking
        // whether a code is mapped means searching the whole block, not just the spot where it
        // would fall in sequence.
        entries.put("45360", new PaletteEntry("45360", "45360", PaintPalette.getInstance().lookup("3706")));
        entries.put("45361", new PaletteEntry("45361", "45361", PaintPalette.getInstance().lookup("3708")));
        entries.put("45362", new PaletteEntry("45362", "45362", PaintPalette.getInstance().lookup("3712")));
        entries.put("45363", new PaletteEntry("45363", "45363", PaintPalette.getInstance().lookup("3713")));
        // "45376" to "45380" ("3752" to "3760") appear here, while "45364" to "45375" ("3716" to
        // "3750") are written much lower. Once initialization ends, the whole range from "45360"
        // to "45380" is still present.
        entries.put("45376", new PaletteEntry("45376", "45376", PaintPalette.getInstance().lookup("3752")));
        entries.put("45377", new PaletteEntry("45377", "45377", PaintPalette.getInstance().lookup("3753")));
        entries.put("45378", new PaletteEntry("45378", "45378", PaintPalette.getInstance().lookup("3755")));
        entries.put("45379", new PaletteEntry("45379", "45379", PaintPalette.getInstance().lookup("3756")));
        entries.put("45380", new PaletteEntry("45380", "45380", PaintPalette.getInstance().lookup("3760")));
        // "45387" to "45391" ("3773" to "3778") are written before "45381" to "45386" ("3761" to
        // "3772"). A reader following names upward must therefore jump back and forth between
        // these two groups.
        entries.put("45387", new PaletteEntry("45387", "45387", PaintPalette.getInstance().lookup("3773")));
        entries.put("45388", new PaletteEntry("45388", "45388", PaintPalette.getInstance().lookup("3774")));
        entries.put("45389", new PaletteEntry("45389", "45389", PaintPalette.getInstance().lookup("3776")));
        entries.put("45390", new PaletteEntry("45390", "45390", PaintPalette.getInstance().lookup("3777")));
        entries.put("45391", new PaletteEntry("45391", "45391", PaintPalette.getInstance().lookup("3778")));
        entries.put("45381", new PaletteEntry("45381", "45381", PaintPalette.getInstance().lookup("3761")));
        entries.put("45382", new PaletteEntry("45382", "45382", PaintPalette.getInstance().lookup("3765")));
        entries.put("45383", new PaletteEntry("45383", "45383", PaintPalette.getInstance().lookup("3766")));
        entries.put("45384", new PaletteEntry("45384", "45384", PaintPalette.getInstance().lookup("3768")));
        entries.put("45385", new PaletteEntry("45385", "45385", PaintPalette.getInstance().lookup("3770")));
        // "45496" takes "3771", between "45385" with "3770" and "45386" with "3772". It is the
        // last of the high codes that fill a name between two lower ones. "45386" then meets
        // "45387", whose line above carries "3773".
        entries.put("45496", new PaletteEntry("45496", "45496", PaintPalette.getInstance().lookup("3771")));
        entries.put("45386", new PaletteEntry("45386", "45386", PaintPalette.getInstance().lookup("3772")));
        // "45397" to "45401" ("3799" to "3804") precede "45392" to "45396" ("3779" to "3790").
        // With these two groups in place, every code from "45381" to "45401" has a line.
        entries.put("45397", new PaletteEntry("45397", "45397", PaintPalette.getInstance().lookup("3799")));
        entries.put("45398", new PaletteEntry("45398", "45398", PaintPalette.getInstance().lookup("3801")));
        entries.put("45399", new PaletteEntry("45399", "45399", PaintPalette.getInstance().lookup("3802")));
        entries.put("45400", new PaletteEntry("45400", "45400", PaintPalette.getInstance().lookup("3803")));
        entries.put("45401", new PaletteEntry("45401", "45401", PaintPalette.getInstance().lookup("3804")));
        entries.put("45392", new PaletteEntry("45392", "45392", PaintPalette.getInstance().lookup("3779")));
        entries.put("45393", new PaletteEntry("45393", "45393", PaintPalette.getInstance().lookup("3781")));
        entries.put("45394", new PaletteEntry("45394", "45394", PaintPalette.getInstance().lookup("3782")));
        entries.put("45395", new PaletteEntry("45395", "45395", PaintPalette.getInstance().lookup("3787")));
        entries.put("45396", new PaletteEntry("45396", "45396", PaintPalette.getInstance().lookup("3790")));
        // "45426" and "45427" follow the rule "code minus 41597 gives the name": 45426 − 41597 =
        // 3829. From "45429" on, the difference is 41598; for example, 45440 − 41598 = 3842,
        // matching that key's "3842". The shift comes from "45428", which holds "3021" earlier in
        // the block.
        entries.put("45426", new PaletteEntry("45426", "45426", PaintPalette.getInstance().lookup("3829")));
        entries.put("45427", new PaletteEntry("45427", "45427", PaintPalette.getInstance().lookup("3830")));
        entries.put("45429", new PaletteEntry("45429", "45429", PaintPalette.getInstance().lookup("3831")));
        entries.put("45430", new PaletteEntry("45430", "45430", PaintPalette.getInstance().lookup("3832")));
        entries.put("45431", new PaletteEntry("45431", "45431", PaintPalette.getInstance().lookup("3833")));
        entries.put("45432", new PaletteEntry("45432", "45432", PaintPalette.getInstance().lookup("3834")));
        entries.put("45433", new PaletteEntry("45433", "45433", PaintPalette.getInstance().lookup("3835")));
        entries.put("45434", new PaletteEntry("45434", "45434", PaintPalette.getInstance().lookup("3836")));
        entries.put("45435", new PaletteEntry("45435", "45435", PaintPalette.getInstance().lookup("3837")));
        entries.put("45436", new PaletteEntry("45436", "45436", PaintPalette.getInstance().lookup("3838")));
        entries.put("45437", new PaletteEntry("45437", "45437", PaintPalette.getInstance().lookup("3839")));
        // "45445" to "45447" ("3847" to "3849") precede "45438" to "45444" ("3840" to "3846"), and
        // the offset 41598 holds for both groups. "45448" and "45449" continue it with "3850" and
        // "3851" on the last two lines of the block.
        entries.put("45445", new PaletteEntry("45445", "45445", PaintPalette.getInstance().lookup("3847")));
        entries.put("45446", new PaletteEntry("45446", "45446", PaintPalette.getInstance().lookup("3848")));
        entries.put("45447", new PaletteEntry("45447", "45447", PaintPalette.getInstance().lookup("3849")));
        entries.put("45438", new PaletteEntry("45438", "45438", PaintPalette.getInstance().lookup("3840")));
        entries.put("45439", new PaletteEntry("45439", "45439", PaintPalette.getInstance().lookup("3841")));
        entries.put("45440", new PaletteEntry("45440", "45440", PaintPalette.getInstance().lookup("3842")));
        entries.put("45441", new PaletteEntry("45441", "45441", PaintPalette.getInstance().lookup("3843")));
        entries.put("45442", new PaletteEntry("45442", "45442", PaintPalette.getInstance().lookup("3844")));
        entries.put("45443", new PaletteEntry("45443", "45443", PaintPalette.getInstance().lookup("3845")));
        entries.put("45444", new PaletteEntry("45444", "45444", PaintPalette.getInstance().lookup("3846")));
        // "45450" to "45464" keep the same offset, so 45464 − 41598 = 3866, the last name of this
        // run. "45464" is the highest code below the separate "45465" run, which restarts at
        // "150".
        entries.put("45450", new PaletteEntry("45450", "45450", PaintPalette.getInstance().lookup("3852")));
        entries.put("45451", new PaletteEntry("45451", "45451", PaintPalette.getInstance().lookup("3853")));
        entries.put("45452", new PaletteEntry("45452", "45452", PaintPalette.getInstance().lookup("3854")));
        entries.put("45453", new PaletteEntry("45453", "45453", PaintPalette.getInstance().lookup("3855")));
        entries.put("45454", new PaletteEntry("45454", "45454", PaintPalette.getInstance().lookup("3856")));
        entries.put("45455", new PaletteEntry("45455", "45455", PaintPalette.getInstance().lookup("3857")));
        entries.put("45456", new PaletteEntry("45456", "45456", PaintPalette.getInstance().lookup("3858")));
        entries.put("45457", new PaletteEntry("45457", "45457", PaintPalette.getInstance().lookup("3859")));
        entries.put("45458", new PaletteEntry("45458", "45458", PaintPalette.getInstance().lookup("3860")));
        entries.put("45459", new PaletteEntry("45459", "45459", PaintPalette.getInstance().lookup("3861")));
        entries.put("45460", new PaletteEntry("45460", "45460", PaintPalette.getInstance().lookup("3862")));
        entries.put("45461", new PaletteEntry("45461", "45461", PaintPalette.getInstance().lookup("3863")));
        entries.put("45462", new PaletteEntry("45462", "45462", PaintPalette.getInstance().lookup("3864")));
        entries.put("45463", new PaletteEntry("45463", "45463", PaintPalette.getInstance().lookup("3865")));
        entries.put("45464", new PaletteEntry("45464", "45464", PaintPalette.getInstance().lookup("3866")));
        // "45364" to "45375" fill the codes left open between "45363" and "45376". Their names
        // "3716" to "3750" also fall between "3713" and "3752", so code order and name order agree
        // here even though the lines are far apart.
        entries.put("45364", new PaletteEntry("45364", "45364", PaintPalette.getInstance().lookup("3716")));
        entries.put("45365", new PaletteEntry("45365", "45365", PaintPalette.getInstance().lookup("3721")));
        entries.put("45366", new PaletteEntry("45366", "45366", PaintPalette.getInstance().lookup("3722")));
        entries.put("45367", new PaletteEntry("45367", "45367", PaintPalette.getInstance().lookup("3726")));
        entries.put("45368", new PaletteEntry("45368", "45368", PaintPalette.getInstance().lookup("3727")));
        entries.put("45369", new PaletteEntry("45369", "45369", PaintPalette.getInstance().lookup("3731")));
        entries.put("45370", new PaletteEntry("45370", "45370", PaintPalette.getInstance().lookup("3733")));
        entries.put("45371", new PaletteEntry("45371", "45371", PaintPalette.getInstance().lookup("3740")));
        entries.put("45372", new PaletteEntry("45372", "45372", PaintPalette.getInstance().lookup("3743")));
        entries.put("45373", new PaletteEntry("45373", "45373", PaintPalette.getInstance().lookup("3746")));
        entries.put("45374", new PaletteEntry("45374", "45374", PaintPalette.getInstance().lookup("3747")));
        entries.put("45375", new PaletteEntry("45375", "45375", PaintPalette.getInstance().lookup("3750")));
        // "45410" to "45415" ("3813" to "3818") and "45418" to "45425" ("3821" to "3828") are
        // written before "45416" and "45417" ("3819", "3820"). Across these groups, the code minus
        // 41597 gives the name; for example, 45420 − 41597 = 3823, matching the "3823" on that
        // key's line.
        entries.put("45410", new PaletteEntry("45410", "45410", PaintPalette.getInstance().lookup("3813")));
        entries.put("45411", new PaletteEntry("45411", "45411", PaintPalette.getInstance().lookup("3814")));
        entries.put("45412", new PaletteEntry("45412", "45412", PaintPalette.getInstance().lookup("3815")));
        entries.put("45413", new PaletteEntry("45413", "45413", PaintPalette.getInstance().lookup("3816")));
        entries.put("45414", new PaletteEntry("45414", "45414", PaintPalette.getInstance().lookup("3817")));
        entries.put("45415", new PaletteEntry("45415", "45415", PaintPalette.getInstance().lookup("3818")));
        entries.put("45418", new PaletteEntry("45418", "45418", PaintPalette.getInstance().lookup("3821")));
        entries.put("45419", new PaletteEntry("45419", "45419", PaintPalette.getInstance().lookup("3822")));
        entries.put("45420", new PaletteEntry("45420", "45420", PaintPalette.getInstance().lookup("3823")));
        entries.put("45421", new PaletteEntry("45421", "45421", PaintPalette.getInstance().lookup("3824")));
        entries.put("45422", new PaletteEntry("45422", "45422", PaintPalette.getInstance().lookup("3825")));
        entries.put("45423", new PaletteEntry("45423", "45423", PaintPalette.getInstance().lookup("3826")));
        entries.put("45424", new PaletteEntry("45424", "45424", PaintPalette.getInstance().lookup("3827")));
        entries.put("45425", new PaletteEntry("45425", "45425", PaintPalette.getInstance().lookup("3828")));
        entries.put("45416", new PaletteEntry("45416", "45416", PaintPalette.getInstance().lookup("3819")));
        entries.put("45417", new PaletteEntry("45417", "45417", PaintPalette.getInstance().lookup("3820")));
        // "45407" to "45409" and "45404" to "45406" appear as descending groups near the end, and
        // "45402" with "45403" follow below. Every key from "45402" to "45427" still keeps the
        // offset 41597, even though the lines are spread over several places in the block.
        entries.put("45407", new PaletteEntry("45407", "45407", PaintPalette.getInstance().lookup("3810")));
        entries.put("45408", new PaletteEntry("45408", "45408", PaintPalette.getInstance().lookup("3811")));
        entries.put("45409", new PaletteEntry("45409", "45409", PaintPalette.getInstance().lookup("3812")));
        entries.put("45404", new PaletteEntry("45404", "45404", PaintPalette.getInstance().lookup("3807")));
        entries.put("45405", new PaletteEntry("45405", "45405", PaintPalette.getInstance().lookup("3808")));
        entries.put("45406", new PaletteEntry("45406", "45406", PaintPalette.getInstance().lookup("3809")));
        // "45358" and "45359" complete the codes from "45352" to "45363": "45357" has "3688" and
        // "45360" has "3706", and these two take "3689" and "3705". Like every line here, they run
        // during class initialization, before any caller can read entries.
        entries.put("45358", new PaletteEntry("45358", "45358", PaintPalette.getInstance().lookup("3689")));
        entries.put("45359", new PaletteEntry("45359", "45359", PaintPalette.getInstance().lookup("3705")));
        entries.put("45402", new PaletteEntry("45402", "45402", PaintPalette.getInstance().lookup("3805")));
        entries.put("45403", new PaletteEntry("45403", "45403", PaintPalette.getInstance().lookup("3806")));
        // The final two lines close the run from "45429" to "45464" with "3850" and "3851". When
        // this block finishes, the class counts as initialized, and threads waiting on that
        // initialization see all the puts made above. Writes to entries after this point get no
        // such visibility guarantee from the JVM.
        entries.put("45448", new PaletteEntry("45448", "45448", PaintPalette.getInstance().lookup("3850")));
        entries.put("45449", new PaletteEntry("45449", "45449", PaintPalette.getInstance().lookup("3851")));

    }
}
