/*
 * Holds a fixed catalogue of named chart designers, each a shared instance carrying a rank, a
 * layout orientation, a column count, several flags and an optional extras object. ALL_DESIGNERS
 * lists the instances that fromName can find by exact name. Any other name, including those of
 * constants left out of that array, gets a new instance with default settings. The instances are
 * created once during class initialization; of their fields only isDisabled is not final.
 */
package syrinia;

import common.CallbackHandler;

public class PatternDesigner {
    /**
     * Empty marker type for the extras argument; any object implementing it can be attached.
     */
    public interface DesignerExtras { }

    /**
     * Compared by fromName with String.equals, so case, spacing and punctuation must match
     * exactly.
     */
    public final String name;
    /**
     * Values in the table run from -1 to 3; fromName gives names it cannot find -1.
     */
    public final int rank;
    /**
     * True for exactly one table entry; false in fromName's default.
     */
    public final boolean isPremium;
    /**
     * The table uses HORIZONTAL, BOTTOM_HORIZONTAL, VERTICAL and UNKNOWN here but never
     * ONE_PAGE_CHART; fromName's default is UNKNOWN.
     */
    public final PageLayout.Orientation layout;
    /**
     * Between 1 and 7 in the table; fromName's default is 7.
     */
    public final int columns;
    public final boolean isFeatured;
    public final boolean hasChartInfo;
    /**
     * Every table entry with isCustom true also has hasChartInfo true, though the constructor does
     * not enforce that pairing.
     */
    public final boolean isCustom;
    /**
     * Null for every entry but one; fromName's default is null too.
     */
    public final DesignerExtras extras;
    /**
     * The only instance field that is not final. Because fromName hands out the shared constants,
     * a change made through one reference is seen by every holder of that designer. It is the
     * seventh constructor argument, not last as its declaration order suggests.
     */
    public boolean isDisabled;

    /**
     * Arguments follow the constructor order: name, rank, isPremium, layout, columns, isFeatured,
     * isDisabled, hasChartInfo, isCustom, extras. Here columns is 3 and isFeatured is true. The
     * constants are not final, and reassigning one would not change ALL_DESIGNERS, which captured
     * the references during class initialization.
     */
    public static PatternDesigner HEAVEN_AND_EARTH_DESIGNS = new PatternDesigner("Heaven and Earth Designs", 3, false, PageLayout.Orientation.HORIZONTAL, 3, true, false, true, true, null);
    public static PatternDesigner TILTON_CRAFTS = new PatternDesigner("Tilton Crafts", 0, false, PageLayout.Orientation.HORIZONTAL,            3, false, false, true, true, null);
    public static PatternDesigner MYSTIC_STITCH = new PatternDesigner("Mystic Stitch Inc", 0, false, PageLayout.Orientation.HORIZONTAL,            3, false, false, false, false, null);
    public static PatternDesigner ARTECY = new PatternDesigner("Artecy", 3, false, PageLayout.Orientation.HORIZONTAL,            3, true, false, true, true, null);
    /**
     * The only entry with isPremium true.
     */
    public static PatternDesigner PAINE_FREE_CRAFTS = new PatternDesigner("Paine Free Crafts", 2, true, PageLayout.Orientation.HORIZONTAL,        3, false, false, true, true, null);
    public static PatternDesigner FREE_PATTERN_WIZARD = new PatternDesigner("Free Pattern Wizard", 1, false, PageLayout.Orientation.HORIZONTAL,    7, false, false, false, false, null);
    public static PatternDesigner ALITA_DESIGNS = new PatternDesigner("Alita Designs", 0, false, PageLayout.Orientation.HORIZONTAL,            7, false, false, false, false, null);
    public static PatternDesigner SUNRAYS_CREATIONS = new PatternDesigner("Sunrays Creations", 3, false, PageLayout.Orientation.HORIZONTAL,        3, false, false, true, true, null);
    public static PatternDesigner BETTER_CROSS_STITCH = new PatternDesigner("Better Cross Stitch", 0, false, PageLayout.Orientation.HORIZONTAL,    3, false, false, false, false, null);
    /**
     * UNKNOWN is also the orientation fromName assigns to names it cannot find.
     */
    public static PatternDesigner DMC_LIBRARY = new PatternDesigner("DMC Library", 0, false, PageLayout.Orientation.UNKNOWN,                        7, false, false, false, false, null);
    public static PatternDesigner CROSS_STITCH_COLLECTIBLES = new PatternDesigner("Cross Stitch Collectibles", 0, false, PageLayout.Orientation.HORIZONTAL,        3, false, false, true, false, null);
    public static PatternDesigner SHINYSUN_CROSS_STITCHING = new PatternDesigner("Shinysun's Cross Stitching", 0, false, PageLayout.Orientation.UNKNOWN,            7, false, false, false, false, null);
    public static PatternDesigner GECKOROUGE = new PatternDesigner("GeckoRouge", 0, false, PageLayout.Orientation.HORIZONTAL,                   3, false, false, true, false, null);
    public static PatternDesigner GOLDEN_KITE = new PatternDesigner("Golden Kite", 3, false, PageLayout.Orientation.HORIZONTAL,                    3, true, false, true, true, null);
    public static PatternDesigner CHARTING_CREATIONS = new PatternDesigner("Charting Creations", 3, false, PageLayout.Orientation.HORIZONTAL,    3, false, false, true, true, null);
    public static PatternDesigner THE_CROSS_STITCH_STUDIO = new PatternDesigner("The Cross Stitch Studio", 3, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, true, false, null);
    /**
     * Rank -1 equals fromName's default, so rank alone does not tell this entry apart from an
     * unlisted name.
     */
    public static PatternDesigner LONG_DOG_SAMPLERS = new PatternDesigner("Long Dog Samplers", -1, false, PageLayout.Orientation.UNKNOWN,                3, false, false, false, false, null);
    public static PatternDesigner PELLA_MOSS_STITCHES = new PatternDesigner("pella moss stitches!", 3, false, PageLayout.Orientation.HORIZONTAL,          3, false, false, true, true, null);
    /**
     * BOTTOM_HORIZONTAL, which PageLayout.getCellIndex reads as rows stored from the bottom up.
     */
    public static PatternDesigner PIC2PAT = new PatternDesigner("Pic2Pat", 0, false, PageLayout.Orientation.BOTTOM_HORIZONTAL,            7, false, false, true, false, null);
    public static PatternDesigner FOX_AND_TEACUP = new PatternDesigner("Fox and Teacup", 0, false, PageLayout.Orientation.BOTTOM_HORIZONTAL,            4, false, false, true, true, null);
    /**
     * This entry and the next share the base name above plus a suffix, and neither is listed in
     * ALL_DESIGNERS. fromName with either name therefore returns a new default instance rather
     * than these constants.
     */
    public static PatternDesigner FOX_AND_TEACUP_1 = new PatternDesigner("Fox and Teacup:1", 0, false, PageLayout.Orientation.HORIZONTAL,            1, false, false, true, true, null);
    public static PatternDesigner FOX_AND_TEACUP_2 = new PatternDesigner("Fox and Teacup:2", 0, false, PageLayout.Orientation.BOTTOM_HORIZONTAL,            1, false, false, false, false, null);
    public static PatternDesigner KG_CHART = new PatternDesigner("KG-Chart", 0, false, PageLayout.Orientation.HORIZONTAL,                       5, false, false, false, false, null);
    public static PatternDesigner UNCONVENTIONAL_X_STITCH = new PatternDesigner("Unconventional X Stitch", 3, false, PageLayout.Orientation.HORIZONTAL,    3, false, false, true, true, null);
    public static PatternDesigner CROSS_STITCH_4_EVERYONE = new PatternDesigner("Cross Stitch 4 Everyone", 0, false, PageLayout.Orientation.HORIZONTAL,    3, false, false, true, true, null);
    public static PatternDesigner STITCHING_JOY = new PatternDesigner("Stitching Joy", 0, false, PageLayout.Orientation.HORIZONTAL,    3, false, false, false, false, null);
    public static PatternDesigner WREN_CALLOWAY_PATTERNS = new PatternDesigner("Wren Calloway Patterns", -1, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, false, false, null);
    public static PatternDesigner SALTY_STITCHER_DESIGN = new PatternDesigner("Salty Stitcher Design", 0, false, PageLayout.Orientation.HORIZONTAL, 7, false, false, false, false, null);
    public static PatternDesigner INK_CIRCLES = new PatternDesigner("Ink Circles", 3, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, false, false, null);
    public static PatternDesigner CLOUDSFACTORY = new PatternDesigner("cloudsfactory", 3, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, true, true, null);
    public static PatternDesigner SERENITY_STITCHWORKS = new PatternDesigner("Serenity Stitchworks", 0, false, PageLayout.Orientation.HORIZONTAL, 4, false, false, true, false, null);
    public static PatternDesigner PIXEL_STITCH_STUDIO = new PatternDesigner("PixelStitchStudio", 3, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, false, false, null);
    public static PatternDesigner ADVANCED_CROSS_STITCH = new PatternDesigner("Advanced Cross Stitch", 0, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, true, true, null);
    public static PatternDesigner IVY_THORNQUILL = new PatternDesigner("Ivy Thornquill", 0, false, PageLayout.Orientation.UNKNOWN, 3, false, false, true, true, null);
    public static PatternDesigner FREE_CROSS_STITCH_ONLINE = new PatternDesigner("Free cross stitch online", 0, false, PageLayout.Orientation.HORIZONTAL, 3, false, false, false, false, null);
    public static PatternDesigner BRASH_AND_SASSY_STUDIO = new PatternDesigner("Brash and Sassy Studio", -1, false, PageLayout.Orientation.UNKNOWN, 5, false, false, false, false, null);
    public static PatternDesigner HEATHER_STITCHES = new PatternDesigner("Heather Stitches", -1, false, PageLayout.Orientation.UNKNOWN, 5, false, false, false, false, null);
    public static PatternDesigner STITCHROVIA = new PatternDesigner("Stitchrovia", -1, false, PageLayout.Orientation.UNKNOWN, 1, false, false, false, false, null);
    public static PatternDesigner ORLA_BRENNECK = new PatternDesigner("Orla Brenneck", 3, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    public static PatternDesigner LITTLE_ROOM_IN_THE_ATTIC = new PatternDesigner("Little Room In The Attic", 3, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    public static PatternDesigner HEARTSTRING_SAMPLERY = new PatternDesigner("Heartstring Samplery", -1, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    public static PatternDesigner SCAN_BY_PATTERN_KEEPER = new PatternDesigner("Scan by Pattern Keeper", -1, false, PageLayout.Orientation.UNKNOWN, 6, false, false, false, false, null);
    public static PatternDesigner ORENCO_ORIGINALS = new PatternDesigner("Orenco Originals", 0, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    public static PatternDesigner TAMSIN_WARBLE = new PatternDesigner("Tamsin Warble", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner MODERN_FOLK_EMBROIDERY = new PatternDesigner("Modern Folk Embroidery", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner GOBLEN_PRELUCRARI = new PatternDesigner("Goblen Prelucrari", 3, false, PageLayout.Orientation.HORIZONTAL, 1, true, false, false, false, null);
    public static PatternDesigner FOX_TRAILS_NEEDLEWORK = new PatternDesigner("Fox Trails Needlework", 3, false, PageLayout.Orientation.HORIZONTAL, 1, true, false, false, false, null);
    public static PatternDesigner TEMPTING_TANGLES_DESIGNS = new PatternDesigner("Tempting Tangles Designs", -1, false, PageLayout.Orientation.HORIZONTAL, 1, true, false, false, false, null);
    public static PatternDesigner KOOLER_DESIGN = new PatternDesigner("Kooler Design", 3, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    public static PatternDesigner PAPILLON_CREATIONS = new PatternDesigner("Papillon Creations", -1, false, PageLayout.Orientation.UNKNOWN, 5, false, false, false, false, null);
    public static PatternDesigner STITCH_FIDDLE = new PatternDesigner("Stitch Fiddle", 0, false, PageLayout.Orientation.UNKNOWN, 1, false, false, false, false, null);
    public static PatternDesigner ATHEBYNE_CRAFTWORKS = new PatternDesigner("Athebyne Craftworks", 3, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    /**
     * The only entry with VERTICAL layout and the only one with 2 columns.
     */
    public static PatternDesigner CHATELAINE = new PatternDesigner("Chatelaine", 2, false, PageLayout.Orientation.VERTICAL, 2, false, false, false, false, null);

    /**
     * The only entry with non-null extras; CallbackHandler.THIRD must implement DesignerExtras for
     * this to compile.
     */
    public static PatternDesigner CLIMBING_GOAT_DESIGNS = new PatternDesigner("Climbing Goat Designs", -1, false, PageLayout.Orientation.HORIZONTAL, 7, false, false, false, false, CallbackHandler.THIRD);
    /**
     * The only entry constructed with isDisabled true, the seventh argument.
     */
    public static PatternDesigner CROSS_STITCH_WONDERS = new PatternDesigner("Cross Stitch Wonders", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, true, false, false, null);
    public static PatternDesigner CARIAD_CROSS_STITCH_DESIGNS = new PatternDesigner("Cariad Cross Stitch Designs", -1, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);
    public static PatternDesigner CROSS_STITCH_PATTERNS_ONLINE = new PatternDesigner("Cross Stitch Patterns Online", 0, false, PageLayout.Orientation.HORIZONTAL, 1, false, false, false, false, null);

    /**
     * Designers that special cases of the import name, which no text marker assigns; they are not
     * in ALL_DESIGNERS.
     */
    public static PatternDesigner BARBARA_ANA_DESIGNS = new PatternDesigner("Barbara Ana Designs", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    /**
     * Every constant in this group carries exactly fromName's defaults: rank -1, UNKNOWN, 7
     * columns, all flags false, no extras. fromName with one of these names returns an
     * equal-valued but distinct object, so comparing it with == against the constant is false.
     */
    public static PatternDesigner FIRST_PASS_DESIGNS = new PatternDesigner("First Pass Designs", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner LAST_PAGE_SPLIT_DESIGNER = new PatternDesigner("Last Page Split Designer", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner LEGEND_FIRST_PAGE = new PatternDesigner("Legend First Page", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner MAXINE_GADD = new PatternDesigner("Maxine Gadd", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner QUEENS_MEDAL_DESIGNS = new PatternDesigner("Queens Medal Designs", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner REPEATED_SETS_DESIGNER = new PatternDesigner("Repeated Sets Designer", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner SKIP_HELVETICA = new PatternDesigner("Skip Helvetica", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner SUBSET_FONT_DESIGNER = new PatternDesigner("Subset Font Designer", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner WIDE_CHART_DESIGNS = new PatternDesigner("Wide Chart Designs", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    public static PatternDesigner ZEN_GARDEN_DESIGNER = new PatternDesigner("Zen Garden Designer", -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);

    /**
     * Private, so instances come only from the constants and fromName. The parameter order differs
     * from the field order: isDisabled sits between isFeatured and hasChartInfo.
     */
    private PatternDesigner(String name, int rank, boolean isPremium, PageLayout.Orientation layout, int columns, boolean isFeatured, boolean isDisabled, boolean hasChartInfo, boolean isCustom, PatternDesigner.DesignerExtras extras) {
        this.name = name;
        this.rank = rank;
        this.isPremium = isPremium;
        this.layout = layout;
        this.columns = columns;
        this.isFeatured = isFeatured;
        this.isDisabled = isDisabled;
        this.hasChartInfo = hasChartInfo;
        this.isCustom = isCustom;
        this.extras = extras;
    }

    /**
     * Declared after the constants, so static initialization has already assigned them when the
     * array is built; placed above them, the array would hold nulls. Array order is fromName's
     * search order, and the first name match wins.
     */
    public static final PatternDesigner[] ALL_DESIGNERS = {
            HEAVEN_AND_EARTH_DESIGNS,
            TILTON_CRAFTS,
            MYSTIC_STITCH,
            ARTECY,
            PAINE_FREE_CRAFTS,
            FREE_PATTERN_WIZARD,
            ALITA_DESIGNS,
            SUNRAYS_CREATIONS,
            BETTER_CROSS_STITCH,
            DMC_LIBRARY,
            CROSS_STITCH_COLLECTIBLES,
            SHINYSUN_CROSS_STITCHING,
            GECKOROUGE,
            GOLDEN_KITE,
            CHARTING_CREATIONS,
            THE_CROSS_STITCH_STUDIO,
            LONG_DOG_SAMPLERS,
            PELLA_MOSS_STITCHES,
            PIC2PAT,
            FOX_AND_TEACUP,
            KG_CHART,
            UNCONVENTIONAL_X_STITCH,
            CROSS_STITCH_4_EVERYONE,
            STITCHING_JOY, 
            WREN_CALLOWAY_PATTERNS,
            SALTY_STITCHER_DESIGN,
            INK_CIRCLES,
            CLOUDSFACTORY,
            SERENITY_STITCHWORKS, 
            PIXEL_STITCH_STUDIO,
            ADVANCED_CROSS_STITCH,
            IVY_THORNQUILL,
            FREE_CROSS_STITCH_ONLINE,
            BRASH_AND_SASSY_STUDIO,
            HEATHER_STITCHES,
            STITCHROVIA,
            ORLA_BRENNECK,
            LITTLE_ROOM_IN_THE_ATTIC,
            HEARTSTRING_SAMPLERY,
            SCAN_BY_PATTERN_KEEPER,
            ORENCO_ORIGINALS,
            TAMSIN_WARBLE,
            MODERN_FOLK_EMBROIDERY,
            GOBLEN_PRELUCRARI,
            FOX_TRAILS_NEEDLEWORK,
            TEMPTING_TANGLES_DESIGNS,
            KOOLER_DESIGN,
            PAPILLON_CREATIONS,
            STITCH_FIDDLE,
            ATHEBYNE_CRAFTWORKS,
            CHATELAINE,
            CLIMBING_GOAT_DESIGNS,
            CROSS_STITCH_WONDERS,
            CARIAD_CROSS_STITCH_DESIGNS,
            CROSS_STITCH_PATTERNS_ONLINE
    };

    /**
     * Scans ALL_DESIGNERS for an exact, case-sensitive name and returns the shared instance.
     * Otherwise it builds a new default instance, including for null and for a name held only by
     * an unlisted constant. Two calls with the same unknown name therefore return distinct
     * objects.
     */
    public static PatternDesigner fromName(String name) {
        for (PatternDesigner designer : ALL_DESIGNERS) {
            if (designer.name.equals(name))
                return designer;
        }

        // Defaults: rank -1, UNKNOWN orientation, 7 columns, all boolean flags false and no
        // extras.
        return new PatternDesigner(name, -1, false, PageLayout.Orientation.UNKNOWN, 7, false, false, false, false, null);
    }
}
