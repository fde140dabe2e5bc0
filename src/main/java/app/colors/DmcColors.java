/*
 * Fills a palette with a fixed table of named colors, each keyed by a short code string. The
 * single override, populate, makes one put call per color into the entries collection that
 * AliasedPalette provides. Each value is a PaletteEntry holding the same code, a display name and
 * an ArgbColor built from three components, all between 0 and 255 in this table. The colors reach
 * entries only through populate, so it has to run before a lookup can find them, and it adds to
 * entries without clearing it first. A public static defaultRegistry field gives the whole class
 * one shared ColorPalette reference.
 */
package app.colors;

import app.color.ArgbColor;

/**
 * ArgbColor is imported from app.color, but PaletteEntry, AliasedPalette and ColorPalette have no
 * import, so they must come from this app.colors package. The two package names differ by one
 * letter, which matters when moving any of these types. No constructor is declared, so Java
 * supplies a no-argument one that only calls the AliasedPalette no-argument constructor. The class
 * keeps no instance state of its own, so adding a color means adding a put line to populate, not a
 * field here.
 */
public class DmcColors extends AliasedPalette {

    /**
     * Static, so every DmcColors instance and the class itself see one ColorPalette reference. It
     * is public and not final, so any code can replace it at any time. Nothing in this class
     * assigns it, so until code elsewhere does, it holds Java's default of null. Dereferencing it
     * before then would throw a NullPointerException.
     */
    public static ColorPalette defaultRegistry;


    /**
     * Overrides the inherited hook that fills entries; it returns nothing and signals no failure.
     * It never clears entries before adding. If entries is a java.util.Map, a second call writes
     * the same keys again with new objects, and keys put by other code survive. Each call
     * allocates a fresh PaletteEntry and ArgbColor for each of its 489 put calls, so every repeat
     * costs that many allocations again.
     */
    @Override
    public void populate() {
        // Each line passes its key string again as the PaletteEntry's first argument, so an
        // entry's code matches the key it is stored under; keep the two in step when editing. This
        // first run shows a family stepping through its suffixes. Salmon goes from 240,209,203 at
        // 3713 down to 190,76,66 at 347, so the component sum falls from 652 to 332 as the suffix
        // moves from VY LT to VY DK.
        entries.put("3713", new PaletteEntry("3713", "Salmon-VY LT", new ArgbColor(240, 209, 203)));
        entries.put("761", new PaletteEntry("761", "Salmon-LT", new ArgbColor(242, 191, 184)));
        entries.put("760", new PaletteEntry("760", "Salmon", new ArgbColor(238, 158, 149)));
        entries.put("3712", new PaletteEntry("3712", "Salmon-MD", new ArgbColor(223, 131, 120)));
        entries.put("3328", new PaletteEntry("3328", "Salmon-DK", new ArgbColor(210, 108, 98)));
        entries.put("347", new PaletteEntry("347", "Salmon-VY DK", new ArgbColor(190, 76, 66)));
        // Keys are not in numeric order, either within a family or across the table. Coral runs
        // 353 down to 349 and then jumps to 817, so code that needs a sorted list must sort the
        // keys itself. The components still follow the suffix here: 353 sums to 624 (242,202,180)
        // and 817 sums to 254 (176,43,35).
        entries.put("353", new PaletteEntry("353", "Coral-VY LT", new ArgbColor(242, 202, 180)));
        entries.put("352", new PaletteEntry("352", "Coral-LT", new ArgbColor(244, 169, 144)));
        entries.put("351", new PaletteEntry("351", "Coral", new ArgbColor(230, 120, 99)));
        entries.put("350", new PaletteEntry("350", "Coral-MD", new ArgbColor(220, 91, 75)));
        entries.put("349", new PaletteEntry("349", "Coral-DK", new ArgbColor(194, 49, 49)));
        entries.put("817", new PaletteEntry("817", "Coral Red-VY DK", new ArgbColor(176, 43, 35)));
        entries.put("3708", new PaletteEntry("3708", "Melon-LT", new ArgbColor(245, 167, 182)));
        entries.put("3706", new PaletteEntry("3706", "Melon-MD", new ArgbColor(248, 131, 142)));
        entries.put("3705", new PaletteEntry("3705", "Melon-DK", new ArgbColor(229, 91, 94)));
        entries.put("3801", new PaletteEntry("3801", "Christmas Red-LT", new ArgbColor(232, 68, 78)));
        entries.put("666", new PaletteEntry("666", "Christmas Red-BRT", new ArgbColor(209, 38, 39)));
        entries.put("321", new PaletteEntry("321", "Christmas Red", new ArgbColor(177, 39, 42)));
        // Neighbouring entries can be very close in value. 304 and 498 differ by only 5, 1 and 1
        // per component (158,51,50 against 153,52,49), so a nearest-color search over this table
        // will meet near ties. The code keys, not the colors, are what keep such entries apart.
        entries.put("304", new PaletteEntry("304", "Christmas Red-MD", new ArgbColor(158, 51, 50)));
        entries.put("498", new PaletteEntry("498", "Christmas Red-DK", new ArgbColor(153, 52, 49)));
        entries.put("816", new PaletteEntry("816", "Garnet", new ArgbColor(151, 62, 59)));
        entries.put("815", new PaletteEntry("815", "Garnet-MD", new ArgbColor(134, 57, 50)));
        entries.put("814", new PaletteEntry("814", "Garnet-DK", new ArgbColor(113, 57, 51)));
        // The four Carnation codes count down 894, 893, 892, 891 while their component sums fall
        // 559, 489, 447 and 389. Within this run a lower code goes with a darker color, but that
        // link does not carry across the table, as the jump from 349 to 817 above shows.
        entries.put("894", new PaletteEntry("894", "Carnation-VY LT", new ArgbColor(244, 148, 167)));
        entries.put("893", new PaletteEntry("893", "Carnation-LT", new ArgbColor(241, 114, 134)));
        entries.put("892", new PaletteEntry("892", "Carnation-MD", new ArgbColor(240, 96, 111)));
        entries.put("891", new PaletteEntry("891", "Carnation-DK", new ArgbColor(229, 69, 91)));
        entries.put("957", new PaletteEntry("957", "Geranium-Pale", new ArgbColor(246, 162, 181)));
        entries.put("956", new PaletteEntry("956", "Geranium", new ArgbColor(238, 102, 136)));
        // 963 carries the suffix UL VY LT and is the palest Dusty Rose in the table at
        // 241,206,210, a sum of 657. Suffixes such as LT, VY LT and UL VY LT are plain text inside
        // the name, and nothing in this class parses them. Any code that reads lightness from a
        // name therefore depends on that text staying exactly as written.
        entries.put("963", new PaletteEntry("963", "Dusty Rose-UL VY LT", new ArgbColor(241, 206, 210)));
        entries.put("3716", new PaletteEntry("3716", "Dusty Rose-VY LT", new ArgbColor(241, 174, 186)));
        entries.put("962", new PaletteEntry("962", "Dusty Rose-MD", new ArgbColor(228, 138, 155)));
        entries.put("961", new PaletteEntry("961", "Dusty Rose-DK", new ArgbColor(220, 116, 133)));
        entries.put("3833", new PaletteEntry("3833", "Raspberry-LT", new ArgbColor(226, 132, 141)));
        entries.put("3832", new PaletteEntry("3832", "Raspberry-MD", new ArgbColor(212, 96, 107)));
        entries.put("3831", new PaletteEntry("3831", "Raspberry-DK", new ArgbColor(182, 70, 78)));
        entries.put("777", new PaletteEntry("777", "Raspberry-VY DK", new ArgbColor(138, 55, 59)));
        entries.put("819", new PaletteEntry("819", "Baby Pink-LT", new ArgbColor(237, 226, 220)));
        entries.put("818", new PaletteEntry("818", "Geranium-Pale VY LT", new ArgbColor(239, 216, 212)));
        entries.put("776", new PaletteEntry("776", "Pink-MD", new ArgbColor(240, 185, 186)));
        entries.put("3326", new PaletteEntry("3326", "Rose-LT", new ArgbColor(239, 171, 176)));
        entries.put("899", new PaletteEntry("899", "Rose-MD", new ArgbColor(230, 129, 148)));
        entries.put("335", new PaletteEntry("335", "Rose", new ArgbColor(216, 105, 123)));
        // Display names are not unique. This entry is named Geranium, like 956 above, yet its
        // 184,67,81 differs from 956's 238,102,136 by 54, 35 and 55. A lookup by name would have
        // to choose between entries, so code that must hit one exact color should use the code
        // key.
        entries.put("309", new PaletteEntry("309", "Geranium", new ArgbColor(184, 67, 81)));
        entries.put("326", new PaletteEntry("326", "Rose-VY DK", new ArgbColor(169, 53, 62)));
        // 151 repeats the name already held by 3716, with 242,188,197 against 241,174,186. The
        // second component alone differs by 14, so an equal name marks neither an equal color nor
        // a shared key.
        entries.put("151", new PaletteEntry("151", "Dusty Rose-VY LT", new ArgbColor(242, 188, 197)));
        entries.put("3354", new PaletteEntry("3354", "Dusty Rose-LT", new ArgbColor(227, 165, 170)));
        entries.put("3733", new PaletteEntry("3733", "Dusty Rose", new ArgbColor(221, 142, 152)));
        entries.put("3731", new PaletteEntry("3731", "Dusty Rose-VY DK", new ArgbColor(202, 106, 124)));
        entries.put("3350", new PaletteEntry("3350", "Dusty Rose-UL DK", new ArgbColor(185, 85, 105)));
        entries.put("150", new PaletteEntry("150", "Dusty Rose-UL VY DK", new ArgbColor(159, 56, 69)));
        entries.put("3689", new PaletteEntry("3689", "Mauve-LT", new ArgbColor(234, 182, 200)));
        entries.put("3688", new PaletteEntry("3688", "Mauve-MD", new ArgbColor(211, 136, 155)));
        entries.put("3687", new PaletteEntry("3687", "Mauve", new ArgbColor(185, 101, 123)));
        // 3803 shares the name Mauve-MD with 3688 but is much darker: 146,73,91 against
        // 211,136,155, a sum of 310 against 502. A table from name to color built from these
        // entries would keep only one of the two values.
        entries.put("3803", new PaletteEntry("3803", "Mauve-MD", new ArgbColor(146, 73, 91)));
        entries.put("3685", new PaletteEntry("3685", "Mauve-DK", new ArgbColor(124, 61, 68)));
        entries.put("225", new PaletteEntry("225", "Shell Pink-UL VY LT", new ArgbColor(236, 217, 207)));
        entries.put("224", new PaletteEntry("224", "Shell Pink-VY LT", new ArgbColor(223, 179, 166)));
        // The MD LT suffix places 152 between VY LT and LT in this family. The sums run 568 for
        // 224, 519 for 152 and 439 for 223, so three suffix forms step down here even though the
        // names give no number for that order.
        entries.put("152", new PaletteEntry("152", "Shell Pink-MD LT", new ArgbColor(207, 162, 150)));
        entries.put("223", new PaletteEntry("223", "Shell Pink-LT", new ArgbColor(187, 129, 123)));
        entries.put("3722", new PaletteEntry("3722", "Shell Pink-MD", new ArgbColor(178, 108, 103)));
        entries.put("3721", new PaletteEntry("3721", "Shell Pink-DK", new ArgbColor(159, 87, 78)));
        entries.put("221", new PaletteEntry("221", "Shell Pink-VY DK", new ArgbColor(136, 66, 56)));
        entries.put("778", new PaletteEntry("778", "Antique Mauve-VY LT", new ArgbColor(218, 183, 182)));
        entries.put("3727", new PaletteEntry("3727", "Antique Mauve-LT", new ArgbColor(213, 171, 178)));
        entries.put("316", new PaletteEntry("316", "Antique Mauve-MD", new ArgbColor(191, 136, 156)));
        entries.put("3726", new PaletteEntry("3726", "Antique Mauve-DK", new ArgbColor(159, 109, 109)));
        // 315, 3802 and 902 all carry the name Antique Mauve-VY DK. Their component sums are 327,
        // 266 and 217, so one name covers three distinct colors under three separate keys.
        entries.put("315", new PaletteEntry("315", "Antique Mauve-VY DK", new ArgbColor(142, 93, 92)));
        entries.put("3802", new PaletteEntry("3802", "Antique Mauve-VY DK", new ArgbColor(123, 68, 75)));
        entries.put("902", new PaletteEntry("902", "Antique Mauve-VY DK", new ArgbColor(107, 59, 51)));
        entries.put("3743", new PaletteEntry("3743", "Antique Violet-VY LT", new ArgbColor(202, 195, 203)));
        entries.put("3042", new PaletteEntry("3042", "Antique Violet-LT", new ArgbColor(180, 167, 176)));
        entries.put("3041", new PaletteEntry("3041", "Antique Violet-MD", new ArgbColor(146, 121, 128)));
        entries.put("3740", new PaletteEntry("3740", "Antique Violet-DK", new ArgbColor(124, 98, 102)));
        entries.put("3836", new PaletteEntry("3836", "Grape-LT", new ArgbColor(185, 145, 173)));
        entries.put("3835", new PaletteEntry("3835", "Grape-MD", new ArgbColor(152, 108, 139)));
        entries.put("3834", new PaletteEntry("3834", "Grape-DK", new ArgbColor(113, 73, 96)));
        entries.put("3806", new PaletteEntry("3806", "Cyclamen Pink-LT", new ArgbColor(226, 128, 165)));
        entries.put("3805", new PaletteEntry("3805", "Cyclamen Pink", new ArgbColor(213, 87, 134)));
        entries.put("3804", new PaletteEntry("3804", "Cyclamen Pink-DK", new ArgbColor(200, 70, 115)));
        entries.put("605", new PaletteEntry("605", "Cranberry-VY LT", new ArgbColor(242, 186, 211)));
        entries.put("604", new PaletteEntry("604", "Cranberry-LT", new ArgbColor(236, 154, 185)));
        entries.put("603", new PaletteEntry("603", "Cranberry", new ArgbColor(235, 128, 167)));
        entries.put("602", new PaletteEntry("602", "Cranberry-MD", new ArgbColor(215, 83, 126)));
        entries.put("601", new PaletteEntry("601", "Cranberry-DK", new ArgbColor(205, 68, 108)));
        entries.put("600", new PaletteEntry("600", "Cranberry-VY DK", new ArgbColor(181, 55, 86)));
        entries.put("3609", new PaletteEntry("3609", "Plum-UL LT", new ArgbColor(233, 175, 211)));
        entries.put("3608", new PaletteEntry("3608", "Plum-VY LT", new ArgbColor(223, 146, 189)));
        entries.put("3607", new PaletteEntry("3607", "Plum-LT", new ArgbColor(191, 99, 147)));
        entries.put("718", new PaletteEntry("718", "Plum", new ArgbColor(169, 67, 114)));
        entries.put("917", new PaletteEntry("917", "Plum-MD", new ArgbColor(155, 69, 106)));
        entries.put("915", new PaletteEntry("915", "Plum-DK", new ArgbColor(126, 52, 73)));
        entries.put("153", new PaletteEntry("153", "Violet-VY LT", new ArgbColor(222, 188, 217)));
        entries.put("554", new PaletteEntry("554", "Violet-LT", new ArgbColor(206, 168, 204)));
        entries.put("553", new PaletteEntry("553", "Violet", new ArgbColor(162, 120, 170)));
        entries.put("552", new PaletteEntry("552", "Violet-MD", new ArgbColor(136, 92, 144)));
        entries.put("550", new PaletteEntry("550", "Violet-VY DK", new ArgbColor(81, 57, 87)));
        entries.put("211", new PaletteEntry("211", "Lavender-LT", new ArgbColor(212, 195, 228)));
        entries.put("210", new PaletteEntry("210", "Lavender-MD", new ArgbColor(201, 175, 221)));
        entries.put("209", new PaletteEntry("209", "Lavender-DK", new ArgbColor(182, 147, 195)));
        entries.put("208", new PaletteEntry("208", "Lavender-VY DK", new ArgbColor(152, 112, 172)));
        // 3837, whose suffix is UL DK, sits between the two Lavender-VY DK entries 208 and 327.
        // Its 135,93,155 (sum 383) lies between their 152,112,172 (sum 436) and 122,85,119 (sum
        // 326). The suffix is therefore not a strict rank within one family.
        entries.put("3837", new PaletteEntry("3837", "Lavender-UL DK", new ArgbColor(135, 93, 155)));
        entries.put("327", new PaletteEntry("327", "Lavender-VY DK", new ArgbColor(122, 85, 119)));
        entries.put("154", new PaletteEntry("154", "Grape-VY DK", new ArgbColor(77, 46, 61)));
        entries.put("3747", new PaletteEntry("3747", "Blue Violet-VY LT", new ArgbColor(204, 213, 231)));
        entries.put("341", new PaletteEntry("341", "Blue Violet-LT", new ArgbColor(171, 188, 219)));
        entries.put("156", new PaletteEntry("156", "Blue Violet-MD LT", new ArgbColor(139, 154, 197)));
        // Blue Violet-MD at 340 (152,158,212, sum 522) is lighter than Blue Violet-MD LT at 156
        // (139,154,197, sum 490). Code that sorts a family by lightness has to compute it from the
        // components instead of reading it from the name.
        entries.put("340", new PaletteEntry("340", "Blue Violet-MD", new ArgbColor(152, 158, 212)));
        entries.put("155", new PaletteEntry("155", "Blue Violet-MD DK", new ArgbColor(144, 139, 195)));
        entries.put("3746", new PaletteEntry("3746", "Blue Violet-DK", new ArgbColor(125, 123, 185)));
        entries.put("333", new PaletteEntry("333", "Blue Violet-VY DK", new ArgbColor(110, 100, 167)));
        entries.put("157", new PaletteEntry("157", "Cornflower Blue-VY LT", new ArgbColor(171, 194, 222)));
        entries.put("794", new PaletteEntry("794", "Cornflower Blue-LT", new ArgbColor(146, 175, 205)));
        entries.put("793", new PaletteEntry("793", "Cornflower Blue-MD", new ArgbColor(119, 142, 182)));
        entries.put("792", new PaletteEntry("792", "Cornflower Blue-DK", new ArgbColor(88, 101, 158)));
        entries.put("158", new PaletteEntry("158", "Cornflower Blue-MD VY DK", new ArgbColor(70, 80, 130)));
        entries.put("791", new PaletteEntry("791", "Cornflower Blue-VY DK", new ArgbColor(66, 71, 121)));
        // 3807 comes after the darkest Cornflower Blue entry, yet its sum of 397 falls between
        // 793's 443 and 792's 347. The lines are not ordered by lightness either, so any such
        // order must be derived from the values.
        entries.put("3807", new PaletteEntry("3807", "Cornflower Blue", new ArgbColor(104, 122, 171)));
        entries.put("3840", new PaletteEntry("3840", "Lavender Blue-LT", new ArgbColor(168, 196, 229)));
        entries.put("3839", new PaletteEntry("3839", "Lavender Blue-MD", new ArgbColor(130, 154, 206)));
        entries.put("3838", new PaletteEntry("3838", "Lavender Blue-DK", new ArgbColor(107, 131, 190)));
        entries.put("800", new PaletteEntry("800", "Delft Blue-Pale", new ArgbColor(174, 207, 228)));
        entries.put("809", new PaletteEntry("809", "Delft Blue", new ArgbColor(145, 177, 219)));
        entries.put("799", new PaletteEntry("799", "Delft Blue-MD", new ArgbColor(121, 158, 202)));
        entries.put("798", new PaletteEntry("798", "Delft Blue-DK", new ArgbColor(76, 113, 179)));
        entries.put("797", new PaletteEntry("797", "Royal Blue", new ArgbColor(65, 87, 148)));
        entries.put("796", new PaletteEntry("796", "Royal Blue-DK", new ArgbColor(48, 66, 127)));
        entries.put("820", new PaletteEntry("820", "Royal Blue-VY DK", new ArgbColor(40, 57, 117)));
        entries.put("828", new PaletteEntry("828", "Sky Blue-UL VY LT", new ArgbColor(192, 223, 226)));
        entries.put("162", new PaletteEntry("162", "Blue-UL VY LT", new ArgbColor(189, 219, 230)));
        entries.put("827", new PaletteEntry("827", "Blue-VY LT", new ArgbColor(173, 209, 229)));
        entries.put("813", new PaletteEntry("813", "Blue-LT", new ArgbColor(131, 176, 205)));
        entries.put("826", new PaletteEntry("826", "Blue-MD", new ArgbColor(94, 145, 188)));
        entries.put("825", new PaletteEntry("825", "Blue-DK", new ArgbColor(64, 112, 161)));
        entries.put("824", new PaletteEntry("824", "Blue-VY DK", new ArgbColor(59, 98, 146)));
        entries.put("3756", new PaletteEntry("3756", "Baby Blue-UL VY LT", new ArgbColor(221, 233, 231)));
        entries.put("775", new PaletteEntry("775", "Baby Blue-VY LT", new ArgbColor(206, 228, 232)));
        entries.put("3841", new PaletteEntry("3841", "Baby Blue-Pale", new ArgbColor(184, 213, 226)));
        entries.put("3325", new PaletteEntry("3325", "Baby Blue-LT", new ArgbColor(163, 196, 224)));
        entries.put("3755", new PaletteEntry("3755", "Baby Blue", new ArgbColor(145, 182, 214)));
        entries.put("334", new PaletteEntry("334", "Baby Blue-MD", new ArgbColor(109, 152, 189)));
        entries.put("322", new PaletteEntry("322", "Baby Blue-DK", new ArgbColor(88, 128, 175)));
        entries.put("312", new PaletteEntry("312", "Baby Blue-VY DK", new ArgbColor(56, 97, 137)));
        entries.put("803", new PaletteEntry("803", "Baby Blue-UL VY DK", new ArgbColor(44, 73, 111)));
        entries.put("311", new PaletteEntry("311", "Wedgewood-VY DK", new ArgbColor(48, 80, 111)));
        // The Navy Blue run ends at 939 with 39,45,52, a sum of 136. That is one of the darkest
        // values in the table and close to the entry named Black further down, which sums to 131.
        entries.put("336", new PaletteEntry("336", "Navy Blue", new ArgbColor(52, 70, 97)));
        entries.put("823", new PaletteEntry("823", "Navy Blue-DK", new ArgbColor(47, 56, 74)));
        entries.put("939", new PaletteEntry("939", "Navy Blue-VY DK", new ArgbColor(39, 45, 52)));
        entries.put("3753", new PaletteEntry("3753", "Antique Blue-UL VY LT", new ArgbColor(196, 218, 224)));
        entries.put("3752", new PaletteEntry("3752", "Antique Blue-VY LT", new ArgbColor(172, 199, 209)));
        entries.put("932", new PaletteEntry("932", "Antique Blue-LT", new ArgbColor(143, 174, 185)));
        entries.put("931", new PaletteEntry("931", "Antique Blue-MD", new ArgbColor(103, 137, 151)));
        entries.put("930", new PaletteEntry("930", "Antique Blue-DK", new ArgbColor(67, 94, 103)));
        entries.put("3750", new PaletteEntry("3750", "Antique Blue-VY DK", new ArgbColor(47, 77, 93)));
        entries.put("996", new PaletteEntry("996", "Electric Blue-MD", new ArgbColor(45, 164, 227)));
        // Zero is a valid component: 3843 has 0 in its first place, and 995 just below has 1. Code
        // that treats 0 as missing or as a sentinel would misread these entries. The pair differs
        // by 1, 18 and 9, another near tie for color matching.
        entries.put("3843", new PaletteEntry("3843", "Electric Blue", new ArgbColor(0, 126, 201)));
        entries.put("995", new PaletteEntry("995", "Electric Blue-DK", new ArgbColor(1, 108, 192)));
        entries.put("3846", new PaletteEntry("3846", "Bright Turquoise-LT", new ArgbColor(23, 197, 226)));
        entries.put("3845", new PaletteEntry("3845", "Bright Turquoise-MD", new ArgbColor(0, 181, 217)));
        entries.put("3844", new PaletteEntry("3844", "Bright Turquoise-DK", new ArgbColor(0, 141, 188)));
        entries.put("3761", new PaletteEntry("3761", "Sky Blue-LT", new ArgbColor(175, 217, 228)));
        entries.put("519", new PaletteEntry("519", "Sky Blue", new ArgbColor(145, 192, 215)));
        entries.put("518", new PaletteEntry("518", "Wedgewood-LT", new ArgbColor(100, 161, 185)));
        entries.put("3760", new PaletteEntry("3760", "Wedgewood-MD", new ArgbColor(82, 141, 174)));
        entries.put("517", new PaletteEntry("517", "Wedgewood-DK", new ArgbColor(67, 120, 164)));
        // 3842 repeats the name Wedgewood-DK from 517 but is darker: 44,95,135 (sum 274) against
        // 67,120,164 (sum 351).
        entries.put("3842", new PaletteEntry("3842", "Wedgewood-DK", new ArgbColor(44, 95, 135)));
        entries.put("747", new PaletteEntry("747", "Peacock Blue-VY LT", new ArgbColor(199, 232, 232)));
        entries.put("3766", new PaletteEntry("3766", "Peacock Blue-LT", new ArgbColor(137, 196, 209)));
        entries.put("807", new PaletteEntry("807", "Peacock Blue", new ArgbColor(96, 165, 182)));
        entries.put("806", new PaletteEntry("806", "Peacock Blue-DK", new ArgbColor(78, 137, 166)));
        entries.put("3765", new PaletteEntry("3765", "Peacock Blue-VY DK", new ArgbColor(48, 116, 146)));
        entries.put("3811", new PaletteEntry("3811", "Turquoise-VY LT", new ArgbColor(172, 217, 215)));
        entries.put("598", new PaletteEntry("598", "Turquoise-LT", new ArgbColor(151, 204, 202)));
        entries.put("597", new PaletteEntry("597", "Turquoise", new ArgbColor(112, 174, 180)));
        entries.put("3810", new PaletteEntry("3810", "Turquoise-DK", new ArgbColor(83, 151, 160)));
        entries.put("3809", new PaletteEntry("3809", "Turquoise-VY DK", new ArgbColor(47, 121, 130)));
        entries.put("3808", new PaletteEntry("3808", "Turquoise-UL VY DK", new ArgbColor(41, 97, 107)));
        entries.put("3849", new PaletteEntry("3849", "Teal Green-LT", new ArgbColor(99, 171, 163)));
        entries.put("3848", new PaletteEntry("3848", "Teal Green-MD", new ArgbColor(60, 143, 133)));
        entries.put("3847", new PaletteEntry("3847", "Teal Green-DK", new ArgbColor(29, 111, 102)));
        entries.put("964", new PaletteEntry("964", "Sea Green-LT", new ArgbColor(157, 221, 213)));
        entries.put("959", new PaletteEntry("959", "Sea Green-MD", new ArgbColor(104, 193, 178)));
        entries.put("958", new PaletteEntry("958", "Sea Green-DK", new ArgbColor(76, 178, 160)));
        // 3812 has a first component of 6, and 943 and 3850 below it have 27 and 16. Low single or
        // double digits are ordinary values here, so any scaling or clamping applied to components
        // must keep them in the 0 to 255 range rather than flooring them to a minimum.
        entries.put("3812", new PaletteEntry("3812", "Sea Green-VY DK", new ArgbColor(6, 144, 129)));
        entries.put("3851", new PaletteEntry("3851", "Bright Green", new ArgbColor(72, 174, 147)));
        entries.put("943", new PaletteEntry("943", "Bright Green-MD", new ArgbColor(27, 153, 127)));
        entries.put("3850", new PaletteEntry("3850", "Bright Green-DK", new ArgbColor(16, 135, 105)));
        entries.put("993", new PaletteEntry("993", "Aquamarine-LT", new ArgbColor(120, 190, 167)));
        entries.put("992", new PaletteEntry("992", "Aquamarine-MD", new ArgbColor(87, 169, 146)));
        entries.put("3814", new PaletteEntry("3814", "Aquamarine", new ArgbColor(51, 138, 118)));
        entries.put("991", new PaletteEntry("991", "Aquamarine-DK", new ArgbColor(36, 122, 101)));
        entries.put("564", new PaletteEntry("564", "Jade-VY LT", new ArgbColor(156, 208, 171)));
        entries.put("563", new PaletteEntry("563", "Jade-LT", new ArgbColor(135, 195, 158)));
        entries.put("562", new PaletteEntry("562", "Jade-MD", new ArgbColor(89, 155, 109)));
        entries.put("505", new PaletteEntry("505", "Jade", new ArgbColor(65, 130, 83)));
        entries.put("561", new PaletteEntry("561", "Celadon Greene-VY DK", new ArgbColor(55, 117, 87)));
        entries.put("3817", new PaletteEntry("3817", "Celadon Green-LT", new ArgbColor(146, 188, 166)));
        entries.put("3816", new PaletteEntry("3816", "Celadon Green-MD", new ArgbColor(113, 167, 141)));
        // 163 shares the name Celadon Green-MD with 3816 but differs in value: 86,149,113 (sum
        // 348) against 113,167,141 (sum 421).
        entries.put("163", new PaletteEntry("163", "Celadon Green-MD", new ArgbColor(86, 149, 113)));
        entries.put("3815", new PaletteEntry("3815", "Celadon Green-DK", new ArgbColor(83, 138, 109)));
        entries.put("504", new PaletteEntry("504", "Blue Green-LT", new ArgbColor(171, 208, 190)));
        // 3813 repeats the name Blue Green-LT from 504, at 157,196,178 (sum 531) against
        // 171,208,190 (sum 569). Both stay reachable because their keys differ.
        entries.put("3813", new PaletteEntry("3813", "Blue Green-LT", new ArgbColor(157, 196, 178)));
        entries.put("503", new PaletteEntry("503", "Blue Green-MD", new ArgbColor(130, 177, 154)));
        entries.put("502", new PaletteEntry("502", "Blue Green", new ArgbColor(104, 152, 126)));
        entries.put("501", new PaletteEntry("501", "Blue Green-DK", new ArgbColor(74, 120, 98)));
        entries.put("500", new PaletteEntry("500", "Blue Green-VY DK", new ArgbColor(46, 76, 59)));
        entries.put("928", new PaletteEntry("928", "Gray Green-VY LT", new ArgbColor(191, 208, 201)));
        entries.put("927", new PaletteEntry("927", "Gray Green-LT", new ArgbColor(166, 189, 180)));
        entries.put("926", new PaletteEntry("926", "Gray Green-MD", new ArgbColor(128, 154, 148)));
        entries.put("3768", new PaletteEntry("3768", "Gray Green-DK", new ArgbColor(93, 125, 123)));
        entries.put("924", new PaletteEntry("924", "Gray Green--VY DK", new ArgbColor(66, 96, 92)));
        entries.put("955", new PaletteEntry("955", "Nile Green-LT", new ArgbColor(187, 233, 193)));
        entries.put("954", new PaletteEntry("954", "Nile Green", new ArgbColor(144, 209, 158)));
        entries.put("913", new PaletteEntry("913", "Nile Green-MD", new ArgbColor(123, 198, 146)));
        entries.put("912", new PaletteEntry("912", "Nile Green-DK", new ArgbColor(95, 183, 132)));
        entries.put("911", new PaletteEntry("911", "Emerald Green-MD", new ArgbColor(62, 158, 102)));
        entries.put("910", new PaletteEntry("910", "Emerald Green-DK", new ArgbColor(33, 135, 81)));
        entries.put("909", new PaletteEntry("909", "Emerald Green-VY DK", new ArgbColor(23, 118, 71)));
        entries.put("3818", new PaletteEntry("3818", "Emerald Green-UL VY DK", new ArgbColor(20, 104, 64)));
        entries.put("966", new PaletteEntry("966", "Baby Green-MD", new ArgbColor(167, 206, 175)));
        entries.put("369", new PaletteEntry("369", "Pistachio Green-VY LT", new ArgbColor(196, 226, 180)));
        entries.put("368", new PaletteEntry("368", "Pistachio Green-LT", new ArgbColor(152, 193, 139)));
        entries.put("320", new PaletteEntry("320", "Pistachio Green-MD", new ArgbColor(113, 160, 114)));
        entries.put("367", new PaletteEntry("367", "Pistachio Green-DK", new ArgbColor(88, 138, 93)));
        entries.put("319", new PaletteEntry("319", "Pistachio Green-VY DK", new ArgbColor(53, 99, 61)));
        entries.put("890", new PaletteEntry("890", "Pistachio Green-UL DK", new ArgbColor(39, 82, 47)));
        entries.put("164", new PaletteEntry("164", "Forest Green-LT", new ArgbColor(159, 204, 141)));
        entries.put("989", new PaletteEntry("989", "Forest Green", new ArgbColor(135, 180, 110)));
        entries.put("988", new PaletteEntry("988", "Forest Green-MD", new ArgbColor(119, 167, 93)));
        entries.put("987", new PaletteEntry("987", "Forest Green-DK", new ArgbColor(94, 140, 80)));
        entries.put("986", new PaletteEntry("986", "Forest Green-VY DK", new ArgbColor(58, 116, 59)));
        entries.put("772", new PaletteEntry("772", "Yellow Green-VY LT", new ArgbColor(208, 228, 175)));
        entries.put("3348", new PaletteEntry("3348", "Yellow Green-LT", new ArgbColor(182, 199, 127)));
        entries.put("3347", new PaletteEntry("3347", "Yellow Green-MD", new ArgbColor(127, 162, 92)));
        entries.put("3346", new PaletteEntry("3346", "Hunter Green", new ArgbColor(107, 142, 77)));
        entries.put("3345", new PaletteEntry("3345", "Hunter Green-DK", new ArgbColor(72, 109, 58)));
        entries.put("895", new PaletteEntry("895", "Hunter Green-VY DK", new ArgbColor(60, 98, 58)));
        entries.put("704", new PaletteEntry("704", "Christmas Green-VY LT", new ArgbColor(147, 189, 87)));
        entries.put("703", new PaletteEntry("703", "Christmas Green-LT", new ArgbColor(129, 184, 94)));
        entries.put("702", new PaletteEntry("702", "Christmas Green", new ArgbColor(89, 160, 82)));
        entries.put("701", new PaletteEntry("701", "Christmas Green-MD", new ArgbColor(61, 140, 75)));
        // The DK MD suffix puts 700 between MD and DK. Sums run 276 for 701, 248 for 700 and 184
        // for 699, so this two-part suffix marks an intermediate step within the family.
        entries.put("700", new PaletteEntry("700", "Christmas Green-DK MD", new ArgbColor(46, 130, 72)));
        entries.put("699", new PaletteEntry("699", "Christmas Green-DK", new ArgbColor(16, 107, 61)));
        entries.put("907", new PaletteEntry("907", "Parrot Green-LT", new ArgbColor(152, 190, 48)));
        entries.put("906", new PaletteEntry("906", "Parrot Green-MD", new ArgbColor(107, 169, 32)));
        entries.put("905", new PaletteEntry("905", "Parrot Green-DK", new ArgbColor(88, 135, 47)));
        entries.put("904", new PaletteEntry("904", "Parrot Green-VY DK", new ArgbColor(73, 116, 53)));
        entries.put("472", new PaletteEntry("472", "Avocado Green-UL LT", new ArgbColor(193, 206, 123)));
        entries.put("471", new PaletteEntry("471", "Avocado Green-VY LT", new ArgbColor(149, 174, 88)));
        entries.put("470", new PaletteEntry("470", "Avocado Green-LT", new ArgbColor(136, 160, 64)));
        entries.put("469", new PaletteEntry("469", "Avocado Green", new ArgbColor(100, 125, 55)));
        entries.put("937", new PaletteEntry("937", "Avocado Green-MD", new ArgbColor(93, 113, 54)));
        entries.put("936", new PaletteEntry("936", "Avocado Green-DK MD", new ArgbColor(86, 100, 50)));
        entries.put("935", new PaletteEntry("935", "Avocado Green-DK", new ArgbColor(73, 92, 59)));
        entries.put("934", new PaletteEntry("934", "Avocado Green-VY DK", new ArgbColor(62, 74, 49)));
        entries.put("3053", new PaletteEntry("3053", "Green Gray", new ArgbColor(162, 173, 128)));
        entries.put("3052", new PaletteEntry("3052", "Green Gray-MD", new ArgbColor(143, 154, 109)));
        entries.put("3051", new PaletteEntry("3051", "Green Gray-DK", new ArgbColor(98, 107, 64)));
        entries.put("524", new PaletteEntry("524", "Fern Green-VY LT", new ArgbColor(173, 181, 151)));
        entries.put("523", new PaletteEntry("523", "Fern Green-LT", new ArgbColor(162, 179, 141)));
        entries.put("522", new PaletteEntry("522", "Fern Green", new ArgbColor(142, 162, 125)));
        entries.put("520", new PaletteEntry("520", "Fern Green-DK", new ArgbColor(82, 109, 74)));
        entries.put("3364", new PaletteEntry("3364", "Pine Green", new ArgbColor(150, 168, 113)));
        entries.put("3363", new PaletteEntry("3363", "Pine Green-MD", new ArgbColor(114, 141, 96)));
        entries.put("3362", new PaletteEntry("3362", "Pine Green-DK", new ArgbColor(86, 107, 68)));
        entries.put("165", new PaletteEntry("165", "Moss Green-VY LT", new ArgbColor(220, 220, 124)));
        entries.put("3819", new PaletteEntry("3819", "Moss Green-LT", new ArgbColor(204, 199, 82)));
        entries.put("166", new PaletteEntry("166", "Moss Green-MD LT", new ArgbColor(191, 187, 32)));
        entries.put("581", new PaletteEntry("581", "Moss Green", new ArgbColor(132, 150, 48)));
        entries.put("580", new PaletteEntry("580", "Moss Green-DK", new ArgbColor(104, 119, 45)));
        entries.put("734", new PaletteEntry("734", "Olive Green-LT", new ArgbColor(188, 179, 91)));
        entries.put("733", new PaletteEntry("733", "Olive Green-MD", new ArgbColor(172, 162, 62)));
        entries.put("732", new PaletteEntry("732", "Olive Green", new ArgbColor(132, 126, 42)));
        // 731 is named Olive Green-DK, yet each of its components is 2 higher than 732's
        // 132,126,42, giving a sum of 306 against 300. The name suffix and the values do not agree
        // on which of the two is darker.
        entries.put("731", new PaletteEntry("731", "Olive Green-DK", new ArgbColor(134, 128, 44)));
        entries.put("730", new PaletteEntry("730", "Olive Green-VY DK", new ArgbColor(115, 112, 43)));
        entries.put("3013", new PaletteEntry("3013", "Khaki Green-LT", new ArgbColor(177, 178, 123)));
        entries.put("3012", new PaletteEntry("3012", "Khaki Green-MD", new ArgbColor(149, 146, 83)));
        entries.put("3011", new PaletteEntry("3011", "Khaki Green-DK", new ArgbColor(118, 116, 63)));
        entries.put("372", new PaletteEntry("372", "Mustard-LT", new ArgbColor(177, 174, 120)));
        entries.put("371", new PaletteEntry("371", "Mustard", new ArgbColor(165, 151, 93)));
        entries.put("370", new PaletteEntry("370", "Mustard-MD", new ArgbColor(160, 144, 84)));
        entries.put("834", new PaletteEntry("834", "Golden Olive-VY LT", new ArgbColor(205, 190, 103)));
        entries.put("833", new PaletteEntry("833", "Golden Olive-LT", new ArgbColor(187, 169, 80)));
        entries.put("832", new PaletteEntry("832", "Golden Olive", new ArgbColor(170, 149, 58)));
        entries.put("831", new PaletteEntry("831", "Golden Olive-MD", new ArgbColor(140, 125, 49)));
        entries.put("830", new PaletteEntry("830", "Golden Olive-DK", new ArgbColor(124, 112, 50)));
        entries.put("829", new PaletteEntry("829", "Golden Olive-VY DK", new ArgbColor(112, 94, 44)));
        entries.put("613", new PaletteEntry("613", "Drab Brown-VY LT", new ArgbColor(199, 197, 162)));
        entries.put("612", new PaletteEntry("612", "Drab Brown-LT", new ArgbColor(173, 159, 112)));
        entries.put("611", new PaletteEntry("611", "Drab Brown", new ArgbColor(137, 128, 85)));
        entries.put("610", new PaletteEntry("610", "Drab Brown-DK", new ArgbColor(115, 105, 67)));
        entries.put("3047", new PaletteEntry("3047", "Yellow Beige-LT", new ArgbColor(222, 217, 164)));
        entries.put("3046", new PaletteEntry("3046", "Yellow Beige-MD", new ArgbColor(207, 196, 127)));
        entries.put("3045", new PaletteEntry("3045", "Yellow Beige-DK", new ArgbColor(182, 162, 101)));
        entries.put("167", new PaletteEntry("167", "Yellow Beige-VY DK", new ArgbColor(159, 132, 71)));
        entries.put("677", new PaletteEntry("677", "Old Gold-VY LT", new ArgbColor(224, 217, 161)));
        entries.put("422", new PaletteEntry("422", "Hazelnut Brown-LT", new ArgbColor(208, 186, 121)));
        entries.put("3828", new PaletteEntry("3828", "Hazelnut Brown", new ArgbColor(184, 157, 93)));
        entries.put("869", new PaletteEntry("869", "Hazelnut Brown-VY DK", new ArgbColor(129, 107, 55)));
        entries.put("420", new PaletteEntry("420", "Hazelnut Brown-DK", new ArgbColor(156, 126, 68)));
        entries.put("728", new PaletteEntry("728", "Topaz", new ArgbColor(236, 191, 60)));
        entries.put("783", new PaletteEntry("783", "Topaz-MD", new ArgbColor(206, 158, 55)));
        entries.put("782", new PaletteEntry("782", "Topaz-DK", new ArgbColor(180, 131, 43)));
        entries.put("781", new PaletteEntry("781", "Topaz-VY DK", new ArgbColor(169, 123, 44)));
        entries.put("780", new PaletteEntry("780", "Topaz-UL VY DK", new ArgbColor(151, 104, 44)));
        entries.put("746", new PaletteEntry("746", "Off White", new ArgbColor(233, 235, 204)));
        entries.put("676", new PaletteEntry("676", "Old Gold-LT", new ArgbColor(226, 202, 123)));
        entries.put("729", new PaletteEntry("729", "Old Gold-MD", new ArgbColor(204, 172, 88)));
        entries.put("680", new PaletteEntry("680", "Old Gold-DK", new ArgbColor(173, 142, 65)));
        entries.put("3829", new PaletteEntry("3829", "Old Gold-VY DK", new ArgbColor(166, 134, 58)));
        entries.put("3822", new PaletteEntry("3822", "Straw-LT", new ArgbColor(233, 212, 113)));
        entries.put("3821", new PaletteEntry("3821", "Straw", new ArgbColor(225, 196, 84)));
        entries.put("3820", new PaletteEntry("3820", "Straw-DK", new ArgbColor(217, 182, 61)));
        entries.put("3852", new PaletteEntry("3852", "Straw-VY DK", new ArgbColor(203, 162, 37)));
        entries.put("445", new PaletteEntry("445", "Lemon-LT", new ArgbColor(240, 237, 133)));
        entries.put("307", new PaletteEntry("307", "Lemon", new ArgbColor(246, 227, 17)));
        // The third component of 444 is 0, the smallest value a component takes in this table. Any
        // code that scales or inverts colors from these entries must accept 0.
        entries.put("444", new PaletteEntry("444", "Lemon-DK", new ArgbColor(245, 213, 0)));
        entries.put("3078", new PaletteEntry("3078", "Topaz-BRT", new ArgbColor(237, 236, 169)));
        entries.put("727", new PaletteEntry("727", "Topaz-VY LT", new ArgbColor(241, 234, 132)));
        entries.put("726", new PaletteEntry("726", "Topaz-LT", new ArgbColor(245, 227, 83)));
        // 725 carries the plain name Topaz, as does 728 above. They differ at 244,210,78 (sum 532)
        // and 236,191,60 (sum 487), so a search by name finds two colors.
        entries.put("725", new PaletteEntry("725", "Topaz", new ArgbColor(244, 210, 78)));
        entries.put("3823", new PaletteEntry("3823", "Yellow-UL Pale", new ArgbColor(236, 237, 197)));
        entries.put("745", new PaletteEntry("745", "Yellow-LT Pale", new ArgbColor(239, 234, 162)));
        entries.put("744", new PaletteEntry("744", "Yellow-Pale", new ArgbColor(242, 229, 129)));
        entries.put("743", new PaletteEntry("743", "Yellow-MD", new ArgbColor(246, 216, 87)));
        entries.put("742", new PaletteEntry("742", "Yellow-DK", new ArgbColor(248, 190, 41)));
        entries.put("741", new PaletteEntry("741", "Tangerine-MD", new ArgbColor(246, 151, 38)));
        entries.put("740", new PaletteEntry("740", "Tangerine", new ArgbColor(245, 116, 25)));
        // 973 at 245,214,2 and 444 at 245,213,0 differ by only 0, 1 and 2. A nearest-color match
        // to either may pick the other, and only the key tells them apart.
        entries.put("973", new PaletteEntry("973", "Lemon-BRT", new ArgbColor(245, 214, 2)));
        entries.put("972", new PaletteEntry("972", "Canary-DK", new ArgbColor(243, 185, 6)));
        entries.put("971", new PaletteEntry("971", "Pumpkin", new ArgbColor(247, 124, 27)));
        entries.put("970", new PaletteEntry("970", "Burnt Orange-LT", new ArgbColor(249, 118, 53)));
        entries.put("947", new PaletteEntry("947", "Burnt Orange", new ArgbColor(233, 78, 43)));
        // 947 and 946 differ by 4, 3 and 7 (233,78,43 against 229,75,36), another pair close
        // enough that matching by distance will rarely separate them cleanly.
        entries.put("946", new PaletteEntry("946", "Burnt Orange-MD", new ArgbColor(229, 75, 36)));
        entries.put("900", new PaletteEntry("900", "Burnt Orange-DK", new ArgbColor(203, 68, 49)));
        entries.put("608", new PaletteEntry("608", "Bright Orange", new ArgbColor(244, 70, 52)));
        entries.put("606", new PaletteEntry("606", "Bright Orange-Red", new ArgbColor(223, 45, 35)));
        entries.put("967", new PaletteEntry("967", "Apricot-VY LT", new ArgbColor(243, 200, 182)));
        entries.put("3824", new PaletteEntry("3824", "Apricot-LT", new ArgbColor(246, 187, 164)));
        entries.put("3341", new PaletteEntry("3341", "Apricot", new ArgbColor(247, 170, 144)));
        entries.put("3340", new PaletteEntry("3340", "Apricot-MD", new ArgbColor(247, 126, 91)));
        entries.put("3825", new PaletteEntry("3825", "Pumpkin-Pale", new ArgbColor(245, 186, 130)));
        entries.put("722", new PaletteEntry("722", "Orange Spice-LT", new ArgbColor(246, 167, 102)));
        entries.put("721", new PaletteEntry("721", "Orange Spice-MD", new ArgbColor(239, 127, 64)));
        entries.put("720", new PaletteEntry("720", "Orange Spice-DK", new ArgbColor(218, 98, 38)));
        entries.put("922", new PaletteEntry("922", "Copper-LT", new ArgbColor(224, 135, 73)));
        entries.put("921", new PaletteEntry("921", "Copper", new ArgbColor(200, 112, 56)));
        entries.put("920", new PaletteEntry("920", "Copper-MD", new ArgbColor(175, 89, 45)));
        entries.put("919", new PaletteEntry("919", "Red Copper", new ArgbColor(165, 79, 40)));
        entries.put("918", new PaletteEntry("918", "Red Copper-DK", new ArgbColor(145, 77, 45)));
        entries.put("3770", new PaletteEntry("3770", "Tawny-VY LT", new ArgbColor(236, 232, 211)));
        entries.put("951", new PaletteEntry("951", "Tawny-LT", new ArgbColor(237, 222, 189)));
        entries.put("945", new PaletteEntry("945", "Tawny", new ArgbColor(238, 206, 166)));
        entries.put("3856", new PaletteEntry("3856", "Mahogany-UL VY LT", new ArgbColor(239, 198, 141)));
        entries.put("402", new PaletteEntry("402", "Mahogany-VY LT", new ArgbColor(231, 169, 106)));
        entries.put("3776", new PaletteEntry("3776", "Mahogany-LT", new ArgbColor(207, 131, 72)));
        entries.put("301", new PaletteEntry("301", "Mahogany-MD", new ArgbColor(170, 103, 48)));
        entries.put("400", new PaletteEntry("400", "Mahogany-DK", new ArgbColor(141, 82, 32)));
        entries.put("300", new PaletteEntry("300", "Mahogany-VY DK", new ArgbColor(120, 78, 36)));
        entries.put("3855", new PaletteEntry("3855", "Autumn Gold-LT", new ArgbColor(240, 215, 136)));
        entries.put("3854", new PaletteEntry("3854", "Autumn Gold-MD", new ArgbColor(242, 179, 92)));
        entries.put("3853", new PaletteEntry("3853", "Autumn Gold-DK", new ArgbColor(227, 142, 57)));
        entries.put("3827", new PaletteEntry("3827", "Golden Brown-Pale", new ArgbColor(234, 186, 108)));
        entries.put("977", new PaletteEntry("977", "Golden Brown-LT", new ArgbColor(222, 167, 85)));
        entries.put("976", new PaletteEntry("976", "Golden Brown-MD", new ArgbColor(196, 135, 51)));
        entries.put("3826", new PaletteEntry("3826", "Golden Brown", new ArgbColor(178, 117, 52)));
        entries.put("975", new PaletteEntry("975", "Golden Brown-DK", new ArgbColor(139, 91, 44)));
        entries.put("948", new PaletteEntry("948", "Peach-VY LT", new ArgbColor(237, 225, 204)));
        entries.put("754", new PaletteEntry("754", "Peach-LT", new ArgbColor(238, 205, 175)));
        entries.put("3771", new PaletteEntry("3771", "Terra Cotta-UL VY LT", new ArgbColor(232, 181, 143)));
        entries.put("758", new PaletteEntry("758", "Terra Cotta-VY LT", new ArgbColor(228, 179, 147)));
        entries.put("3778", new PaletteEntry("3778", "Terra Cotta-LT", new ArgbColor(214, 148, 120)));
        entries.put("356", new PaletteEntry("356", "Terra Cotta-MD", new ArgbColor(193, 122, 93)));
        // 3830 repeats the name Terra Cotta-MD from 356, but its 182,100,74 sums to 356 against
        // 356's 408, so the same name again covers two colors.
        entries.put("3830", new PaletteEntry("3830", "Terra Cotta-MD", new ArgbColor(182, 100, 74)));
        entries.put("355", new PaletteEntry("355", "Terra Cotta-DK", new ArgbColor(158, 79, 57)));
        entries.put("3777", new PaletteEntry("3777", "Terra Cotta-VY DK", new ArgbColor(147, 66, 52)));
        entries.put("3779", new PaletteEntry("3779", "Rosewood-UL VY LT", new ArgbColor(235, 192, 167)));
        entries.put("3859", new PaletteEntry("3859", "Rosewood-LT", new ArgbColor(193, 141, 118)));
        entries.put("3858", new PaletteEntry("3858", "Rosewood-MD", new ArgbColor(143, 93, 76)));
        entries.put("3857", new PaletteEntry("3857", "Rosewood-DK", new ArgbColor(118, 72, 51)));
        entries.put("3774", new PaletteEntry("3774", "Desert Sand-VY LT", new ArgbColor(230, 212, 183)));
        entries.put("950", new PaletteEntry("950", "Desert Sand-LT", new ArgbColor(231, 203, 175)));
        entries.put("3773", new PaletteEntry("3773", "Desert Sand-MD", new ArgbColor(205, 166, 135)));
        entries.put("3064", new PaletteEntry("3064", "Desert Sand", new ArgbColor(199, 155, 118)));
        entries.put("407", new PaletteEntry("407", "Desert Sand-DK", new ArgbColor(189, 151, 122)));
        entries.put("3772", new PaletteEntry("3772", "Desert Sand-VY DK", new ArgbColor(165, 125, 95)));
        entries.put("632", new PaletteEntry("632", "Desert Sand-UL VY DK", new ArgbColor(138, 98, 69)));
        entries.put("453", new PaletteEntry("453", "Shell Gray-LT", new ArgbColor(203, 199, 187)));
        entries.put("452", new PaletteEntry("452", "Shell Gray-MD", new ArgbColor(187, 174, 166)));
        entries.put("451", new PaletteEntry("451", "Shell Gray-DK", new ArgbColor(151, 139, 129)));
        entries.put("3861", new PaletteEntry("3861", "Cocoa-LT", new ArgbColor(167, 147, 136)));
        entries.put("3860", new PaletteEntry("3860", "Cocoa", new ArgbColor(140, 117, 103)));
        entries.put("779", new PaletteEntry("779", "Cocoa-DK", new ArgbColor(109, 87, 72)));
        // Cream at 232,233,216 (sum 681) is well below Winter White's 247,247,240 (sum 734)
        // further down. The pale entries span a wide range, so a name such as White or Cream does
        // not fix a value.
        entries.put("712", new PaletteEntry("712", "Cream", new ArgbColor(232, 233, 216)));
        entries.put("739", new PaletteEntry("739", "Tan-UL VY LT", new ArgbColor(229, 218, 178)));
        entries.put("738", new PaletteEntry("738", "Tan-VY LT", new ArgbColor(217, 195, 143)));
        entries.put("437", new PaletteEntry("437", "Tan-LT", new ArgbColor(217, 184, 121)));
        entries.put("436", new PaletteEntry("436", "Tan", new ArgbColor(205, 165, 104)));
        entries.put("435", new PaletteEntry("435", "Brown-VY LT", new ArgbColor(181, 135, 71)));
        entries.put("434", new PaletteEntry("434", "Brown-LT", new ArgbColor(146, 106, 50)));
        entries.put("433", new PaletteEntry("433", "Brown-MD", new ArgbColor(117, 88, 45)));
        entries.put("801", new PaletteEntry("801", "Coffee Brown-DK", new ArgbColor(108, 83, 47)));
        entries.put("898", new PaletteEntry("898", "Coffee Brown-VY DK", new ArgbColor(99, 81, 47)));
        entries.put("938", new PaletteEntry("938", "Coffee Brown-UL DK", new ArgbColor(80, 68, 43)));
        entries.put("3371", new PaletteEntry("3371", "Black Brown", new ArgbColor(58, 57, 38)));
        entries.put("3865", new PaletteEntry("3865", "Winter White", new ArgbColor(247, 247, 240)));
        entries.put("3864", new PaletteEntry("3864", "Mocha Beige-LT", new ArgbColor(195, 177, 144)));
        entries.put("3863", new PaletteEntry("3863", "Mocha Beige-MD", new ArgbColor(163, 138, 101)));
        entries.put("3862", new PaletteEntry("3862", "Mocha Beige-DK", new ArgbColor(137, 114, 76)));
        entries.put("842", new PaletteEntry("842", "Beige Brown-VY LT", new ArgbColor(208, 198, 171)));
        entries.put("841", new PaletteEntry("841", "Beige Brown-LT", new ArgbColor(171, 156, 125)));
        entries.put("840", new PaletteEntry("840", "Beige Brown-MD", new ArgbColor(147, 131, 96)));
        entries.put("839", new PaletteEntry("839", "DK Beige Brown ", new ArgbColor(111, 94, 67)));
        entries.put("838", new PaletteEntry("838", "Beige Brown-VY DK", new ArgbColor(93, 77, 53)));
        entries.put("3790", new PaletteEntry("3790", "Beige Gray-UL DK", new ArgbColor(135, 122, 90)));
        entries.put("3781", new PaletteEntry("3781", "Mocha Brown-DK", new ArgbColor(107, 95, 62)));
        entries.put("3031", new PaletteEntry("3031", "Mocha Brown-VY DK", new ArgbColor(82, 75, 48)));
        // B5200 and the first "1" entry both use 255,255,255, the highest value each component can
        // take. A reverse search from that color has two candidate codes until the later put for
        // "1" changes that entry. Keys are plain strings, so "B5200" sits alongside digit-only
        // keys and callers must pass the exact text; an int 5200 would not match.
        entries.put("B5200", new PaletteEntry("B5200", "Snow White", new ArgbColor(255, 255, 255)));
        entries.put("1", new PaletteEntry("1", "White", new ArgbColor(255, 255, 255)));
        // Ecru uses the same word for key and name. If entries is a java.util.Map with String
        // keys, lookups go by String equality, which is case sensitive, so "ecru" or "ECRU" would
        // find nothing.
        entries.put("Ecru", new PaletteEntry("Ecru", "Ecru", new ArgbColor(233, 233, 212)));
        entries.put("822", new PaletteEntry("822", "Beige Gray-LT", new ArgbColor(227, 226, 200)));
        entries.put("644", new PaletteEntry("644", "Beige Gray-MD", new ArgbColor(203, 203, 172)));
        entries.put("642", new PaletteEntry("642", "Beige Gray-DK MD", new ArgbColor(165, 163, 129)));
        entries.put("640", new PaletteEntry("640", "Beige Gray-DK", new ArgbColor(146, 141, 105)));
        entries.put("3866", new PaletteEntry("3866", "Beige Brown-UL VY LT", new ArgbColor(227, 228, 212)));
        entries.put("3033", new PaletteEntry("3033", "Mocha Brown-VY LT", new ArgbColor(220, 218, 194)));
        entries.put("3782", new PaletteEntry("3782", "Mocha Brown-LT", new ArgbColor(191, 183, 147)));
        entries.put("3032", new PaletteEntry("3032", "Mocha Brown-MD", new ArgbColor(167, 160, 121)));
        entries.put("3024", new PaletteEntry("3024", "Brown Gray-VY LT", new ArgbColor(203, 207, 192)));
        entries.put("3023", new PaletteEntry("3023", "Brown Gray-LT", new ArgbColor(178, 182, 154)));
        entries.put("3022", new PaletteEntry("3022", "Brown Gray-MD", new ArgbColor(150, 155, 126)));
        entries.put("3787", new PaletteEntry("3787", "Beige Gray-VY DK", new ArgbColor(113, 113, 85)));
        entries.put("3021", new PaletteEntry("3021", "Beige Gray-VY VY DK", new ArgbColor(89, 87, 61)));
        entries.put("3072", new PaletteEntry("3072", "Beaver Gray-VY LT", new ArgbColor(213, 221, 209)));
        entries.put("648", new PaletteEntry("648", "Beaver Gray-LT", new ArgbColor(186, 191, 173)));
        entries.put("647", new PaletteEntry("647", "Beaver Gray-MD", new ArgbColor(161, 168, 143)));
        entries.put("646", new PaletteEntry("646", "Beaver Gray-DK", new ArgbColor(135, 142, 121)));
        entries.put("844", new PaletteEntry("844", "Beaver Brown-UL DK", new ArgbColor(94, 99, 81)));
        entries.put("159", new PaletteEntry("159", "Gray Blue-LT", new ArgbColor(167, 180, 205)));
        entries.put("160", new PaletteEntry("160", "Gray Blue-MD", new ArgbColor(130, 144, 174)));
        entries.put("161", new PaletteEntry("161", "Gray Blue", new ArgbColor(102, 117, 148)));
        entries.put("168", new PaletteEntry("168", "Pewter-VY LT", new ArgbColor(180, 195, 193)));
        entries.put("169", new PaletteEntry("169", "Pewter-LT", new ArgbColor(139, 154, 148)));
        // This put reuses the key "1" already given to White earlier in this method. If entries is
        // a java.util.Map, put replaces the earlier value, so after populate the key "1" yields
        // White Tin at 227,226,224. Swapping the order of the two lines would reverse which entry
        // is kept.
        entries.put("1", new PaletteEntry("1", "White Tin", new ArgbColor(227, 226, 224)));
        entries.put("414", new PaletteEntry("414", "Steel Gray-DK", new ArgbColor(127, 133, 139)));
        // From here on, short keys such as "4", "11" and "6" mix with three- and four-digit keys
        // in no numeric order. Because keys compare as strings, "4" and "04" are different keys,
        // and a caller holding an int must convert it without padding to reach these entries.
        entries.put("4", new PaletteEntry("4", "Tin-DK", new ArgbColor(130, 133, 137)));
        entries.put("11", new PaletteEntry("11", "Tender Green-LT", new ArgbColor(231, 243, 120)));
        entries.put("6", new PaletteEntry("6", "Driftwood-MD LT", new ArgbColor(201, 190, 181)));
        entries.put("30", new PaletteEntry("30", "Blueberry-MD LT", new ArgbColor(156, 156, 184)));
        entries.put("8", new PaletteEntry("8", "Driftwood-DK", new ArgbColor(126, 107, 92)));
        entries.put("28", new PaletteEntry("28", "Eggplant-MD LT", new ArgbColor(124, 115, 136)));
        entries.put("3", new PaletteEntry("3", "Tin-MD", new ArgbColor(181, 181, 184)));
        entries.put("9", new PaletteEntry("9", "Very Dark Cocoa", new ArgbColor(103, 84, 89)));
        entries.put("34", new PaletteEntry("34", "Fuchsia-DK", new ArgbColor(142, 61, 121)));
        entries.put("17", new PaletteEntry("17", "Yellow Plum-LT", new ArgbColor(236, 210, 86)));
        entries.put("18", new PaletteEntry("18", "Yellow Plum", new ArgbColor(231, 204, 60)));
        entries.put("21", new PaletteEntry("21", "Alizarin-LT", new ArgbColor(197, 119, 96)));
        entries.put("35", new PaletteEntry("35", "Fuchsia-VY DK", new ArgbColor(114, 38, 96)));
        entries.put("23", new PaletteEntry("23", "Apple Blossom", new ArgbColor(249, 235, 234)));
        entries.put("25", new PaletteEntry("25", "Lavender-UL LT", new ArgbColor(219, 210, 225)));
        entries.put("24", new PaletteEntry("24", "White Lavender", new ArgbColor(234, 225, 230)));
        entries.put("15", new PaletteEntry("15", "Apple Green", new ArgbColor(218, 233, 140)));
        // 3799 at 76,84,74 (sum 234) is one of several dark grays mixed among the short keys. Its
        // neighbours come from unrelated families, so position in the list says nothing about hue.
        entries.put("3799", new PaletteEntry("3799", "Pewter Gray-VY DK", new ArgbColor(76, 84, 74)));
        entries.put("12", new PaletteEntry("12", "Tender Green", new ArgbColor(212, 225, 97)));
        entries.put("31", new PaletteEntry("31", "Blueberry", new ArgbColor(128, 128, 160)));
        entries.put("317", new PaletteEntry("317", "Pewter Gray", new ArgbColor(105, 114, 117)));
        entries.put("32", new PaletteEntry("32", "Blueberry-DK", new ArgbColor(87, 87, 125)));
        entries.put("27", new PaletteEntry("27", "White Violet", new ArgbColor(220, 217, 223)));
        entries.put("2", new PaletteEntry("2", "Tin", new ArgbColor(218, 217, 219)));
        entries.put("5", new PaletteEntry("5", "Light Driftwood", new ArgbColor(210, 201, 189)));
        entries.put("7", new PaletteEntry("7", "Driftwood", new ArgbColor(164, 150, 133)));
        entries.put("13", new PaletteEntry("13", "Med Light Nile Green", new ArgbColor(182, 235, 174)));
        entries.put("14", new PaletteEntry("14", "Pale Apple Green", new ArgbColor(216, 238, 173)));
        entries.put("16", new PaletteEntry("16", "Light Chartreuse", new ArgbColor(191, 220, 93)));
        entries.put("20", new PaletteEntry("20", "Shrimp", new ArgbColor(251, 203, 168)));
        entries.put("413", new PaletteEntry("413", "Pewter Gray-DK", new ArgbColor(88, 99, 93)));
        // The entry named Black is 44,50,37, not 0,0,0. Its sum of 131 is only a little below the
        // 136 of 939 and the 153 of 3371, so code that needs true black must not assume this key
        // supplies it.
        entries.put("310", new PaletteEntry("310", "Black", new ArgbColor(44, 50, 37)));
        entries.put("415", new PaletteEntry("415", "Pearl Gray", new ArgbColor(184, 193, 197)));
        entries.put("19", new PaletteEntry("19", "Autumn-MD LT", new ArgbColor(251, 215, 123)));
        entries.put("543", new PaletteEntry("543", "Beige Brown-UL VY LT", new ArgbColor(224, 214, 189)));
        // 535 has the suffix VY LT but sums to only 297 (99,107,91), while 762 with the same
        // suffix sums to 665 (217,223,225). A shared suffix does not give entries a shared
        // lightness across families.
        entries.put("535", new PaletteEntry("535", "Ash Gray-VY LT", new ArgbColor(99, 107, 91)));
        entries.put("22", new PaletteEntry("22", "Alizarin", new ArgbColor(175, 73, 66)));
        entries.put("645", new PaletteEntry("645", "Beaver Gray-VY DK", new ArgbColor(116, 126, 101)));
        entries.put("33", new PaletteEntry("33", "Fuchsia", new ArgbColor(156, 96, 146)));
        entries.put("762", new PaletteEntry("762", "Pearl Gray-VY LT", new ArgbColor(217, 223, 225)));
        entries.put("29", new PaletteEntry("29", "Eggplant", new ArgbColor(77, 68, 91)));
        entries.put("318", new PaletteEntry("318", "Steel Gray-LT", new ArgbColor(160, 167, 176)));
        entries.put("10", new PaletteEntry("10", "Very Lt Tender Green", new ArgbColor(239, 242, 196)));
        // 26 is the last put populate makes. Position only changes the result where a key repeats,
        // as "1" does. A new color can be added anywhere in this list as long as its key is not
        // already in use.
        entries.put("26", new PaletteEntry("26", "Lavender Pale", new ArgbColor(201, 198, 221)));
    }
}
