package app.colors;

import app.color.ArgbColor;

/**
 * A palette of coded colors whose contents depend on the variant chosen at construction. Variant 0
 * loads the primary set and every other value loads the secondary set. Both sets use many of the
 * same code strings as keys, so one code can stand for two different colors depending on the
 * variant.
 */
public class PaintPalette extends AliasedPalette{
	
	/**
	 * This value is fixed for the life of the object, and populate reads it to choose which set to
	 * load. A palette holding the other set has to be a new instance built with a different
	 * variant.
	 */
	public final int variant;
	
	public static PaintPalette fallbackInstance = null;
	/**
	 * This is the shared palette that getInstance returns. It is public, non-final and typed as
	 * ColorPalette, so any code may replace it. getInstance then returns whatever object was
	 * stored, which need not be a PaintPalette or variant 0.
	 */
	public static ColorPalette instance = null;
	
	/**
	 * This constructor only records the variant; no colors are put here, because they come from
	 * populate. The field is assigned after super() returns. If the superclass constructor called
	 * populate, it would therefore see variant as 0 and load the primary set whatever was passed
	 * in.
	 */
	public PaintPalette(int variant) {
		super();
		this.variant = variant;
	}

	/**
	 * Fills entries with the primary set, used for variant 0. Each key is the same text as the
	 * code given to its PaletteEntry. Many names keep a trailing space as written (for example
	 * "Garlic cream "), so comparing names against untrimmed text will not match. Names are not
	 * unique either: "Lilac" appears under both "3042" and "209". The key is the only way to pick
	 * out a single entry.
	 */
	private void loadPrimaryColors() {
		entries.put("3866", new PaletteEntry("3866", "Garlic cream ", new ArgbColor(0xDD, 0xD1, 0xBE))); // Garlic cream
		entries.put("3865", new PaletteEntry("3865", "Winter white ", new ArgbColor(0xF7, 0xF7, 0xF0))); // Winter white
		entries.put("3864", new PaletteEntry("3864", "Light mocha brown ", new ArgbColor(0xB1, 0x89, 0x6F))); // Light mocha brown
		entries.put("3863", new PaletteEntry("3863", "Otter brown ", new ArgbColor(0x92, 0x69, 0x4F))); // Otter brown
		entries.put("3862", new PaletteEntry("3862", "Mocha brown ", new ArgbColor(0x7C, 0x55, 0x3E))); // Mocha brown
		entries.put("3861", new PaletteEntry("3861", "Light taupe ", new ArgbColor(0x8D, 0x6C, 0x6A))); // Light taupe
		entries.put("3860", new PaletteEntry("3860", "Taupe mauve ", new ArgbColor(0x6F, 0x4F, 0x4B))); // Taupe mauve
		entries.put("3859", new PaletteEntry("3859", "Clay red ", new ArgbColor(0xB2, 0x6D, 0x5C))); // Clay red
		entries.put("3858", new PaletteEntry("3858", "Medium red wine ", new ArgbColor(0x75, 0x3D, 0x36))); // Medium red wine
		entries.put("3857", new PaletteEntry("3857", "Dark red wine ", new ArgbColor(0x57, 0x25, 0x23))); // Dark red wine
		entries.put("3856", new PaletteEntry("3856", "Pale beechwood ", new ArgbColor(0xE5, 0xA4, 0x72))); // Pale beechwood
		entries.put("3855", new PaletteEntry("3855", "Autumn gold ", new ArgbColor(0xF9, 0xC1, 0x70))); // Autumn gold
		entries.put("3854", new PaletteEntry("3854", "Spicey gold ", new ArgbColor(0xF2, 0x93, 0x47))); // Spicey gold
		entries.put("3853", new PaletteEntry("3853", "Copper ", new ArgbColor(0xD1, 0x64, 0x2C))); // Copper
		entries.put("3852", new PaletteEntry("3852", "Mustard yellow ", new ArgbColor(0xC3, 0x80, 0x1B))); // Mustard yellow
		entries.put("3851", new PaletteEntry("3851", "Bright green ", new ArgbColor(0x00, 0x9F, 0x82))); // Bright green
		entries.put("3850", new PaletteEntry("3850", "Emerald green ", new ArgbColor(0x00, 0x85, 0x6B))); // Emerald green
		entries.put("3849", new PaletteEntry("3849", "Green turquoise ", new ArgbColor(0x44, 0x91, 0x8D))); // Green turquoise
		entries.put("3848", new PaletteEntry("3848", "Medium teal green ", new ArgbColor(0x18, 0x6D, 0x6A))); // Medium teal green
		entries.put("3847", new PaletteEntry("3847", "Deep teal green ", new ArgbColor(0x00, 0x50, 0x4D))); // Deep teal green
		entries.put("3846", new PaletteEntry("3846", "Light turquoise ", new ArgbColor(0x00, 0xAF, 0xD1))); // Light turquoise
		entries.put("3845", new PaletteEntry("3845", "Turquoise", new ArgbColor(0x00, 0x9B, 0xBE))); // Turquoise
		// The name "Electric blue " differs from the "Electric blue" of code "996" only by the
		// trailing space.
		entries.put("3844", new PaletteEntry("3844", "Electric blue ", new ArgbColor(0x00, 0x89, 0xB2))); // Electric blue
		entries.put("3843", new PaletteEntry("3843", "Swimming pool blue ", new ArgbColor(0x00, 0x81, 0xC7))); // Swimming pool blue
		entries.put("3842", new PaletteEntry("3842", "Deep Wedgewood blue ", new ArgbColor(0x0D, 0x3E, 0x6B))); // Deep Wedgewood blue
		entries.put("3841", new PaletteEntry("3841", "Igloo blue ", new ArgbColor(0x9F, 0xBC, 0xCE))); // Igloo blue
		entries.put("3840", new PaletteEntry("3840", "Light lavender blue ", new ArgbColor(0x85, 0xA3, 0xCE))); // Light lavender blue
		entries.put("3839", new PaletteEntry("3839", "Mediterranean blue ", new ArgbColor(0x5B, 0x70, 0xAE))); // Mediterranean blue
		entries.put("3838", new PaletteEntry("3838", "Dark lavender blue ", new ArgbColor(0x4A, 0x5C, 0xA6))); // Dark lavender blue
		entries.put("3837", new PaletteEntry("3837", "Deep violet", new ArgbColor(0x6C, 0x36, 0x81))); // Deep violet
		entries.put("3836", new PaletteEntry("3836", "Light grape", new ArgbColor(0xA2, 0x6C, 0x90))); // Light grape
		entries.put("3835", new PaletteEntry("3835", "Medium grape", new ArgbColor(0x71, 0x40, 0x61))); // Medium grape
		entries.put("3834", new PaletteEntry("3834", "Grape", new ArgbColor(0x5B, 0x29, 0x4A))); // Grape
		entries.put("3833", new PaletteEntry("3833", "Light strawberry", new ArgbColor(0xCF, 0x55, 0x6A))); // Light strawberry
		entries.put("3832", new PaletteEntry("3832", "Strawberry", new ArgbColor(0xC6, 0x38, 0x50))); // Strawberry
		entries.put("3831", new PaletteEntry("3831", "Dark raspberry", new ArgbColor(0xA8, 0x20, 0x3A))); // Dark raspberry
		entries.put("3830", new PaletteEntry("3830", "Red terracotta", new ArgbColor(0x9C, 0x3A, 0x36))); // Red terracotta
		entries.put("3829", new PaletteEntry("3829", "Ochre brown", new ArgbColor(0xA4, 0x6C, 0x2E))); // Ochre brown
		entries.put("3828", new PaletteEntry("3828", "Oaktree brown", new ArgbColor(0xA6, 0x79, 0x46))); // Oaktree brown
		entries.put("3827", new PaletteEntry("3827", "Beech brown", new ArgbColor(0xE1, 0x98, 0x58))); // Beech brown
		entries.put("3826", new PaletteEntry("3826", "Golden brown", new ArgbColor(0x9C, 0x4D, 0x25))); // Golden brown
		entries.put("3825", new PaletteEntry("3825", "Mango orange", new ArgbColor(0xFF, 0x9A, 0x63))); // Mango orange
		entries.put("3824", new PaletteEntry("3824", "Light apricot", new ArgbColor(0xFF, 0xA5, 0x8D))); // Light apricot
		entries.put("3823", new PaletteEntry("3823", "Ivory", new ArgbColor(0xFE, 0xED, 0xB4))); // Ivory
		entries.put("3822", new PaletteEntry("3822", "Light straw yellow", new ArgbColor(0xF0, 0xC6, 0x5F))); // Light straw yellow
		entries.put("3821", new PaletteEntry("3821", "Straw yellow", new ArgbColor(0xE3, 0xB0, 0x44))); // Straw yellow
		entries.put("3820", new PaletteEntry("3820", "Maze yellow ", new ArgbColor(0xD5, 0x97, 0x2C))); // Maze yellow
		entries.put("3819", new PaletteEntry("3819", "Light moss green ", new ArgbColor(0xB8, 0xB7, 0x38))); // Light moss green
		entries.put("3818", new PaletteEntry("3818", "Pine tree green ", new ArgbColor(0x00, 0x4F, 0x36))); // Pine tree green
		entries.put("3817", new PaletteEntry("3817", "Polar tree green ", new ArgbColor(0x82, 0xAC, 0x97))); // Polar tree green
		entries.put("3816", new PaletteEntry("3816", "Snake green ", new ArgbColor(0x53, 0x83, 0x6F))); // Snake green
		entries.put("3815", new PaletteEntry("3815", "Eucalyptus Green ", new ArgbColor(0x38, 0x6A, 0x57))); // Eucalyptus Green
		entries.put("3814", new PaletteEntry("3814", "Spruce green", new ArgbColor(0x0D, 0x71, 0x63))); // Spruce green
		entries.put("3813", new PaletteEntry("3813", "Light green ", new ArgbColor(0x8C, 0xAC, 0x9D))); // Light green
		entries.put("3812", new PaletteEntry("3812", "Deep seagreen ", new ArgbColor(0x00, 0x88, 0x7C))); // Deep seagreen
		entries.put("3811", new PaletteEntry("3811", "Waterfall blue ", new ArgbColor(0x95, 0xC5, 0xC6))); // Waterfall blue
		entries.put("3810", new PaletteEntry("3810", "Dark turquoise ", new ArgbColor(0x34, 0x7B, 0x8C))); // Dark turquoise
		entries.put("3809", new PaletteEntry("3809", "Deep turquoise ", new ArgbColor(0x13, 0x5C, 0x6D))); // Deep turquoise
		entries.put("3808", new PaletteEntry("3808", "Petrol blue ", new ArgbColor(0x00, 0x47, 0x57))); // Petrol blue
		entries.put("3807", new PaletteEntry("3807", "Cornflower blue ", new ArgbColor(0x47, 0x54, 0x8F))); // Cornflower blue
		entries.put("3806", new PaletteEntry("3806", "Light fuschia pink ", new ArgbColor(0xE3, 0x54, 0x91))); // Light fuschia pink
		entries.put("3805", new PaletteEntry("3805", "Fuschia pink ", new ArgbColor(0xCC, 0x2B, 0x73))); // Fuschia pink
		entries.put("3804", new PaletteEntry("3804", "Dark fuschia pink ", new ArgbColor(0xBA, 0x17, 0x61))); // Dark fuschia pink
		entries.put("3803", new PaletteEntry("3803", "Bordeaux wine mauve ", new ArgbColor(0x7B, 0x25, 0x44))); // Bordeaux wine mauve
		entries.put("3802", new PaletteEntry("3802", "Aubergine mauve ", new ArgbColor(0x60, 0x2C, 0x36))); // Aubergine mauve
		entries.put("3801", new PaletteEntry("3801", "Tulip red ", new ArgbColor(0xE0, 0x23, 0x38))); // Tulip red
		entries.put("3799", new PaletteEntry("3799", "Anthracite grey ", new ArgbColor(0x30, 0x34, 0x38))); // Anthracite grey
		entries.put("3790", new PaletteEntry("3790", "Cappuccino brown ", new ArgbColor(0x61, 0x4D, 0x3D))); // Cappuccino brown
		entries.put("3787", new PaletteEntry("3787", "Wolf grey ", new ArgbColor(0x50, 0x47, 0x3D))); // Wolf grey
		entries.put("3782", new PaletteEntry("3782", "Gingerbread brown ", new ArgbColor(0xAC, 0x92, 0x78))); // Gingerbread brown
		entries.put("3781", new PaletteEntry("3781", "Metal brown ", new ArgbColor(0x50, 0x3D, 0x2E))); // Metal brown
		entries.put("3779", new PaletteEntry("3779", "Pale terracotta ", new ArgbColor(0xE8, 0xA4, 0x92))); // Pale terracotta
		entries.put("3778", new PaletteEntry("3778", "Light terracotta ", new ArgbColor(0xC1, 0x69, 0x5A))); // Light terracotta
		entries.put("3777", new PaletteEntry("3777", "Leather red ", new ArgbColor(0x82, 0x25, 0x29))); // Leather red
		entries.put("3776", new PaletteEntry("3776", "Dark nutmeg brown ", new ArgbColor(0xBD, 0x5F, 0x36))); // Dark nutmeg brown
		entries.put("3774", new PaletteEntry("3774", "Pale desert sand ", new ArgbColor(0xE9, 0xBE, 0xA6))); // Pale desert sand
		entries.put("3773", new PaletteEntry("3773", "Desert Sand Dark", new ArgbColor(0xC1, 0x96, 0x74))); // Desert Sand Dark
		entries.put("3772", new PaletteEntry("3772", "Rosy tan ", new ArgbColor(0x93, 0x5A, 0x4B))); // Rosy tan
		entries.put("3771", new PaletteEntry("3771", "Sandy rose ", new ArgbColor(0xDF, 0x9B, 0x7B))); // Sandy rose
		entries.put("3770", new PaletteEntry("3770", "Pale eggshell cream ", new ArgbColor(0xFF, 0xE6, 0xC9))); // Pale eggshell cream
		entries.put("3768", new PaletteEntry("3768", "Storm grey ", new ArgbColor(0x42, 0x5B, 0x61))); // Storm grey
		entries.put("3766", new PaletteEntry("3766", "Light medium blue ", new ArgbColor(0x58, 0xA2, 0xB9))); // Light medium blue
		entries.put("3765", new PaletteEntry("3765", "Dark medium blue ", new ArgbColor(0x00, 0x58, 0x79))); // Dark medium blue
		entries.put("3761", new PaletteEntry("3761", "Light Sky Blue ", new ArgbColor(0x8E, 0xC4, 0xD8))); // Light Sky Blue
		entries.put("3760", new PaletteEntry("3760", "Fjord blue ", new ArgbColor(0x2C, 0x6F, 0x99))); // Fjord blue
		entries.put("3756", new PaletteEntry("3756", "Cloud blue ", new ArgbColor(0xDD, 0xED, 0xF3))); // Cloud blue
		entries.put("3755", new PaletteEntry("3755", "Pastel blue ", new ArgbColor(0x69, 0x98, 0xC4))); // Pastel blue
		entries.put("3753", new PaletteEntry("3753", "Moonlight blue", new ArgbColor(0xB1, 0xC6, 0xD7))); // Moonlight blue
		entries.put("3752", new PaletteEntry("3752", "Light porcelain blue ", new ArgbColor(0x9D, 0xB1, 0xBD))); // Light porcelain blue
		entries.put("3750", new PaletteEntry("3750", "Deep petrol blue ", new ArgbColor(0x23, 0x38, 0x4F))); // Deep petrol blue
		entries.put("3747", new PaletteEntry("3747", "Pale candy blue ", new ArgbColor(0xAD, 0xBA, 0xDF))); // Pale candy blue
		entries.put("3746", new PaletteEntry("3746", "Iris violet ", new ArgbColor(0x60, 0x4F, 0x9F))); // Iris violet
		entries.put("3743", new PaletteEntry("3743", "Pale lilac ", new ArgbColor(0xBB, 0xA9, 0xB8))); // Pale lilac
		entries.put("3740", new PaletteEntry("3740", "Dark antique violet ", new ArgbColor(0x5C, 0x3E, 0x4D))); // Dark antique violet
		entries.put("3733", new PaletteEntry("3733", "Ash Hydrangea pink ", new ArgbColor(0xE0, 0x6C, 0x85))); // Ash Hydrangea pink
		entries.put("3731", new PaletteEntry("3731", "Dark Hydrangea pink ", new ArgbColor(0xC1, 0x40, 0x5F))); // Dark Hydrangea pink
		entries.put("3727", new PaletteEntry("3727", "Litchee mauve ", new ArgbColor(0xC9, 0x89, 0x9C))); // Litchee mauve
		entries.put("3726", new PaletteEntry("3726", "Dark antique mauve ", new ArgbColor(0x80, 0x46, 0x53))); // Dark antique mauve
		entries.put("3722", new PaletteEntry("3722", "Rosebush pink ", new ArgbColor(0x99, 0x44, 0x4D))); // Rosebush pink
		entries.put("3721", new PaletteEntry("3721", "Earth pink ", new ArgbColor(0x85, 0x30, 0x3A))); // Earth pink
		entries.put("3716", new PaletteEntry("3716", "Candyfloss pink ", new ArgbColor(0xFE, 0x97, 0xAF))); // Candyfloss pink
		entries.put("3713", new PaletteEntry("3713", "Quartz pink", new ArgbColor(0xFF, 0xC7, 0xC7))); // Quartz pink
		entries.put("3712", new PaletteEntry("3712", "Blush pink ", new ArgbColor(0xCF, 0x57, 0x5C))); // Blush pink
		entries.put("3708", new PaletteEntry("3708", "Azalea pink ", new ArgbColor(0xFF, 0x88, 0x9E))); // Azalea pink
		entries.put("3706", new PaletteEntry("3706", "Flamingo pink ", new ArgbColor(0xFF, 0x61, 0x75))); // Flamingo pink
		entries.put("3705", new PaletteEntry("3705", "Pale red ", new ArgbColor(0xEE, 0x3A, 0x4D))); // Pale red
		entries.put("3689", new PaletteEntry("3689", "Rose petal pink ", new ArgbColor(0xF5, 0xAC, 0xC2))); // Rose petal pink
		entries.put("3688", new PaletteEntry("3688", "Pink mauve ", new ArgbColor(0xD1, 0x69, 0x87))); // Pink mauve
		entries.put("3687", new PaletteEntry("3687", "Raspberry mauve ", new ArgbColor(0xB1, 0x3D, 0x64))); // Raspberry mauve
		entries.put("3685", new PaletteEntry("3685", "Dark mauve ", new ArgbColor(0x6A, 0x18, 0x36))); // Dark mauve
		entries.put("3609", new PaletteEntry("3609", "Light pink plum ", new ArgbColor(0xE5, 0x91, 0xCE))); // Light pink plum
		entries.put("3608", new PaletteEntry("3608", "Medium pink plum ", new ArgbColor(0xD7, 0x70, 0xAD))); // Medium pink plum
		entries.put("3607", new PaletteEntry("3607", "Pink plum ", new ArgbColor(0xBE, 0x3D, 0x8E))); // Pink plum
		entries.put("3371", new PaletteEntry("3371", "Ebony ", new ArgbColor(0x2C, 0x23, 0x20))); // Ebony
		entries.put("3364", new PaletteEntry("3364", "Sage green ", new ArgbColor(0x89, 0x96, 0x5F))); // Sage green
		entries.put("3363", new PaletteEntry("3363", "Herb green ", new ArgbColor(0x5B, 0x6B, 0x4A))); // Herb green
		entries.put("3362", new PaletteEntry("3362", "Fig tree green ", new ArgbColor(0x42, 0x4B, 0x34))); // Fig tree green
		entries.put("3354", new PaletteEntry("3354", "Hydrangea pink ", new ArgbColor(0xE7, 0x89, 0x9E))); // Hydrangea pink
		entries.put("3350", new PaletteEntry("3350", "Dusty raspberry ", new ArgbColor(0x9E, 0x29, 0x45))); // Dusty raspberry
		entries.put("3348", new PaletteEntry("3348", "Lettuce heart green ", new ArgbColor(0xA3, 0xB8, 0x6A))); // Lettuce heart green
		entries.put("3347", new PaletteEntry("3347", "Insect green ", new ArgbColor(0x6B, 0x83, 0x4A))); // Insect green
		entries.put("3346", new PaletteEntry("3346", "Hunter Green ", new ArgbColor(0x4D, 0x61, 0x30))); // Hunter Green
		entries.put("3345", new PaletteEntry("3345", "Dark Hunter Green ", new ArgbColor(0x34, 0x4A, 0x25))); // Dark Hunter Green
		entries.put("3341", new PaletteEntry("3341", "Peach ", new ArgbColor(0xFF, 0x81, 0x66))); // Peach
		entries.put("3340", new PaletteEntry("3340", "Apricot ", new ArgbColor(0xFF, 0x66, 0x47))); // Apricot
		entries.put("3328", new PaletteEntry("3328", "Dark salmon ", new ArgbColor(0xC1, 0x42, 0x4B))); // Dark salmon
		entries.put("3326", new PaletteEntry("3326", "Wildrose ", new ArgbColor(0xF7, 0x93, 0xA6))); // Wildrose
		entries.put("3325", new PaletteEntry("3325", "Azur blue ", new ArgbColor(0x8E, 0xB8, 0xD8))); // Azur blue
		entries.put("3078", new PaletteEntry("3078", "Pale yellow ", new ArgbColor(0xFA, 0xEB, 0x97))); // Pale yellow
		entries.put("3072", new PaletteEntry("3072", "Pale pearl grey ", new ArgbColor(0xC2, 0xC6, 0xBE))); // Pale pearl grey
		entries.put("3064", new PaletteEntry("3064", "Cinnamon brown ", new ArgbColor(0xB7, 0x73, 0x5A))); // Cinnamon brown
		entries.put("3053", new PaletteEntry("3053", "Tweed green ", new ArgbColor(0x8B, 0x96, 0x69))); // Tweed green
		entries.put("3052", new PaletteEntry("3052", "Silver green ", new ArgbColor(0x71, 0x7C, 0x54))); // Silver green
		entries.put("3051", new PaletteEntry("3051", "Olive tree green ", new ArgbColor(0x46, 0x4D, 0x2E))); // Olive tree green
		entries.put("3047", new PaletteEntry("3047", "Silver birch beige ", new ArgbColor(0xDB, 0xC9, 0x91))); // Silver birch beige
		entries.put("3046", new PaletteEntry("3046", "Rye beige ", new ArgbColor(0xC5, 0xA9, 0x66))); // Rye beige
		entries.put("3045", new PaletteEntry("3045", "Coffee cream", new ArgbColor(0x9F, 0x76, 0x46))); // Coffee cream
		entries.put("3042", new PaletteEntry("3042", "Lilac", new ArgbColor(0x96, 0x7C, 0x8D))); // Lilac
		entries.put("3041", new PaletteEntry("3041", "Medium lilac", new ArgbColor(0x72, 0x54, 0x65))); // Medium lilac
		entries.put("3033", new PaletteEntry("3033", "Antique silver", new ArgbColor(0xD2, 0xBD, 0xA6))); // Antique silver
		entries.put("3032", new PaletteEntry("3032", "Dark antique silver", new ArgbColor(0x96, 0x86, 0x69))); // Dark antique silver
		entries.put("3031", new PaletteEntry("3031", "Dark Mocha brown", new ArgbColor(0x42, 0x2E, 0x25))); // Dark Mocha brown
		entries.put("3024", new PaletteEntry("3024", "Pale steel grey", new ArgbColor(0xB9, 0xB0, 0x9F))); // Pale steel grey
		entries.put("3023", new PaletteEntry("3023", "Light platinum grey", new ArgbColor(0x93, 0x8D, 0x76))); // Light platinum grey
		entries.put("3022", new PaletteEntry("3022", "Elephant grey", new ArgbColor(0x73, 0x72, 0x5F))); // Elephant grey
		entries.put("3021", new PaletteEntry("3021", "Cliff grey", new ArgbColor(0x46, 0x38, 0x2E))); // Cliff grey
		entries.put("3013", new PaletteEntry("3013", "Resin green", new ArgbColor(0xA3, 0x9F, 0x6A))); // Resin green
		entries.put("3012", new PaletteEntry("3012", "Marsh green", new ArgbColor(0x7D, 0x73, 0x40))); // Marsh green
		entries.put("3011", new PaletteEntry("3011", "Artichoke green", new ArgbColor(0x5C, 0x58, 0x30))); // Artichoke green
		// This shares its name with "3844" apart from that entry's trailing space, so the two
		// can't be told apart by name once trimmed.
		entries.put("996", new PaletteEntry("996", "Electric blue", new ArgbColor(0x00, 0x97, 0xE1))); // Electric blue
		entries.put("995", new PaletteEntry("995", "Carribean blue", new ArgbColor(0x00, 0x6F, 0xBC))); // Carribean blue
		entries.put("993", new PaletteEntry("993", "Light green", new ArgbColor(0x55, 0xAB, 0x90))); // Light green 
		entries.put("992", new PaletteEntry("992", "Deep water green", new ArgbColor(0x36, 0x93, 0x80))); // Deep water green
		entries.put("991", new PaletteEntry("991", "Dark aquamarine green", new ArgbColor(0x0D, 0x58, 0x50))); // Dark aquamarine green
		entries.put("989", new PaletteEntry("989", "Fennel green", new ArgbColor(0x6C, 0x92, 0x54))); // Fennel green
		entries.put("988", new PaletteEntry("988", "Forest green", new ArgbColor(0x5A, 0x80, 0x44))); // Forest green
		entries.put("987", new PaletteEntry("987", "Basil green", new ArgbColor(0x42, 0x66, 0x3A))); // Basil green
		entries.put("986", new PaletteEntry("986", "Dark forest green", new ArgbColor(0x25, 0x50, 0x2C))); // Dark forest green
		entries.put("977", new PaletteEntry("977", "Caramel brown", new ArgbColor(0xE6, 0x83, 0x3D))); // Caramel brown
		entries.put("976", new PaletteEntry("976", "Nutmeg brown", new ArgbColor(0xC4, 0x6A, 0x2C))); // Nutmeg brown
		entries.put("975", new PaletteEntry("975", "Chestnut brown", new ArgbColor(0x79, 0x3A, 0x20))); // Chestnut brown
		entries.put("973", new PaletteEntry("973", "Daffodil yellow", new ArgbColor(0xFF, 0xCF, 0x00))); // Daffodil yellow
		entries.put("972", new PaletteEntry("972", "Curry yellow", new ArgbColor(0xFF, 0xA4, 0x00))); // Curry yellow
		entries.put("971", new PaletteEntry("971", "Pumpkin", new ArgbColor(0xF6, 0x7F, 0x00))); // Pumpkin
		entries.put("970", new PaletteEntry("970", "Bright orange", new ArgbColor(0xFF, 0x66, 0x23))); // Bright orange
		entries.put("967", new PaletteEntry("967", "Pale apricot", new ArgbColor(0xFF, 0xBE, 0xA9))); // Pale apricot
		entries.put("966", new PaletteEntry("966", "Baby green", new ArgbColor(0x8D, 0xBF, 0x8E))); // Baby green
		entries.put("964", new PaletteEntry("964", "Light sea green", new ArgbColor(0x75, 0xCD, 0xC1))); // Light sea green
		entries.put("963", new PaletteEntry("963", "Pale dusty rose", new ArgbColor(0xFF, 0xBA, 0xC4))); // Pale dusty rose
		entries.put("962", new PaletteEntry("962", "Light dusty rose", new ArgbColor(0xE4, 0x64, 0x86))); // Light dusty rose
		entries.put("961", new PaletteEntry("961", "Dusty rose", new ArgbColor(0xD9, 0x4B, 0x6F))); // Dusty rose
		entries.put("959", new PaletteEntry("959", "Medium seagreen", new ArgbColor(0x30, 0xAD, 0x9D))); // Medium seagreen
		entries.put("958", new PaletteEntry("958", "Seagreen", new ArgbColor(0x00, 0x98, 0x87))); // Seagreen
		entries.put("957", new PaletteEntry("957", "Bright pink", new ArgbColor(0xFF, 0x7C, 0xA2))); // Bright pink
		entries.put("956", new PaletteEntry("956", "Quiet pink", new ArgbColor(0xF9, 0x44, 0x72))); // Quiet pink
		entries.put("955", new PaletteEntry("955", "Pale green", new ArgbColor(0x97, 0xDC, 0xA8))); // Pale green
		entries.put("954", new PaletteEntry("954", "Field green ", new ArgbColor(0x6C, 0xBE, 0x87))); // Field green
		entries.put("951", new PaletteEntry("951", "Light eggshell cream", new ArgbColor(0xF7, 0xCE, 0xA9))); // Light eggshell cream
		entries.put("950", new PaletteEntry("950", "Beige", new ArgbColor(0xDF, 0xAC, 0x93))); // Beige
		entries.put("948", new PaletteEntry("948", "Pale peach", new ArgbColor(0xFD, 0xD5, 0xC1))); // Pale peach
		entries.put("947", new PaletteEntry("947", "Sunset orange", new ArgbColor(0xFF, 0x4A, 0x1B))); // Sunset orange
		entries.put("946", new PaletteEntry("946", "Fire orange ", new ArgbColor(0xF4, 0x3E, 0x1B))); // Fire orange
		entries.put("945", new PaletteEntry("945", "Eggshell cream ", new ArgbColor(0xEE, 0xB2, 0x8F))); // Eggshell cream
		entries.put("943", new PaletteEntry("943", "Acid green ", new ArgbColor(0x00, 0x8F, 0x79))); // Acid green
		entries.put("939", new PaletteEntry("939", "Dark navy blue ", new ArgbColor(0x1B, 0x1B, 0x2C))); // Dark navy blue
		entries.put("938", new PaletteEntry("938", "Espresso brown ", new ArgbColor(0x3D, 0x29, 0x23))); // Espresso brown
		entries.put("937", new PaletteEntry("937", "Moss green ", new ArgbColor(0x46, 0x54, 0x29))); // Moss green
		entries.put("936", new PaletteEntry("936", "Oaktree moss green ", new ArgbColor(0x42, 0x44, 0x23))); // Oaktree moss green
		entries.put("935", new PaletteEntry("935", "Undergrowth green ", new ArgbColor(0x36, 0x3D, 0x2C))); // Undergrowth green
		entries.put("934", new PaletteEntry("934", "Algae green ", new ArgbColor(0x2E, 0x34, 0x25))); // Algae green
		entries.put("932", new PaletteEntry("932", "Seagull blue  ", new ArgbColor(0x75, 0x8F, 0xA6))); // Seagull blue 
		entries.put("931", new PaletteEntry("931", "Blue grey ", new ArgbColor(0x53, 0x6A, 0x82))); // Blue grey
		entries.put("930", new PaletteEntry("930", "Slate grey ", new ArgbColor(0x30, 0x46, 0x5A))); // Slate grey
		entries.put("928", new PaletteEntry("928", "Light pearl grey ", new ArgbColor(0xAB, 0xB5, 0xB1))); // Light pearl grey
		entries.put("927", new PaletteEntry("927", "Oyster grey ", new ArgbColor(0x88, 0x9A, 0x97))); // Oyster grey
		entries.put("926", new PaletteEntry("926", "Grey green ", new ArgbColor(0x60, 0x79, 0x79))); // Grey green
		entries.put("924", new PaletteEntry("924", "Dark pearl green ", new ArgbColor(0x29, 0x42, 0x47))); // Dark pearl green
		entries.put("922", new PaletteEntry("922", "Terracotta ", new ArgbColor(0xD7, 0x63, 0x3A))); // Terracotta
		entries.put("921", new PaletteEntry("921", "Burnt ochre orange ", new ArgbColor(0xBC, 0x4D, 0x2E))); // Burnt ochre orange
		entries.put("920", new PaletteEntry("920", "Ochre copper ", new ArgbColor(0xA4, 0x3D, 0x25))); // Ochre copper
		entries.put("919", new PaletteEntry("919", "Red copper ", new ArgbColor(0x91, 0x29, 0x20))); // Red copper
		entries.put("918", new PaletteEntry("918", "Dark red copper ", new ArgbColor(0x7B, 0x2E, 0x23))); // Dark red copper
		entries.put("917", new PaletteEntry("917", "Bougainvillea fuschia ", new ArgbColor(0x91, 0x1B, 0x5B))); // Bougainvillea fuschia
		entries.put("915", new PaletteEntry("915", "Dark plum ", new ArgbColor(0x75, 0x00, 0x3D))); // Dark plum
		entries.put("913", new PaletteEntry("913", "Jade green ", new ArgbColor(0x4D, 0xAF, 0x78))); // Jade green
		entries.put("912", new PaletteEntry("912", "Peppermint green ", new ArgbColor(0x30, 0x9C, 0x66))); // Peppermint green
		entries.put("911", new PaletteEntry("911", "Golf green ", new ArgbColor(0x00, 0x88, 0x53))); // Golf green
		entries.put("910", new PaletteEntry("910", "Dark emerald green ", new ArgbColor(0x00, 0x7A, 0x4B))); // Dark emerald green
		entries.put("909", new PaletteEntry("909", "Dark Emerald Green ", new ArgbColor(0x00, 0x65, 0x40))); // Dark Emerald Green
		entries.put("907", new PaletteEntry("907", "Granny Smith green ", new ArgbColor(0x87, 0xA6, 0x23))); // Granny Smith green
		entries.put("906", new PaletteEntry("906", "Apple green ", new ArgbColor(0x5A, 0x8B, 0x23))); // Apple green
		entries.put("905", new PaletteEntry("905", "Parrot green ", new ArgbColor(0x3D, 0x71, 0x23))); // Parrot green
		entries.put("904", new PaletteEntry("904", "Avocado green ", new ArgbColor(0x34, 0x5F, 0x25))); // Avocado green
		entries.put("902", new PaletteEntry("902", "Garnet red ", new ArgbColor(0x5B, 0x20, 0x2E))); // Garnet red
		entries.put("900", new PaletteEntry("900", "Saffron orange ", new ArgbColor(0xC6, 0x34, 0x23))); // Saffron orange
		entries.put("899", new PaletteEntry("899", "Medium rose ", new ArgbColor(0xEB, 0x66, 0x82))); // Medium rose
		entries.put("898", new PaletteEntry("898", "Teak brown ", new ArgbColor(0x4A, 0x2E, 0x23))); // Teak brown
		entries.put("895", new PaletteEntry("895", "Bottle green ", new ArgbColor(0x25, 0x3D, 0x25))); // Bottle green
		entries.put("894", new PaletteEntry("894", "Rose pink ", new ArgbColor(0xFF, 0x7C, 0x9A))); // Rose pink
		entries.put("893", new PaletteEntry("893", "Light Petunia pink", new ArgbColor(0xFB, 0x4D, 0x6D))); // Light Petunia pink
		entries.put("892", new PaletteEntry("892", "Petunia pink ", new ArgbColor(0xF4, 0x38, 0x53))); // Petunia pink
		entries.put("891", new PaletteEntry("891", "Geranium pink ", new ArgbColor(0xEF, 0x2C, 0x46))); // Geranium pink
		entries.put("890", new PaletteEntry("890", "Deep forest green ", new ArgbColor(0x1B, 0x36, 0x23))); // Deep forest green
		entries.put("869", new PaletteEntry("869", "Coffee brown ", new ArgbColor(0x70, 0x47, 0x25))); // Coffee brown
		entries.put("844", new PaletteEntry("844", "Pepper black ", new ArgbColor(0x3D, 0x3D, 0x36))); // Pepper black
		entries.put("842", new PaletteEntry("842", "Beige rope ", new ArgbColor(0xBF, 0x9F, 0x87))); // Beige rope 
		entries.put("841", new PaletteEntry("841", "Deer brown ", new ArgbColor(0x9B, 0x78, 0x63))); // Deer brown
		entries.put("840", new PaletteEntry("840", "Hare brown ", new ArgbColor(0x7F, 0x5C, 0x4A))); // Hare brown
		entries.put("839", new PaletteEntry("839", "Root brown ", new ArgbColor(0x55, 0x3D, 0x34))); // Root brown
		entries.put("838", new PaletteEntry("838", "Dark wood ", new ArgbColor(0x44, 0x30, 0x29))); // Dark wood
		entries.put("834", new PaletteEntry("834", "Light brass ", new ArgbColor(0xC7, 0xA5, 0x50))); // Light brass
		entries.put("833", new PaletteEntry("833", "Brass ", new ArgbColor(0xB0, 0x8D, 0x3E))); // Brass
		entries.put("832", new PaletteEntry("832", "Light green bronze ", new ArgbColor(0x9A, 0x76, 0x2C))); // Light green bronze
		entries.put("831", new PaletteEntry("831", "Green bronze ", new ArgbColor(0x78, 0x5C, 0x25))); // Green bronze
		entries.put("830", new PaletteEntry("830", "Green oak brown ", new ArgbColor(0x69, 0x4B, 0x23))); // Green oak brown
		entries.put("829", new PaletteEntry("829", "Dark green bronze ", new ArgbColor(0x5F, 0x42, 0x20))); // Dark green bronze
		entries.put("828", new PaletteEntry("828", "Morning sky blue ", new ArgbColor(0xA6, 0xC9, 0xD4))); // Morning sky blue
		entries.put("827", new PaletteEntry("827", "Forget-me-not blue ", new ArgbColor(0x87, 0xB4, 0xD0))); // Forget-me-not blue
		entries.put("826", new PaletteEntry("826", "Medium sea blue ", new ArgbColor(0x30, 0x6B, 0xA1))); // Medium sea blue
		entries.put("825", new PaletteEntry("825", "Sea blue ", new ArgbColor(0x1B, 0x4F, 0x86))); // Sea blue
		entries.put("824", new PaletteEntry("824", "Ocean blue ", new ArgbColor(0x1B, 0x3E, 0x71))); // Ocean blue
		entries.put("823", new PaletteEntry("823", "Blueberry blue ", new ArgbColor(0x21, 0x24, 0x3B))); // Blueberry blue
		entries.put("822", new PaletteEntry("822", "Cotton cream ", new ArgbColor(0xE1, 0xD5, 0xBA))); // Cotton cream
		entries.put("820", new PaletteEntry("820", "Marine blue ", new ArgbColor(0x20, 0x20, 0x63))); // Marine blue
		entries.put("819", new PaletteEntry("819", "Baby pink ", new ArgbColor(0xFF, 0xDE, 0xDA))); // Baby pink
		entries.put("818", new PaletteEntry("818", "Powder pink ", new ArgbColor(0xFF, 0xD0, 0xD2))); // Powder pink
		entries.put("817", new PaletteEntry("817", "Japanese red", new ArgbColor(0xA6, 0x0D, 0x1B))); // Japanese red
		entries.put("816", new PaletteEntry("816", "Red fruit ", new ArgbColor(0x89, 0x13, 0x2C))); // Red fruit 
		entries.put("815", new PaletteEntry("815", "Cherry red ", new ArgbColor(0x70, 0x0D, 0x23))); // Cherry red 
		entries.put("814", new PaletteEntry("814", "Deep wine red ", new ArgbColor(0x5B, 0x13, 0x25))); // Deep wine red
		entries.put("813", new PaletteEntry("813", "Light blue ", new ArgbColor(0x5C, 0x92, 0xBB))); // Light blue
		entries.put("809", new PaletteEntry("809", "Gentle blue ", new ArgbColor(0x6D, 0x90, 0xC7))); // Gentle blue
		entries.put("807", new PaletteEntry("807", "Pond blue ", new ArgbColor(0x2C, 0x84, 0x9E))); // Pond blue
		entries.put("806", new PaletteEntry("806", "Peacock Blue Dark", new ArgbColor(0x3E, 0x75, 0x96))); // Peacock Blue Dark
		entries.put("803", new PaletteEntry("803", "Ink blue ", new ArgbColor(0x20, 0x36, 0x60))); // Ink blue
		entries.put("801", new PaletteEntry("801", "Mink brown ", new ArgbColor(0x57, 0x34, 0x23))); // Mink brown
		entries.put("800", new PaletteEntry("800", "Sky blue ", new ArgbColor(0x8E, 0xB2, 0xD4))); // Sky blue
		entries.put("799", new PaletteEntry("799", "Horizon blue ", new ArgbColor(0x53, 0x7B, 0xB5))); // Horizon blue 
		entries.put("798", new PaletteEntry("798", "Cobalt blue ", new ArgbColor(0x3D, 0x5F, 0xA3))); // Cobalt blue 
		entries.put("797", new PaletteEntry("797", "Royal blue ", new ArgbColor(0x29, 0x3A, 0x7C))); // Royal blue
		entries.put("796", new PaletteEntry("796", "Dark royal blue ", new ArgbColor(0x23, 0x2C, 0x6F))); // Dark royal blue
		entries.put("794", new PaletteEntry("794", "Baby blue ", new ArgbColor(0x70, 0x89, 0xB7))); // Baby blue 
		entries.put("793", new PaletteEntry("793", "Medium cornflower blue ", new ArgbColor(0x54, 0x64, 0x97))); // Medium cornflower blue
		entries.put("792", new PaletteEntry("792", "Deep cornflower blue ", new ArgbColor(0x3A, 0x3E, 0x82))); // Deep cornflower blue
		entries.put("791", new PaletteEntry("791", "Dark cornflower blue ", new ArgbColor(0x2E, 0x29, 0x60))); // Dark cornflower blue
		entries.put("783", new PaletteEntry("783", "Old gold ", new ArgbColor(0xD0, 0x84, 0x2C))); // Old gold 
		entries.put("782", new PaletteEntry("782", "Wicker brown ", new ArgbColor(0xAC, 0x65, 0x20))); // Wicker brown 
		entries.put("781", new PaletteEntry("781", "Topaz Very Dark", new ArgbColor(0x78, 0x52, 0x1C))); // Topaz Very Dark
		entries.put("780", new PaletteEntry("780", "Chestnut tree brown ", new ArgbColor(0x8C, 0x4A, 0x23))); // Chestnut tree brown 
		entries.put("779", new PaletteEntry("779", "Sepia mauve ", new ArgbColor(0x54, 0x38, 0x36))); // Sepia mauve 
		entries.put("778", new PaletteEntry("778", "Antique mauve ", new ArgbColor(0xC9, 0x93, 0x9D))); // Antique mauve 
		entries.put("777", new PaletteEntry("777", "Wine red", new ArgbColor(0x78, 0x0D, 0x2C))); // Wine red
		entries.put("776", new PaletteEntry("776", "Pink Medium", new ArgbColor(0xFC, 0xB0, 0xB9))); // Pink Medium
		entries.put("775", new PaletteEntry("775", "Summer rain blue", new ArgbColor(0xB4, 0xCF, 0xDB))); // Summer rain blue
		entries.put("772", new PaletteEntry("772", "Celery green", new ArgbColor(0xC2, 0xDA, 0x97))); // Celery green
		entries.put("762", new PaletteEntry("762", "Pearl grey", new ArgbColor(0xC4, 0xC5, 0xCE))); // Pearl grey
		entries.put("761", new PaletteEntry("761", "Sunrise rose", new ArgbColor(0xF5, 0xA4, 0xA9))); // Sunrise rose
		entries.put("760", new PaletteEntry("760", "Grenadine pink", new ArgbColor(0xE6, 0x79, 0x7F))); // Grenadine pink
		entries.put("758", new PaletteEntry("758", "Dawn rose", new ArgbColor(0xDC, 0x92, 0x7B))); // Dawn rose
		entries.put("754", new PaletteEntry("754", "Beige rose", new ArgbColor(0xF4, 0xB0, 0x96))); // Beige rose
		entries.put("747", new PaletteEntry("747", "Sea mist blue", new ArgbColor(0xAD, 0xDB, 0xE1))); // Sea mist blue
		entries.put("746", new PaletteEntry("746", "Vanillla", new ArgbColor(0xFA, 0xF1, 0xC7))); // Vanillla
		entries.put("745", new PaletteEntry("745", "Banana yellow", new ArgbColor(0xFF, 0xDF, 0x89))); // Banana yellow
		entries.put("744", new PaletteEntry("744", "Grapefruit yellow", new ArgbColor(0xFF, 0xDF, 0x7A))); // Grapefruit yellow
		entries.put("743", new PaletteEntry("743", "Medium yellow", new ArgbColor(0xFF, 0xC8, 0x47))); // Medium yellow
		entries.put("742", new PaletteEntry("742", "Light tangerine", new ArgbColor(0xFF, 0xA5, 0x23))); // Light tangerine
		entries.put("741", new PaletteEntry("741", "Tangerine orange", new ArgbColor(0xFF, 0x88, 0x20))); // Tangerine orange
		entries.put("740", new PaletteEntry("740", "Orange", new ArgbColor(0xFF, 0x6C, 0x1B))); // Orange
		entries.put("739", new PaletteEntry("739", "Dune cream", new ArgbColor(0xED, 0xCD, 0xA6))); // Dune cream
		entries.put("738", new PaletteEntry("738", "Sahara cream", new ArgbColor(0xD5, 0xA9, 0x78))); // Sahara cream
		entries.put("734", new PaletteEntry("734", "Light Olive green", new ArgbColor(0xB0, 0x9D, 0x47))); // Light Olive green
		entries.put("733", new PaletteEntry("733", "Golden green", new ArgbColor(0x98, 0x86, 0x30))); // Golden green
		entries.put("732", new PaletteEntry("732", "Bronze green", new ArgbColor(0x69, 0x5C, 0x20))); // Bronze green
		entries.put("731", new PaletteEntry("731", "Olive Green Dk", new ArgbColor(0x93, 0x8B, 0x37))); // Olive Green Dk
		entries.put("730", new PaletteEntry("730", "Khaki green", new ArgbColor(0x57, 0x4D, 0x20))); // Khaki green
		entries.put("729", new PaletteEntry("729", "Honey gold", new ArgbColor(0xC2, 0x89, 0x40))); // Honey gold
		entries.put("728", new PaletteEntry("728", "Hops yellow", new ArgbColor(0xEF, 0xAD, 0x3D))); // Hops yellow
		entries.put("727", new PaletteEntry("727", "Primrose yellow", new ArgbColor(0xFF, 0xE4, 0x71))); // Primrose yellow
		entries.put("726", new PaletteEntry("726", "Mimosa yellow", new ArgbColor(0xFF, 0xD4, 0x47))); // Mimosa yellow
		entries.put("725", new PaletteEntry("725", "Sunlight yellow", new ArgbColor(0xFC, 0xBA, 0x40))); // Sunlight yellow
		entries.put("722", new PaletteEntry("722", "Orange spice", new ArgbColor(0xFF, 0x81, 0x4B))); // Orange spice
		entries.put("721", new PaletteEntry("721", "Papaya orange", new ArgbColor(0xF2, 0x5C, 0x2C))); // Papaya orange
		entries.put("720", new PaletteEntry("720", "Rust", new ArgbColor(0xD2, 0x42, 0x1B))); // Rust
		entries.put("718", new PaletteEntry("718", "Magenta", new ArgbColor(0xA7, 0x20, 0x6F))); // Magenta
		entries.put("712", new PaletteEntry("712", "Cream", new ArgbColor(0xF3, 0xE8, 0xD2))); // Cream
		entries.put("704", new PaletteEntry("704", "Lime green", new ArgbColor(0x78, 0xAD, 0x44))); // Lime green
		entries.put("703", new PaletteEntry("703", "Springtime green", new ArgbColor(0x60, 0xA7, 0x46))); // Springtime green
		entries.put("702", new PaletteEntry("702", "Fresh green", new ArgbColor(0x34, 0x85, 0x3E))); // Fresh green
		entries.put("701", new PaletteEntry("701", "Lawn green", new ArgbColor(0x0D, 0x73, 0x38))); // Lawn green
		entries.put("700", new PaletteEntry("700", "Prairie green", new ArgbColor(0x00, 0x70, 0x3E))); // Prairie green
		entries.put("699", new PaletteEntry("699", "Deep grass green", new ArgbColor(0x00, 0x5F, 0x3D))); // Deep grass green
		entries.put("680", new PaletteEntry("680", "Dark old gold", new ArgbColor(0xA6, 0x73, 0x34))); // Dark old gold
		entries.put("677", new PaletteEntry("677", "Sand gold", new ArgbColor(0xEA, 0xCF, 0x8E))); // Sand gold
		entries.put("676", new PaletteEntry("676", "Savannah gold", new ArgbColor(0xE6, 0xB4, 0x69))); // Savannah gold
		entries.put("666", new PaletteEntry("666", "Bright red", new ArgbColor(0xC9, 0x00, 0x23))); // Bright red
		entries.put("648", new PaletteEntry("648", "Pepper grey", new ArgbColor(0x98, 0x97, 0x8B))); // Pepper grey
		entries.put("647", new PaletteEntry("647", "Rock grey ", new ArgbColor(0x7D, 0x7B, 0x70))); // Rock grey 
		entries.put("646", new PaletteEntry("646", "Platinum grey ", new ArgbColor(0x69, 0x64, 0x58))); // Platinum grey 
		entries.put("645", new PaletteEntry("645", "Dark steel grey ", new ArgbColor(0x55, 0x5F, 0x48))); // Dark steel grey 
		entries.put("644", new PaletteEntry("644", "Light green grey ", new ArgbColor(0xBA, 0xB1, 0x95))); // Light green grey 
		entries.put("642", new PaletteEntry("642", "Earth grey ", new ArgbColor(0x8B, 0x7C, 0x63))); // Earth grey 
		entries.put("640", new PaletteEntry("640", "Green grey ", new ArgbColor(0x72, 0x64, 0x4F))); // Green grey 
		entries.put("632", new PaletteEntry("632", "Cocoa ", new ArgbColor(0x72, 0x3D, 0x34))); // Cocoa 
		entries.put("613", new PaletteEntry("613", "Rope brown ", new ArgbColor(0xAC, 0x96, 0x6D))); // Rope brown 
		entries.put("612", new PaletteEntry("612", "String brown ", new ArgbColor(0x99, 0x81, 0x5A))); // String brown 
		entries.put("611", new PaletteEntry("611", "Sisal brown ", new ArgbColor(0x70, 0x5A, 0x3D))); // Sisal brown 
		entries.put("610", new PaletteEntry("610", "Dark golden brown ", new ArgbColor(0x60, 0x4A, 0x30))); // Dark golden brown 
		entries.put("608", new PaletteEntry("608", "Pansy orange ", new ArgbColor(0xFF, 0x42, 0x25))); // Pansy orange 
		entries.put("606", new PaletteEntry("606", "Red orange ", new ArgbColor(0xE8, 0x18, 0x20))); // Red orange 
		entries.put("605", new PaletteEntry("605", "Rosebud pink ", new ArgbColor(0xFE, 0x98, 0xC1))); // Rosebud pink 
		entries.put("604", new PaletteEntry("604", "Hyacinth pink ", new ArgbColor(0xF6, 0x7A, 0xAD))); // Hyacinth pink 
		entries.put("603", new PaletteEntry("603", "Sweet pink ", new ArgbColor(0xE8, 0x4F, 0x8C))); // Sweet pink 
		entries.put("602", new PaletteEntry("602", "Marshmallow pink ", new ArgbColor(0xD7, 0x30, 0x6D))); // Marshmallow pink 
		entries.put("601", new PaletteEntry("601", "Cranberry pink ", new ArgbColor(0xC7, 0x1C, 0x57))); // Cranberry pink 
		entries.put("600", new PaletteEntry("600", "Crimson pink ", new ArgbColor(0xAF, 0x00, 0x47))); // Crimson pink 
		entries.put("598", new PaletteEntry("598", "Lagoon turquoise ", new ArgbColor(0x7A, 0xB2, 0xB5))); // Lagoon turquoise 
		entries.put("597", new PaletteEntry("597", "Iceland blue ", new ArgbColor(0x4D, 0x92, 0x9F))); // Iceland blue 
		entries.put("581", new PaletteEntry("581", "Grasshopper green ", new ArgbColor(0x78, 0x7A, 0x29))); // Grasshopper green 
		entries.put("580", new PaletteEntry("580", "Cactus green ", new ArgbColor(0x5C, 0x5F, 0x20))); // Cactus green 
		entries.put("564", new PaletteEntry("564", "Light malachite green", new ArgbColor(0x8B, 0xC9, 0xA3))); // Light malachite green
		entries.put("563", new PaletteEntry("563", "Celadon green ", new ArgbColor(0x6D, 0xB1, 0x8C))); // Celadon green 
		entries.put("562", new PaletteEntry("562", "Malachite green ", new ArgbColor(0x3A, 0x7C, 0x5A))); // Malachite green 
		entries.put("561", new PaletteEntry("561", "Cypress tree green ", new ArgbColor(0x29, 0x55, 0x44))); // Cypress tree green 
		entries.put("554", new PaletteEntry("554", "Pastel violet ", new ArgbColor(0xC4, 0x8B, 0xC3))); // Pastel violet 
		entries.put("553", new PaletteEntry("553", "Amethyst violet ", new ArgbColor(0x92, 0x4F, 0x92))); // Amethyst violet 
		entries.put("552", new PaletteEntry("552", "Violet ", new ArgbColor(0x7B, 0x38, 0x81))); // Violet 
		entries.put("550", new PaletteEntry("550", "Blackcurrant ", new ArgbColor(0x47, 0x18, 0x4B))); // Blackcurrant 
		entries.put("543", new PaletteEntry("543", "Shell beige ", new ArgbColor(0xE5, 0xC6, 0xAD))); // Shell beige 
		entries.put("535", new PaletteEntry("535", "Stone grey ", new ArgbColor(0x4B, 0x4B, 0x46))); // Stone grey 
		entries.put("524", new PaletteEntry("524", "Light grey green ", new ArgbColor(0x9A, 0xA2, 0x84))); // Light grey green 
		entries.put("523", new PaletteEntry("523", "Ash green ", new ArgbColor(0x8E, 0x97, 0x73))); // Ash green 
		entries.put("522", new PaletteEntry("522", "Trellis green ", new ArgbColor(0x72, 0x7D, 0x5F))); // Trellis green 
		entries.put("520", new PaletteEntry("520", "Dark fern green ", new ArgbColor(0x3A, 0x47, 0x34))); // Dark fern green 
		entries.put("519", new PaletteEntry("519", "Sea spray blue ", new ArgbColor(0x78, 0xB1, 0xC8))); // Sea spray blue 
		entries.put("518", new PaletteEntry("518", "Light wedgewood blue ", new ArgbColor(0x3D, 0x84, 0xA4))); // Light wedgewood blue 
		entries.put("517", new PaletteEntry("517", "Dark wedgewood blue ", new ArgbColor(0x23, 0x63, 0x91))); // Dark wedgewood blue 
		entries.put("505", new PaletteEntry("505", "Pine forest green ", new ArgbColor(0x2C, 0x61, 0x42))); // Pine forest green 
		entries.put("504", new PaletteEntry("504", "Blue Green Vy Lt", new ArgbColor(0xC4, 0xDE, 0xCC))); // Blue Green Vy Lt
		entries.put("503", new PaletteEntry("503", "Thyme green ", new ArgbColor(0x83, 0x9C, 0x8B))); // Thyme green 
		entries.put("502", new PaletteEntry("502", "Blue green ", new ArgbColor(0x54, 0x75, 0x65))); // Blue green 
		entries.put("501", new PaletteEntry("501", "Pond green ", new ArgbColor(0x36, 0x54, 0x4A))); // Pond green 
		entries.put("500", new PaletteEntry("500", "Ivy green ", new ArgbColor(0x25, 0x3D, 0x36))); // Ivy green 
		entries.put("498", new PaletteEntry("498", "Dark red ", new ArgbColor(0x88, 0x00, 0x25))); // Dark red 
		entries.put("472", new PaletteEntry("472", "Bud green ", new ArgbColor(0xBB, 0xBB, 0x60))); // Bud green 
		entries.put("471", new PaletteEntry("471", "Tarragon green ", new ArgbColor(0x8D, 0x9D, 0x54))); // Tarragon green 
		entries.put("470", new PaletteEntry("470", "Olive green ", new ArgbColor(0x6A, 0x78, 0x30))); // Olive green 
		entries.put("469", new PaletteEntry("469", "Dark moss green ", new ArgbColor(0x57, 0x5F, 0x23))); // Dark moss green 
		entries.put("453", new PaletteEntry("453", "Turtledove grey ", new ArgbColor(0xBF, 0xAD, 0xA6))); // Turtledove grey 
		entries.put("452", new PaletteEntry("452", "Pigeon grey ", new ArgbColor(0x9F, 0x8B, 0x8B))); // Pigeon grey 
		entries.put("451", new PaletteEntry("451", "Shell pink grey ", new ArgbColor(0x7A, 0x6C, 0x6C))); // Shell pink grey 
		entries.put("445", new PaletteEntry("445", "Light lemon ", new ArgbColor(0xF7, 0xF5, 0x7A))); // Light lemon 
		entries.put("444", new PaletteEntry("444", "Bright yellow  ", new ArgbColor(0xF0, 0xB9, 0x00))); // Bright yellow  
		entries.put("437", new PaletteEntry("437", "Camel", new ArgbColor(0xD1, 0x9C, 0x6A))); // Camel
		entries.put("436", new PaletteEntry("436", "Teddy brown ", new ArgbColor(0xB9, 0x7C, 0x4A))); // Teddy brown 
		entries.put("435", new PaletteEntry("435", "Tabacco brown ", new ArgbColor(0xA3, 0x61, 0x34))); // Tabacco brown 
		entries.put("434", new PaletteEntry("434", "Cigar brown ", new ArgbColor(0x80, 0x46, 0x25))); // Cigar brown 
		entries.put("433", new PaletteEntry("433", "Chocolate brown ", new ArgbColor(0x64, 0x38, 0x23))); // Chocolate brown 
		entries.put("422", new PaletteEntry("422", "Light oak ", new ArgbColor(0xBC, 0x93, 0x5B))); // Light oak 
		entries.put("420", new PaletteEntry("420", "Hazelnut ", new ArgbColor(0x8E, 0x60, 0x34))); // Hazelnut 
		entries.put("415", new PaletteEntry("415", "Chrome grey ", new ArgbColor(0x9F, 0xA6, 0xB1))); // Chrome grey 
		entries.put("414", new PaletteEntry("414", "Lead grey ", new ArgbColor(0x64, 0x6B, 0x78))); // Lead grey 
		entries.put("413", new PaletteEntry("413", "Iron grey ", new ArgbColor(0x3E, 0x42, 0x47))); // Iron grey 
		entries.put("407", new PaletteEntry("407", "Clay brown ", new ArgbColor(0xB1, 0x72, 0x60))); // Clay brown 
		entries.put("402", new PaletteEntry("402", "Pottery brown ", new ArgbColor(0xE8, 0x89, 0x5B))); // Pottery brown 
		entries.put("400", new PaletteEntry("400", "Brown ", new ArgbColor(0x76, 0x34, 0x20))); // Brown 
		entries.put("372", new PaletteEntry("372", "Light mustard ", new ArgbColor(0xA3, 0x93, 0x61))); // Light mustard 
		entries.put("371", new PaletteEntry("371", "Green plains ", new ArgbColor(0x90, 0x7B, 0x47))); // Green plains 
		entries.put("370", new PaletteEntry("370", "Medium mustard ", new ArgbColor(0x82, 0x6D, 0x3D))); // Medium mustard 
		entries.put("369", new PaletteEntry("369", "Bamboo leaf green ", new ArgbColor(0xC1, 0xD4, 0x9D))); // Bamboo leaf green 
		entries.put("368", new PaletteEntry("368", "Nile green ", new ArgbColor(0x7B, 0xA4, 0x76))); // Nile green 
		entries.put("367", new PaletteEntry("367", "Bay leaf green ", new ArgbColor(0x40, 0x66, 0x47))); // Bay leaf green 
		entries.put("356", new PaletteEntry("356", "Medium terracotta ", new ArgbColor(0xAD, 0x50, 0x46))); // Medium terracotta 
		entries.put("355", new PaletteEntry("355", "Brown red ", new ArgbColor(0x88, 0x2E, 0x2C))); // Brown red 
		entries.put("353", new PaletteEntry("353", "Peachy pink ", new ArgbColor(0xFE, 0xA6, 0x93))); // Peachy pink 
		entries.put("352", new PaletteEntry("352", "Salmon ", new ArgbColor(0xF2, 0x73, 0x65))); // Salmon 
		entries.put("351", new PaletteEntry("351", "Coral ", new ArgbColor(0xE0, 0x4D, 0x46))); // Coral 
		entries.put("350", new PaletteEntry("350", "Red vermillion ", new ArgbColor(0xD4, 0x34, 0x34))); // Red vermillion 
		entries.put("349", new PaletteEntry("349", "Chilli red ", new ArgbColor(0xBC, 0x1B, 0x29))); // Chilli red 
		entries.put("347", new PaletteEntry("347", "Egyptian red ", new ArgbColor(0xA6, 0x20, 0x30))); // Egyptian red 
		entries.put("341", new PaletteEntry("341", "Hydrangea blue ", new ArgbColor(0x92, 0x9E, 0xCB))); // Hydrangea blue 
		entries.put("340", new PaletteEntry("340", "Wisteria violet ", new ArgbColor(0x7C, 0x76, 0xBE))); // Wisteria violet 
		entries.put("336", new PaletteEntry("336", "Indigo blue ", new ArgbColor(0x20, 0x2C, 0x4F))); // Indigo blue 
		entries.put("335", new PaletteEntry("335", "Dark rose  ", new ArgbColor(0xD4, 0x44, 0x64))); // Dark rose  
		entries.put("334", new PaletteEntry("334", "Pale indigo blue ", new ArgbColor(0x4A, 0x76, 0xA5))); // Pale indigo blue 
		entries.put("333", new PaletteEntry("333", "Deep violet ", new ArgbColor(0x50, 0x36, 0x87))); // Deep violet 
		entries.put("327", new PaletteEntry("327", "Dark violet ", new ArgbColor(0x5F, 0x2E, 0x5F))); // Dark violet 
		entries.put("326", new PaletteEntry("326", "Ruby red", new ArgbColor(0xA7, 0x13, 0x38))); // Ruby red
		entries.put("322", new PaletteEntry("322", "Delft blue", new ArgbColor(0x40, 0x66, 0x9B))); // Delft blue
		entries.put("321", new PaletteEntry("321", "Red", new ArgbColor(0xAC, 0x00, 0x25))); // Red
		entries.put("320", new PaletteEntry("320", "Fern green", new ArgbColor(0x5A, 0x7F, 0x5A))); // Fern green
		entries.put("319", new PaletteEntry("319", "Shadow green", new ArgbColor(0x25, 0x40, 0x2C))); // Shadow green
		entries.put("318", new PaletteEntry("318", "Granite grey", new ArgbColor(0x80, 0x87, 0x96))); // Granite grey
		entries.put("317", new PaletteEntry("317", "Steel grey", new ArgbColor(0x4F, 0x54, 0x60))); // Steel grey
		entries.put("316", new PaletteEntry("316", "Heather lilac", new ArgbColor(0xAF, 0x6A, 0x7F))); // Heather lilac
		entries.put("315", new PaletteEntry("315", "Antique lilac", new ArgbColor(0x6F, 0x38, 0x42))); // Antique lilac
		entries.put("312", new PaletteEntry("312", "Night blue", new ArgbColor(0x23, 0x42, 0x6F))); // Night blue
		entries.put("311", new PaletteEntry("311", "Dark polar blue", new ArgbColor(0x20, 0x30, 0x50))); // Dark polar blue
		entries.put("310", new PaletteEntry("310", "Black ", new ArgbColor(0x0B, 0x0B, 0x0B))); // Black 
		entries.put("309", new PaletteEntry("309", "Dark raspberry rose", new ArgbColor(0xAD, 0x21, 0x3D))); // Dark raspberry rose
		entries.put("307", new PaletteEntry("307", "Lemon ", new ArgbColor(0xFB, 0xDE, 0x18))); // Lemon 
		entries.put("304", new PaletteEntry("304", "China red", new ArgbColor(0x9A, 0x00, 0x29))); // China red
		entries.put("301", new PaletteEntry("301", "Squirrel brown", new ArgbColor(0x99, 0x47, 0x25))); // Squirrel brown
		entries.put("300", new PaletteEntry("300", "Mahogany", new ArgbColor(0x63, 0x2E, 0x20))); // Mahogany
		entries.put("225", new PaletteEntry("225", "Pale shell pink", new ArgbColor(0xF4, 0xC4, 0xBC))); // Pale shell pink
		entries.put("224", new PaletteEntry("224", "Light dusty pink", new ArgbColor(0xD4, 0x8F, 0x8B))); // Light dusty pink
		entries.put("223", new PaletteEntry("223", "Medium dusty pink", new ArgbColor(0xB3, 0x5C, 0x65))); // Medium dusty pink
		entries.put("221", new PaletteEntry("221", "Mars red", new ArgbColor(0x6D, 0x23, 0x29))); // Mars red
		entries.put("211", new PaletteEntry("211", "Pale violet", new ArgbColor(0xD7, 0xB4, 0xE4))); // Pale violet
		entries.put("210", new PaletteEntry("210", "Light violet", new ArgbColor(0xBE, 0x91, 0xCD))); // Light violet
		// "Lilac" is also the exact name of "3042", so a search by name finds two codes.
		entries.put("209", new PaletteEntry("209", "Lilac", new ArgbColor(0xA6, 0x6C, 0xB3))); // Lilac
		entries.put("208", new PaletteEntry("208", "Pansy lavender", new ArgbColor(0x81, 0x44, 0x97))); // Pansy lavender
		entries.put("169", new PaletteEntry("169", "Pewter grey", new ArgbColor(0x70, 0x7A, 0x7A))); // Pewter grey
		entries.put("168", new PaletteEntry("168", "Mouse grey", new ArgbColor(0xAB, 0xB3, 0xB7))); // Mouse grey
		entries.put("167", new PaletteEntry("167", "Dark mustard brown", new ArgbColor(0x8D, 0x64, 0x3A))); // Dark mustard brown
		entries.put("166", new PaletteEntry("166", "Moss green", new ArgbColor(0xA1, 0x9E, 0x21))); // Moss green
		entries.put("165", new PaletteEntry("165", "Pale moss green", new ArgbColor(0xCD, 0xC9, 0x65))); // Pale moss green
		entries.put("164", new PaletteEntry("164", "Pistachio green", new ArgbColor(0x87, 0xBF, 0x78))); // Pistachio green
		entries.put("163", new PaletteEntry("163", "Eucalyptus green", new ArgbColor(0x44, 0x71, 0x5B))); // Eucalyptus green
		entries.put("162", new PaletteEntry("162", "Very light blue", new ArgbColor(0xA2, 0xC1, 0xD0))); // Very light blue
		entries.put("161", new PaletteEntry("161", "Ash blue", new ArgbColor(0x4F, 0x5B, 0x84))); // Ash blue
		entries.put("160", new PaletteEntry("160", "Storm blue", new ArgbColor(0x66, 0x76, 0x9C))); // Storm blue
		entries.put("159", new PaletteEntry("159", "Light blue grey", new ArgbColor(0x97, 0xA6, 0xC5))); // Light blue grey
		entries.put("158", new PaletteEntry("158", "Deep mauve", new ArgbColor(0x30, 0x30, 0x65))); // Deep mauve
		entries.put("157", new PaletteEntry("157", "Light cornflower blue", new ArgbColor(0x95, 0xAB, 0xCA))); // Light cornflower blue
		entries.put("156", new PaletteEntry("156", "Lavender ", new ArgbColor(0x73, 0x7D, 0xB3))); // Lavender  
		entries.put("155", new PaletteEntry("155", "Mauve violet", new ArgbColor(0x76, 0x65, 0xAB))); // Mauve violet
		entries.put("154", new PaletteEntry("154", "Prune rose", new ArgbColor(0x38, 0x18, 0x2C))); // Prune rose
		entries.put("153", new PaletteEntry("153", "Lilac rose", new ArgbColor(0xD1, 0x9F, 0xC4))); // Lilac rose
		entries.put("152", new PaletteEntry("152", "Antique rose", new ArgbColor(0xCD, 0x83, 0x84))); // Antique rose
		entries.put("151", new PaletteEntry("151", "Marshmallow rose", new ArgbColor(0xF1, 0xA8, 0xB9))); // Marshmallow rose
		entries.put("150", new PaletteEntry("150", "Raspberry rose", new ArgbColor(0x92, 0x13, 0x38))); // Raspberry rose
		// This key keeps its leading zero, which makes it a different key from "32" further down.
		// A lookup with "32" gets "Dark Blueberry", not this entry. The secondary set puts no
		// "032" key at all.
		entries.put("032", new PaletteEntry("032", "Krenik", new ArgbColor(0xF1, 0xF1, 0xF1))); // Krenik
		entries.put("35", new PaletteEntry("35", "Very Dark Fuchsia", new ArgbColor(0x6D, 0x19, 0x51))); // Very Dark Fuchsia
		entries.put("34", new PaletteEntry("34", "Dark Fuchsia", new ArgbColor(0x84, 0x27, 0x6A))); // Dark Fuchsia
		entries.put("33", new PaletteEntry("33", "Fuchsia", new ArgbColor(0x94, 0x4F, 0x87))); // Fuchsia
		entries.put("32", new PaletteEntry("32", "Dark Blueberry", new ArgbColor(0x52, 0x50, 0x79))); // Dark Blueberry
		entries.put("31", new PaletteEntry("31", "Blueberry", new ArgbColor(0x6A, 0x66, 0x90))); // Blueberry
		entries.put("30", new PaletteEntry("30", "Medium Light Blueberry", new ArgbColor(0x88, 0x80, 0xA9))); // Medium Light Blueberry
		entries.put("29", new PaletteEntry("29", "Eggplant", new ArgbColor(0x54, 0x42, 0x5C))); // Eggplant
		entries.put("28", new PaletteEntry("28", "Medium Light Eggplant", new ArgbColor(0x82, 0x77, 0x8F))); // Medium Light Eggplant
		entries.put("27", new PaletteEntry("27", "White Violet", new ArgbColor(0xD9, 0xD4, 0xDB))); // White Violet
		entries.put("26", new PaletteEntry("26", "Pale Lavender", new ArgbColor(0xC0, 0xBA, 0xD4))); // Pale Lavender
		entries.put("25", new PaletteEntry("25", "Ultra Light Lavender", new ArgbColor(0xD3, 0xC8, 0xD8))); // Ultra Light Lavender
		entries.put("24", new PaletteEntry("24", "White Lavender", new ArgbColor(0xE4, 0xD3, 0xDD))); // White Lavender
		entries.put("23", new PaletteEntry("23", "Apple Blossom", new ArgbColor(0xF1, 0xDB, 0xDE))); // Apple Blossom
		entries.put("22", new PaletteEntry("22", "Alizarin", new ArgbColor(0xA0, 0x38, 0x38))); // Alizarin
		entries.put("21", new PaletteEntry("21", "Light Alizarin", new ArgbColor(0xC8, 0x6E, 0x62))); // Light Alizarin
		entries.put("20", new PaletteEntry("20", "Shrimp", new ArgbColor(0xFF, 0xBA, 0xA7))); // Shrimp
		entries.put("19", new PaletteEntry("19", "Medium Light Autumn Gold", new ArgbColor(0xFF, 0xC1, 0x75))); // Medium Light Autumn Gold
		entries.put("18", new PaletteEntry("18", "Yellow Plum", new ArgbColor(0xDE, 0xBE, 0x48))); // Yellow Plum
		entries.put("17", new PaletteEntry("17", "Light Yellow Plum", new ArgbColor(0xE7, 0xCA, 0x5E))); // Light Yellow Plum
		entries.put("16", new PaletteEntry("16", "Light Chartreuse", new ArgbColor(0xBC, 0xCF, 0x63))); // Light Chartreuse
		entries.put("15", new PaletteEntry("15", "Light Apple Green", new ArgbColor(0xC9, 0xD5, 0x88))); // Light Apple Green
		entries.put("14", new PaletteEntry("14", "Pale Apple Green", new ArgbColor(0xCE, 0xE1, 0x9D))); // Pale Apple Green
		entries.put("13", new PaletteEntry("13", "Medium Light Nile Green", new ArgbColor(0xA0, 0xCF, 0x9C))); // Medium Light Nile Green
		entries.put("12", new PaletteEntry("12", "Tender Green", new ArgbColor(0xD1, 0xCE, 0x59))); // Tender Green
		entries.put("11", new PaletteEntry("11", "Light Tender Green", new ArgbColor(0xE0, 0xD9, 0x77))); // Light Tender Green
		entries.put("10", new PaletteEntry("10", "Very Light Tender Green", new ArgbColor(0xDE, 0xD8, 0xAC))); // Very Light Tender Green
		entries.put("9", new PaletteEntry("9", "Very Dark Cocoa", new ArgbColor(0x58, 0x43, 0x45))); // Very Dark Cocoa
		entries.put("8", new PaletteEntry("8", "Dark Driftwood", new ArgbColor(0x6A, 0x57, 0x4B))); // Dark Driftwood
		entries.put("7", new PaletteEntry("7", "Driftwood", new ArgbColor(0x93, 0x82, 0x74))); // Driftwood
		entries.put("6", new PaletteEntry("6", "Medium Light Driftwood", new ArgbColor(0xC3, 0xB3, 0xA7))); // Medium Light Driftwood
		entries.put("5", new PaletteEntry("5", "Light Driftwood", new ArgbColor(0xC7, 0xB7, 0xAE))); // Light Driftwood
		entries.put("4", new PaletteEntry("4", "Dark Tin", new ArgbColor(0x80, 0x7D, 0x82))); // Dark Tin
		entries.put("3", new PaletteEntry("3", "Medium Tin", new ArgbColor(0x99, 0x99, 0x9F))); // Medium Tin
		entries.put("2", new PaletteEntry("2", "Tin", new ArgbColor(0xBB, 0xBB, 0xBC))); // Tin
		entries.put("1", new PaletteEntry("1", "White Tin", new ArgbColor(0xCC, 0xC9, 0xC9))); // White Tin
		// The last three keys are words or letter-prefixed codes, not numbers, so keys in this set
		// can't all be parsed as integers.
		entries.put("Ecru", new PaletteEntry("Ecru", "Ecru", new ArgbColor(0xEE, 0xDF, 0xC5))); // Ecru
		entries.put("White", new PaletteEntry("White", "White", new ArgbColor(0xFC, 0xFC, 0xFD))); // White
		entries.put("B5200", new PaletteEntry("B5200", "Bright white ", new ArgbColor(0xFA, 0xFA, 0xFF))); // Bright white 
	}
	
	/**
	 * Fills entries with the secondary set, used for any variant other than 0. Many keys are the
	 * same as in the primary set but carry different colors and names. For example, "310" is
	 * 0x0B,0x0B,0x0B in the primary set and 0x2C,0x32,0x25 here. The entries are grouped by shade
	 * family, so codes appear out of numeric order.
	 */
	private void loadSecondaryColors() {
		entries.put("169", new PaletteEntry("169", "LT Pewter", new ArgbColor(0x8B, 0x9A, 0x94))); // LT Pewter
		entries.put("168", new PaletteEntry("168", "V LT Pewter", new ArgbColor(0xB4, 0xC3, 0xC1))); // V LT Pewter
		entries.put("161", new PaletteEntry("161", "Gray Blue", new ArgbColor(0x66, 0x75, 0x94))); // Gray Blue
		entries.put("160", new PaletteEntry("160", "MD Gray Blue", new ArgbColor(0x82, 0x90, 0xAE))); // MD Gray Blue
		entries.put("159", new PaletteEntry("159", "LT Gray Blue", new ArgbColor(0xA7, 0xB4, 0xCD))); // LT Gray Blue
		entries.put("3862", new PaletteEntry("3862", "DK Mocha Beige ", new ArgbColor(0x89, 0x72, 0x4C))); // DK Mocha Beige 
		entries.put("3863", new PaletteEntry("3863", "MD Mocha Beige ", new ArgbColor(0xA3, 0x8A, 0x65))); // MD Mocha Beige 
		entries.put("3864", new PaletteEntry("3864", "LT Mocha Beige ", new ArgbColor(0xC3, 0xB1, 0x90))); // LT Mocha Beige 
		entries.put("779", new PaletteEntry("779", "DK Cocoa ", new ArgbColor(0x6D, 0x57, 0x48))); // DK Cocoa 
		entries.put("3860", new PaletteEntry("3860", "Cocoa ", new ArgbColor(0x8C, 0x75, 0x67))); // Cocoa 
		entries.put("3861", new PaletteEntry("3861", "LT Cocoa ", new ArgbColor(0xA7, 0x93, 0x88))); // LT Cocoa 
		entries.put("3857", new PaletteEntry("3857", "DK Rosewood ", new ArgbColor(0x76, 0x48, 0x33))); // DK Rosewood 
		entries.put("3858", new PaletteEntry("3858", "MD Rosewood ", new ArgbColor(0x8F, 0x5D, 0x4C))); // MD Rosewood 
		entries.put("3859", new PaletteEntry("3859", "LT Rosewood ", new ArgbColor(0xC1, 0x8D, 0x76))); // LT Rosewood 
		entries.put("3853", new PaletteEntry("3853", "DK Autumn Gold ", new ArgbColor(0xE3, 0x8E, 0x39))); // DK Autumn Gold 
		entries.put("3854", new PaletteEntry("3854", "MD Autumn Gold ", new ArgbColor(0xF2, 0xB3, 0x5C))); // MD Autumn Gold 
		entries.put("3855", new PaletteEntry("3855", "LT Autumn Gold ", new ArgbColor(0xF0, 0xD7, 0x88))); // LT Autumn Gold 
		entries.put("3847", new PaletteEntry("3847", "DK Teal Green ", new ArgbColor(0x1D, 0x6F, 0x66))); // DK Teal Green 
		entries.put("3848", new PaletteEntry("3848", "MD Teal Green ", new ArgbColor(0x3C, 0x8F, 0x85))); // MD Teal Green 
		entries.put("3849", new PaletteEntry("3849", "LT Teal Green ", new ArgbColor(0x63, 0xAB, 0xA3))); // LT Teal Green 
		entries.put("3844", new PaletteEntry("3844", "DK Bright Turquoise ", new ArgbColor(0x00, 0x8D, 0xBC))); // DK Bright Turquoise 
		entries.put("3845", new PaletteEntry("3845", "MD Bright Turquoise", new ArgbColor(0x00, 0xB5, 0xD9))); // MD Bright Turquoise
		entries.put("3846", new PaletteEntry("3846", "LT Bright Turquoise ", new ArgbColor(0x17, 0xC5, 0xE2))); // LT Bright Turquoise 
		entries.put("3838", new PaletteEntry("3838", "DK Lavender Blue ", new ArgbColor(0x6B, 0x83, 0xBE))); // DK Lavender Blue 
		entries.put("3839", new PaletteEntry("3839", "MD Lavender Blue ", new ArgbColor(0x82, 0x9A, 0xCE))); // MD Lavender Blue 
		entries.put("3840", new PaletteEntry("3840", "LT Lavender Blue ", new ArgbColor(0xA8, 0xC4, 0xE5))); // LT Lavender Blue 
		entries.put("3834", new PaletteEntry("3834", "DK Grape", new ArgbColor(0x71, 0x49, 0x60))); // DK Grape
		entries.put("3835", new PaletteEntry("3835", "MD Grape", new ArgbColor(0x98, 0x6C, 0x8B))); // MD Grape
		entries.put("3836", new PaletteEntry("3836", "LT Grape", new ArgbColor(0xB9, 0x91, 0xAD))); // LT Grape
		entries.put("777", new PaletteEntry("777", "V DK Raspberry", new ArgbColor(0x8A, 0x37, 0x3B))); // V DK Raspberry
		entries.put("3831", new PaletteEntry("3831", "DK Raspberry", new ArgbColor(0xB6, 0x46, 0x4E))); // DK Raspberry
		entries.put("3832", new PaletteEntry("3832", "MD Raspberry", new ArgbColor(0xD4, 0x60, 0x6B))); // MD Raspberry
		entries.put("3833", new PaletteEntry("3833", "LT Raspberry", new ArgbColor(0xE2, 0x84, 0x8D))); // LT Raspberry
		// This is the same key as the primary "310" but with a different color. Code that compares
		// palettes of different variants cannot assume a code means one color.
		entries.put("310", new PaletteEntry("310", "Black ", new ArgbColor(0x2C, 0x32, 0x25))); // Black 
		entries.put("3799", new PaletteEntry("3799", "V DK Pewter Gray ", new ArgbColor(0x4C, 0x54, 0x4A))); // V DK Pewter Gray 
		entries.put("413", new PaletteEntry("413", "DK Pewter Gray", new ArgbColor(0x58, 0x63, 0x5D))); // DK Pewter Gray
		entries.put("317", new PaletteEntry("317", "Pewter Gray", new ArgbColor(0x69, 0x72, 0x75))); // Pewter Gray
		entries.put("414", new PaletteEntry("414", "DK Steel Gray ", new ArgbColor(0x7F, 0x85, 0x8B))); // DK Steel Gray 
		entries.put("318", new PaletteEntry("318", "LT Steel Gray", new ArgbColor(0xA0, 0xA7, 0xB0))); // LT Steel Gray
		entries.put("415", new PaletteEntry("415", "Pearl Gray ", new ArgbColor(0xB8, 0xC1, 0xC5))); // Pearl Gray 
		entries.put("762", new PaletteEntry("762", "V LT Pearl Gray", new ArgbColor(0xD9, 0xDF, 0xE1))); // V LT Pearl Gray
		entries.put("844", new PaletteEntry("844", "Ultra DK Beaver Gray ", new ArgbColor(0x5E, 0x63, 0x51))); // Ultra DK Beaver Gray 
		entries.put("645", new PaletteEntry("645", "V DK Beaver Gray ", new ArgbColor(0x74, 0x7E, 0x65))); // V DK Beaver Gray 
		entries.put("646", new PaletteEntry("646", "DK Beaver Gray ", new ArgbColor(0x87, 0x8E, 0x79))); // DK Beaver Gray 
		entries.put("647", new PaletteEntry("647", "MD Beaver Gray", new ArgbColor(0xA1, 0xA8, 0x8F))); // MD Beaver Gray
		entries.put("648", new PaletteEntry("648", "LT Beaver Gray", new ArgbColor(0xBA, 0xBF, 0xAD))); // LT Beaver Gray
		entries.put("3072", new PaletteEntry("3072", "V LT Beaver Gray ", new ArgbColor(0xD5, 0xDD, 0xD1))); // V LT Beaver Gray 
		entries.put("535", new PaletteEntry("535", "V LT Ash Gray ", new ArgbColor(0x63, 0x6B, 0x5B))); // V LT Ash Gray 
		entries.put("451", new PaletteEntry("451", "DK Shell Gray ", new ArgbColor(0x97, 0x8B, 0x81))); // DK Shell Gray 
		entries.put("452", new PaletteEntry("452", "MD Shell Gray ", new ArgbColor(0xBB, 0xAE, 0xA6))); // MD Shell Gray 
		entries.put("453", new PaletteEntry("453", "LT Shell Gray", new ArgbColor(0xCB, 0xC7, 0xBB))); // LT Shell Gray
		entries.put("3031", new PaletteEntry("3031", "V DK Mocha Brown", new ArgbColor(0x52, 0x4B, 0x30))); // V DK Mocha Brown
		entries.put("3781", new PaletteEntry("3781", "DK Mocha Brown ", new ArgbColor(0x6B, 0x5F, 0x3E))); // DK Mocha Brown 
		entries.put("3032", new PaletteEntry("3032", "MD Mocha Brown", new ArgbColor(0xA7, 0xA0, 0x79))); // MD Mocha Brown
		entries.put("3782", new PaletteEntry("3782", "LT Mocha Brown ", new ArgbColor(0xBF, 0xB7, 0x93))); // LT Mocha Brown 
		entries.put("3033", new PaletteEntry("3033", "V LT Mocha Brown", new ArgbColor(0xDC, 0xDA, 0xC2))); // V LT Mocha Brown
		entries.put("3866", new PaletteEntry("3866", "Ultra V LT Mocha Brown ", new ArgbColor(0xE3, 0xE4, 0xD4))); // Ultra V LT Mocha Brown 
		entries.put("3790", new PaletteEntry("3790", "Ultra DK Beige Gray ", new ArgbColor(0x87, 0x7A, 0x5A))); // Ultra DK Beige Gray 
		entries.put("640", new PaletteEntry("640", "V DK Beige Gray ", new ArgbColor(0x92, 0x8D, 0x69))); // V DK Beige Gray 
		entries.put("642", new PaletteEntry("642", "DK Beige Gray ", new ArgbColor(0xA5, 0xA3, 0x81))); // DK Beige Gray 
		entries.put("644", new PaletteEntry("644", "MD Beige Gray ", new ArgbColor(0xCB, 0xCB, 0xAC))); // MD Beige Gray 
		entries.put("822", new PaletteEntry("822", "LT Beige Gray ", new ArgbColor(0xE3, 0xE2, 0xC8))); // LT Beige Gray 
		entries.put("3021", new PaletteEntry("3021", "V DK Brown Gray", new ArgbColor(0x59, 0x57, 0x3D))); // V DK Brown Gray
		entries.put("3787", new PaletteEntry("3787", "DK Brown Gray ", new ArgbColor(0x71, 0x71, 0x55))); // DK Brown Gray 
		entries.put("3022", new PaletteEntry("3022", "MD Brown Gray", new ArgbColor(0x96, 0x9B, 0x7E))); // MD Brown Gray
		entries.put("3023", new PaletteEntry("3023", "LT Brown Gray", new ArgbColor(0xB2, 0xB6, 0x9A))); // LT Brown Gray
		entries.put("3024", new PaletteEntry("3024", "V LT Brown Gray", new ArgbColor(0xCB, 0xCF, 0xC0))); // V LT Brown Gray
		// The name here is an empty string, while the primary set names this entry "Ecru". The
		// same holds for "White" below.
		entries.put("Ecru", new PaletteEntry("Ecru", "", new ArgbColor(0xE9, 0xE9, 0xD4))); // Ecru
		entries.put("3865", new PaletteEntry("3865", "Winter white ", new ArgbColor(0xF9, 0xFA, 0xF8))); // Winter white
		entries.put("White", new PaletteEntry("White", "", new ArgbColor(0xFF, 0xFF, 0xFF))); // White
		// "White" and "B5200" both hold 0xFF,0xFF,0xFF in this set. Going from a color back to a
		// code cannot separate them.
		entries.put("B5200", new PaletteEntry("B5200", "Snow white ", new ArgbColor(0xFF, 0xFF, 0xFF))); // Snow white 
		entries.put("838", new PaletteEntry("838", "V DK Beige Brown ", new ArgbColor(0x5D, 0x4D, 0x35))); // V DK Beige Brown 
		entries.put("839", new PaletteEntry("839", "DK Beige Brown ", new ArgbColor(0x6F, 0x5E, 0x43))); // DK Beige Brown 
		entries.put("840", new PaletteEntry("840", "MD Beige Brown ", new ArgbColor(0x93, 0x83, 0x60))); // MD Beige Brown 
		entries.put("841", new PaletteEntry("841", "LT Beige Brown", new ArgbColor(0xAB, 0x9C, 0x7D))); // LT Beige Brown
		entries.put("842", new PaletteEntry("842", "V LT Beige Brown ", new ArgbColor(0xD0, 0xC6, 0xAB))); // V LT Beige Brown 
		entries.put("543", new PaletteEntry("543", "Ultra V LT Beige Brown ", new ArgbColor(0xE0, 0xD6, 0xBD))); // Ultra V LT Beige Brown 
		entries.put("3371", new PaletteEntry("3371", "Black Brown ", new ArgbColor(0x3A, 0x39, 0x26))); // Black Brown 
		entries.put("938", new PaletteEntry("938", "Ultra DK Coffee Brown ", new ArgbColor(0x50, 0x44, 0x2B))); // Ultra DK Coffee Brown 
		entries.put("898", new PaletteEntry("898", "V DK Coffee Brown ", new ArgbColor(0x63, 0x51, 0x2F))); // V DK Coffee Brown 
		entries.put("801", new PaletteEntry("801", "DK Coffee Brown ", new ArgbColor(0x6C, 0x53, 0x2F))); // DK Coffee Brown 
		entries.put("433", new PaletteEntry("433", "MD Brown ", new ArgbColor(0x75, 0x58, 0x2D))); // MD Brown 
		entries.put("434", new PaletteEntry("434", "LT Brown ", new ArgbColor(0x92, 0x6A, 0x32))); // LT Brown 
		entries.put("435", new PaletteEntry("435", "V LT Brown ", new ArgbColor(0xB5, 0x87, 0x47))); // V LT Brown 
		entries.put("436", new PaletteEntry("436", "Tan ", new ArgbColor(0xCD, 0xA5, 0x68))); // Tan 
		entries.put("437", new PaletteEntry("437", "LT Tan", new ArgbColor(0xD9, 0xB8, 0x79))); // LT Tan
		entries.put("738", new PaletteEntry("738", "V LT Tan", new ArgbColor(0xD9, 0xC3, 0x8F))); // V LT Tan
		entries.put("739", new PaletteEntry("739", "Ultra V LT Tan", new ArgbColor(0xE5, 0xDA, 0xB2))); // Ultra V LT Tan
		entries.put("712", new PaletteEntry("712", "Cream", new ArgbColor(0xE8, 0xE9, 0xD8))); // Cream
		entries.put("3777", new PaletteEntry("3777", "V DK Terra Cotta ", new ArgbColor(0x93, 0x42, 0x34))); // V DK Terra Cotta 
		entries.put("355", new PaletteEntry("355", "DK Terra Cotta ", new ArgbColor(0x9E, 0x4F, 0x39))); // DK Terra Cotta 
		entries.put("3830", new PaletteEntry("3830", "Terra Cotta", new ArgbColor(0xB6, 0x64, 0x4A))); // Terra Cotta
		entries.put("356", new PaletteEntry("356", "MD Terra Cotta ", new ArgbColor(0xC1, 0x7A, 0x5D))); // MD Terra Cotta 
		entries.put("3778", new PaletteEntry("3778", "LT Terra Cotta ", new ArgbColor(0xD6, 0x94, 0x78))); // LT Terra Cotta 
		entries.put("758", new PaletteEntry("758", "V LT Terra Cotta", new ArgbColor(0xE4, 0xB3, 0x93))); // V LT Terra Cotta
		// This name matches "3779" on the next line apart from the trailing space.
		entries.put("3771", new PaletteEntry("3771", "Ultra V LT Terra Cotta ", new ArgbColor(0xE8, 0xB5, 0x8F))); // Ultra V LT Terra Cotta 
		entries.put("3779", new PaletteEntry("3779", "Ultra V LT Terra Cotta", new ArgbColor(0xEB, 0xC0, 0xA7))); // Ultra V LT Terra Cotta
		entries.put("632", new PaletteEntry("632", "Ultra V DK Desert Sand", new ArgbColor(0x8A, 0x62, 0x45))); // Ultra V DK Desert Sand
		entries.put("3772", new PaletteEntry("3772", "V DK Desert Sand ", new ArgbColor(0xA5, 0x7D, 0x5F))); // V DK Desert Sand 
		entries.put("407", new PaletteEntry("407", "DK Desert Sand ", new ArgbColor(0xBD, 0x97, 0x7A))); // DK Desert Sand 
		entries.put("3064", new PaletteEntry("3064", "Desert Sand ", new ArgbColor(0xC7, 0x9B, 0x76))); // Desert Sand 
		entries.put("3773", new PaletteEntry("3773", "MD Desert Sand", new ArgbColor(0xCD, 0xA6, 0x87))); // MD Desert Sand
		entries.put("950", new PaletteEntry("950", "LT Desert Sand", new ArgbColor(0xE7, 0xCB, 0xAF))); // LT Desert Sand
		entries.put("3774", new PaletteEntry("3774", "V LT Desert Sand ", new ArgbColor(0xE6, 0xD4, 0xB7))); // V LT Desert Sand 
		entries.put("945", new PaletteEntry("945", "Tawny ", new ArgbColor(0xEE, 0xCE, 0xA6))); // Tawny 
		entries.put("951", new PaletteEntry("951", "LT Tawny", new ArgbColor(0xED, 0xDE, 0xBD))); // LT Tawny
		entries.put("3770", new PaletteEntry("3770", "V LT Tawny ", new ArgbColor(0xEC, 0xE8, 0xD3))); // V LT Tawny 
		entries.put("975", new PaletteEntry("975", "DK Golden Brown", new ArgbColor(0x8B, 0x5B, 0x2C))); // DK Golden Brown
		entries.put("3826", new PaletteEntry("3826", "Golden Brown", new ArgbColor(0xB2, 0x75, 0x34))); // Golden Brown
		entries.put("976", new PaletteEntry("976", "MD Golden Brown", new ArgbColor(0xC4, 0x87, 0x33))); // MD Golden Brown
		entries.put("977", new PaletteEntry("977", "LT Golden Brown", new ArgbColor(0xDE, 0xA7, 0x55))); // LT Golden Brown
		entries.put("3827", new PaletteEntry("3827", "Pale Golden Brown", new ArgbColor(0xEA, 0xBA, 0x6C))); // Pale Golden Brown
		entries.put("300", new PaletteEntry("300", "V DK Mahogany", new ArgbColor(0x78, 0x4E, 0x24))); // V DK Mahogany
		entries.put("400", new PaletteEntry("400", "DK Mahogany ", new ArgbColor(0x8D, 0x52, 0x20))); // DK Mahogany 
		entries.put("301", new PaletteEntry("301", "MD Mahogany", new ArgbColor(0xAA, 0x67, 0x30))); // MD Mahogany
		entries.put("3776", new PaletteEntry("3776", "LT Mahogany ", new ArgbColor(0xCF, 0x83, 0x48))); // LT Mahogany 
		entries.put("402", new PaletteEntry("402", "V LT Mahogany ", new ArgbColor(0xE7, 0xA9, 0x6A))); // V LT Mahogany 
		entries.put("3856", new PaletteEntry("3856", "Ultra V LT Mahogany ", new ArgbColor(0xEF, 0xC6, 0x8D))); // Ultra V LT Mahogany 
		entries.put("918", new PaletteEntry("918", "DK Red Copper ", new ArgbColor(0x91, 0x4D, 0x2D))); // DK Red Copper 
		entries.put("919", new PaletteEntry("919", "Red copper ", new ArgbColor(0xA5, 0x4F, 0x28))); // Red copper 
		entries.put("920", new PaletteEntry("920", "MD Copper ", new ArgbColor(0xAF, 0x59, 0x2D))); // MD Copper 
		entries.put("921", new PaletteEntry("921", "Copper ", new ArgbColor(0xC8, 0x70, 0x38))); // Copper 
		entries.put("922", new PaletteEntry("922", "LT Copper ", new ArgbColor(0xE0, 0x87, 0x49))); // LT Copper 
		entries.put("720", new PaletteEntry("720", "DK Orange Spice", new ArgbColor(0xDA, 0x62, 0x26))); // DK Orange Spice
		entries.put("721", new PaletteEntry("721", "MD Orange Spice", new ArgbColor(0xEF, 0x7F, 0x40))); // MD Orange Spice
		entries.put("722", new PaletteEntry("722", "LT Orange Spice", new ArgbColor(0xF6, 0xA7, 0x66))); // LT Orange Spice
		entries.put("3825", new PaletteEntry("3825", "Pale Pumpkin", new ArgbColor(0xF5, 0xBA, 0x82))); // Pale Pumpkin
		entries.put("3340", new PaletteEntry("3340", "MD Apricot ", new ArgbColor(0xF7, 0x7E, 0x5B))); // MD Apricot 
		entries.put("3341", new PaletteEntry("3341", "Apricot ", new ArgbColor(0xF7, 0xAA, 0x90))); // Apricot 
		entries.put("3824", new PaletteEntry("3824", "LT Apricot", new ArgbColor(0xF6, 0xBB, 0xA4))); // LT Apricot
		entries.put("967", new PaletteEntry("967", "V LT Apricot", new ArgbColor(0xF3, 0xC8, 0xB6))); // V LT Apricot
		entries.put("606", new PaletteEntry("606", "Bright Orange-Red ", new ArgbColor(0xDF, 0x2D, 0x23))); // Bright Orange-Red 
		entries.put("608", new PaletteEntry("608", "Bright Orange ", new ArgbColor(0xF4, 0x46, 0x34))); // Bright Orange 
		entries.put("900", new PaletteEntry("900", "DK Burnt Orange ", new ArgbColor(0xCB, 0x44, 0x31))); // DK Burnt Orange 
		entries.put("946", new PaletteEntry("946", "MD Burnt Orange", new ArgbColor(0xE5, 0x4B, 0x24))); // MD Burnt Orange
		entries.put("947", new PaletteEntry("947", "Burnt Orange", new ArgbColor(0xE9, 0x4E, 0x2B))); // Burnt Orange
		entries.put("970", new PaletteEntry("970", "LT Pumpkin", new ArgbColor(0xF9, 0x76, 0x35))); // LT Pumpkin
		entries.put("971", new PaletteEntry("971", "Pumpkin", new ArgbColor(0xF7, 0x7C, 0x1B))); // Pumpkin
		entries.put("972", new PaletteEntry("972", "DK Canary", new ArgbColor(0xF3, 0xB9, 0x06))); // DK Canary
		entries.put("973", new PaletteEntry("973", "Bright Canary", new ArgbColor(0xF5, 0xD6, 0x02))); // Bright Canary
		entries.put("740", new PaletteEntry("740", "Tangerine", new ArgbColor(0xF5, 0x74, 0x19))); // Tangerine
		entries.put("741", new PaletteEntry("741", "MD Tangerine", new ArgbColor(0xF6, 0x97, 0x26))); // MD Tangerine
		entries.put("742", new PaletteEntry("742", "LT Tangerine", new ArgbColor(0xF8, 0xBE, 0x29))); // LT Tangerine
		entries.put("743", new PaletteEntry("743", "MD Yellow", new ArgbColor(0xF6, 0xD8, 0x57))); // MD Yellow
		entries.put("744", new PaletteEntry("744", "Pale Yellow", new ArgbColor(0xF2, 0xE5, 0x81))); // Pale Yellow
		entries.put("745", new PaletteEntry("745", "LT Pale Yellow", new ArgbColor(0xEF, 0xEA, 0xA2))); // LT Pale Yellow
		entries.put("3823", new PaletteEntry("3823", "Ultra Pale Yellow", new ArgbColor(0xEC, 0xED, 0xC5))); // Ultra Pale Yellow
		entries.put("725", new PaletteEntry("725", "MD LT Topaz", new ArgbColor(0xF4, 0xD2, 0x4E))); // MD LT Topaz
		entries.put("726", new PaletteEntry("726", "LT Topaz", new ArgbColor(0xF5, 0xE3, 0x53))); // LT Topaz
		entries.put("727", new PaletteEntry("727", "V LT Topaz", new ArgbColor(0xF1, 0xEA, 0x84))); // V LT Topaz
		entries.put("3078", new PaletteEntry("3078", "V LT Golden Yellow ", new ArgbColor(0xED, 0xEC, 0xA9))); // V LT Golden Yellow 
		entries.put("444", new PaletteEntry("444", "DK Lemon  ", new ArgbColor(0xF5, 0xD5, 0x00))); // DK Lemon  
		entries.put("307", new PaletteEntry("307", "Lemon ", new ArgbColor(0xF6, 0xE3, 0x11))); // Lemon 
		entries.put("445", new PaletteEntry("445", "LT Lemon", new ArgbColor(0xF0, 0xED, 0x85))); // LT Lemon
		entries.put("3852", new PaletteEntry("3852", "V DK Straw ", new ArgbColor(0xCB, 0xA2, 0x25))); // V DK Straw 
		entries.put("3820", new PaletteEntry("3820", "DK Straw ", new ArgbColor(0xD9, 0xB6, 0x3D))); // DK Straw 
		entries.put("3821", new PaletteEntry("3821", "Straw", new ArgbColor(0xE1, 0xC4, 0x54))); // Straw
		entries.put("3822", new PaletteEntry("3822", "LT Straw", new ArgbColor(0xE9, 0xD4, 0x71))); // LT Straw
		entries.put("3829", new PaletteEntry("3829", "V DK Old Gold", new ArgbColor(0xA6, 0x86, 0x3A))); // V DK Old Gold
		entries.put("680", new PaletteEntry("680", "DK Old Gold", new ArgbColor(0xAD, 0x8E, 0x41))); // DK Old Gold
		entries.put("729", new PaletteEntry("729", "MD Old Gold", new ArgbColor(0xCC, 0xAC, 0x58))); // MD Old Gold
		entries.put("676", new PaletteEntry("676", "LT Old Gold", new ArgbColor(0xE2, 0xCA, 0x7B))); // LT Old Gold
		entries.put("677", new PaletteEntry("677", "V LT Old Gold", new ArgbColor(0xE0, 0xD9, 0xA1))); // V LT Old Gold
		entries.put("746", new PaletteEntry("746", "Off White", new ArgbColor(0xE9, 0xEB, 0xCC))); // Off White
		entries.put("780", new PaletteEntry("780", "Ultra V DK Topaz ", new ArgbColor(0x97, 0x68, 0x2C))); // Ultra V DK Topaz 
		entries.put("781", new PaletteEntry("781", "V DK Topaz", new ArgbColor(0xA9, 0x7B, 0x2C))); // V DK Topaz
		entries.put("782", new PaletteEntry("782", "DK Topaz ", new ArgbColor(0xB4, 0x83, 0x2B))); // DK Topaz 
		entries.put("783", new PaletteEntry("783", "MD Topaz ", new ArgbColor(0xCE, 0x9E, 0x37))); // MD Topaz 
		entries.put("728", new PaletteEntry("728", "Topaz", new ArgbColor(0xEC, 0xBF, 0x3C))); // Topaz
		entries.put("869", new PaletteEntry("869", "V DK Hazelnut Brown ", new ArgbColor(0x81, 0x6B, 0x37))); // V DK Hazelnut Brown 
		entries.put("420", new PaletteEntry("420", "DK Hazelnut Brown ", new ArgbColor(0x9C, 0x7E, 0x44))); // DK Hazelnut Brown 
		entries.put("3828", new PaletteEntry("3828", "Hazelnut Brown", new ArgbColor(0xB8, 0x9D, 0x5D))); // Hazelnut Brown
		entries.put("422", new PaletteEntry("422", "LT Hazelnut Brown ", new ArgbColor(0xD0, 0xBA, 0x79))); // LT Hazelnut Brown 
		entries.put("167", new PaletteEntry("167", "V DK Yellow Beige", new ArgbColor(0x9F, 0x84, 0x47))); // V DK Yellow Beige
		entries.put("3045", new PaletteEntry("3045", "DK Yellow Beige", new ArgbColor(0xB6, 0xA2, 0x65))); // DK Yellow Beige
		entries.put("3046", new PaletteEntry("3046", "MD Yellow Beige ", new ArgbColor(0xCF, 0xC4, 0x7F))); // MD Yellow Beige 
		entries.put("3047", new PaletteEntry("3047", "LT Yellow Beige ", new ArgbColor(0xDE, 0xD9, 0xA4))); // LT Yellow Beige 
		entries.put("610", new PaletteEntry("610", "DK Drab Brown ", new ArgbColor(0x73, 0x69, 0x43))); // DK Drab Brown 
		entries.put("611", new PaletteEntry("611", "Drab Brown ", new ArgbColor(0x89, 0x80, 0x55))); // Drab Brown 
		entries.put("612", new PaletteEntry("612", "LT Drab Brown", new ArgbColor(0xAD, 0x9F, 0x70))); // LT Drab Brown
		entries.put("613", new PaletteEntry("613", "V LT Drab Brown ", new ArgbColor(0xC7, 0xC5, 0xA2))); // V LT Drab Brown 
		entries.put("829", new PaletteEntry("829", "V DK Golden Olive", new ArgbColor(0x70, 0x5E, 0x2C))); // V DK Golden Olive
		entries.put("830", new PaletteEntry("830", "DK Golden Olive ", new ArgbColor(0x7C, 0x70, 0x32))); // DK Golden Olive 
		entries.put("831", new PaletteEntry("831", "MD Golden Olive ", new ArgbColor(0x8C, 0x7D, 0x31))); // MD Golden Olive 
		entries.put("832", new PaletteEntry("832", "Golden Olive ", new ArgbColor(0xAA, 0x95, 0x3A))); // Golden Olive 
		entries.put("833", new PaletteEntry("833", "LT Golden Olive ", new ArgbColor(0xBB, 0xA9, 0x50))); // LT Golden Olive 
		entries.put("834", new PaletteEntry("834", "V LT Golden Olive ", new ArgbColor(0xCD, 0xBE, 0x67))); // V LT Golden Olive 
		entries.put("370", new PaletteEntry("370", "MD Mustard ", new ArgbColor(0xA0, 0x90, 0x54))); // MD Mustard 
		entries.put("371", new PaletteEntry("371", "Mustard ", new ArgbColor(0xA5, 0x97, 0x5D))); // Mustard 
		entries.put("372", new PaletteEntry("372", "LT Mustard ", new ArgbColor(0xB1, 0xAE, 0x78))); // LT Mustard 
		entries.put("3011", new PaletteEntry("3011", "DK Khaki Green", new ArgbColor(0x76, 0x74, 0x3F))); // DK Khaki Green
		entries.put("3012", new PaletteEntry("3012", "MD Khaki Green", new ArgbColor(0x95, 0x92, 0x53))); // MD Khaki Green
		entries.put("3013", new PaletteEntry("3013", "LT Khaki Green", new ArgbColor(0xB1, 0xB2, 0x7B))); // LT Khaki Green
		entries.put("730", new PaletteEntry("730", "V DK Olive Green", new ArgbColor(0x73, 0x70, 0x2B))); // V DK Olive Green
		entries.put("731", new PaletteEntry("731", "DK Olive Green", new ArgbColor(0x86, 0x80, 0x2C))); // DK Olive Green
		entries.put("732", new PaletteEntry("732", "Olive Green", new ArgbColor(0x84, 0x7E, 0x2A))); // Olive Green
		entries.put("733", new PaletteEntry("733", "MD Olive Green", new ArgbColor(0xAC, 0xA2, 0x3E))); // MD Olive Green
		entries.put("734", new PaletteEntry("734", "LT Olive Green", new ArgbColor(0xBC, 0xB3, 0x5B))); // LT Olive Green
		entries.put("580", new PaletteEntry("580", "DK Moss Green ", new ArgbColor(0x68, 0x77, 0x2D))); // DK Moss Green 
		entries.put("581", new PaletteEntry("581", "Moss Green ", new ArgbColor(0x84, 0x96, 0x30))); // Moss Green 
		entries.put("166", new PaletteEntry("166", "MD LT Moss Green", new ArgbColor(0xBF, 0xBB, 0x20))); // MD LT Moss Green
		entries.put("3819", new PaletteEntry("3819", "LT Moss Green ", new ArgbColor(0xC5, 0xC2, 0x4F))); // LT Moss Green 
		entries.put("165", new PaletteEntry("165", "V LT Moss Green", new ArgbColor(0xDA, 0xD8, 0x78))); // V LT Moss Green
		entries.put("904", new PaletteEntry("904", "V DK Parrot Green ", new ArgbColor(0x49, 0x74, 0x35))); // V DK Parrot Green 
		entries.put("905", new PaletteEntry("905", "DK Parrot Green", new ArgbColor(0x58, 0x87, 0x2F))); // DK Parrot Green
		entries.put("906", new PaletteEntry("906", "MD Parrot Green", new ArgbColor(0x6B, 0xA9, 0x20))); // MD Parrot Green
		entries.put("907", new PaletteEntry("907", "LT Parrot Green ", new ArgbColor(0x98, 0xBE, 0x30))); // LT Parrot Green 
		entries.put("699", new PaletteEntry("699", "Christmas Green", new ArgbColor(0x10, 0x6B, 0x3D))); // Christmas Green
		entries.put("700", new PaletteEntry("700", "Christmas Green-BRT", new ArgbColor(0x2E, 0x82, 0x48))); // Christmas Green-BRT
		entries.put("701", new PaletteEntry("701", "Christmas Green-LT", new ArgbColor(0x3D, 0x8C, 0x4B))); // Christmas Green-LT
		entries.put("702", new PaletteEntry("702", "Kelly Green", new ArgbColor(0x59, 0xA0, 0x52))); // Kelly Green
		entries.put("703", new PaletteEntry("703", "Chartreuse", new ArgbColor(0x81, 0xB8, 0x5E))); // Chartreuse
		entries.put("704", new PaletteEntry("704", "Bright Chartreuse", new ArgbColor(0x93, 0xBD, 0x57))); // Bright Chartreuse
		entries.put("934", new PaletteEntry("934", "Black Avocado Green ", new ArgbColor(0x3E, 0x4A, 0x31))); // Black Avocado Green 
		entries.put("935", new PaletteEntry("935", "V DK Avocado Green ", new ArgbColor(0x49, 0x5C, 0x3B))); // V DK Avocado Green 
		entries.put("936", new PaletteEntry("936", "DK Avocado Green ", new ArgbColor(0x56, 0x64, 0x32))); // DK Avocado Green 
		entries.put("937", new PaletteEntry("937", "MD Avocado Green ", new ArgbColor(0x5D, 0x71, 0x36))); // MD Avocado Green 
		entries.put("469", new PaletteEntry("469", "Avocado Green ", new ArgbColor(0x64, 0x7D, 0x37))); // Avocado Green 
		entries.put("470", new PaletteEntry("470", "LT Avocado Green ", new ArgbColor(0x88, 0xA0, 0x40))); // LT Avocado Green 
		entries.put("471", new PaletteEntry("471", "V LT Avocado Green ", new ArgbColor(0x95, 0xAE, 0x58))); // V LT Avocado Green 
		entries.put("472", new PaletteEntry("472", "Ultra LT Avocado Green", new ArgbColor(0xC1, 0xCE, 0x7B))); // Ultra LT Avocado Green
		entries.put("3362", new PaletteEntry("3362", "DK Pine Green ", new ArgbColor(0x56, 0x6B, 0x44))); // DK Pine Green 
		entries.put("3363", new PaletteEntry("3363", "MD Pine Green ", new ArgbColor(0x72, 0x8D, 0x60))); // MD Pine Green 
		entries.put("3364", new PaletteEntry("3364", "Pine Green ", new ArgbColor(0x96, 0xA8, 0x71))); // Pine Green 
		entries.put("3051", new PaletteEntry("3051", "DK Green Gray ", new ArgbColor(0x62, 0x6B, 0x40))); // DK Green Gray 
		entries.put("3052", new PaletteEntry("3052", "MD Green Gray ", new ArgbColor(0x8F, 0x9A, 0x6D))); // MD Green Gray 
		entries.put("3053", new PaletteEntry("3053", "Green Gray ", new ArgbColor(0xA2, 0xAD, 0x80))); // Green Gray 
		entries.put("520", new PaletteEntry("520", "DK Fern Green ", new ArgbColor(0x52, 0x6D, 0x4A))); // DK Fern Green 
		entries.put("522", new PaletteEntry("522", "Fern Green ", new ArgbColor(0x8E, 0xA2, 0x7D))); // Fern Green 
		entries.put("523", new PaletteEntry("523", "LT Fern Green ", new ArgbColor(0xA2, 0xB3, 0x8D))); // LT Fern Green 
		entries.put("524", new PaletteEntry("524", "V LT Fern Green ", new ArgbColor(0xAD, 0xB5, 0x97))); // V LT Fern Green 
		entries.put("895", new PaletteEntry("895", "V DK Hunter Green ", new ArgbColor(0x3C, 0x62, 0x3A))); // V DK Hunter Green 
		entries.put("3345", new PaletteEntry("3345", "DK Hunter Green ", new ArgbColor(0x48, 0x6D, 0x3A))); // DK Hunter Green 
		entries.put("3346", new PaletteEntry("3346", "Hunter Green ", new ArgbColor(0x6B, 0x8E, 0x4D))); // Hunter Green 
		entries.put("3347", new PaletteEntry("3347", "MD Yellow Green ", new ArgbColor(0x7F, 0xA2, 0x5C))); // MD Yellow Green 
		entries.put("3348", new PaletteEntry("3348", "LT Yellow Green ", new ArgbColor(0xB6, 0xC7, 0x7F))); // LT Yellow Green 
		entries.put("772", new PaletteEntry("772", "V LT Yellow Green", new ArgbColor(0xD0, 0xE4, 0xAF))); // V LT Yellow Green
		entries.put("986", new PaletteEntry("986", "V DK Forest Green", new ArgbColor(0x3A, 0x74, 0x3B))); // V DK Forest Green
		entries.put("987", new PaletteEntry("987", "DK Forest Green", new ArgbColor(0x5E, 0x8C, 0x50))); // DK Forest Green
		entries.put("988", new PaletteEntry("988", "MD Forest Green", new ArgbColor(0x77, 0xA7, 0x5D))); // MD Forest Green
		entries.put("989", new PaletteEntry("989", "Forest Green", new ArgbColor(0x87, 0xB4, 0x6E))); // Forest Green
		entries.put("164", new PaletteEntry("164", "LT Forest Green", new ArgbColor(0x9F, 0xCC, 0x8D))); // LT Forest Green
		entries.put("890", new PaletteEntry("890", "Ultra DK Pistachio Green", new ArgbColor(0x27, 0x52, 0x2F))); // Ultra DK Pistachio Green
		entries.put("319", new PaletteEntry("319", "V DKPistachio Green", new ArgbColor(0x35, 0x63, 0x3D))); // V DKPistachio Green
		entries.put("367", new PaletteEntry("367", "DK Pistachio Green ", new ArgbColor(0x58, 0x8A, 0x5D))); // DK Pistachio Green 
		entries.put("320", new PaletteEntry("320", "MD Pistachio Green", new ArgbColor(0x71, 0xA0, 0x72))); // MD Pistachio Green
		entries.put("368", new PaletteEntry("368", "LT Pistachio Green ", new ArgbColor(0x98, 0xC1, 0x8B))); // LT Pistachio Green 
		entries.put("369", new PaletteEntry("369", "V LT Pistachio Green ", new ArgbColor(0xC4, 0xE2, 0xB4))); // V LT Pistachio Green 
		entries.put("966", new PaletteEntry("966", "MD Baby Green", new ArgbColor(0xA7, 0xCE, 0xAF))); // MD Baby Green
		entries.put("3818", new PaletteEntry("3818", "Ultra V DK Emerald Green", new ArgbColor(0x14, 0x68, 0x40))); // Ultra V DK Emerald Green
		entries.put("909", new PaletteEntry("909", "V DK Emerald Green ", new ArgbColor(0x17, 0x76, 0x47))); // V DK Emerald Green 
		entries.put("910", new PaletteEntry("910", "DK Emerald Green ", new ArgbColor(0x21, 0x87, 0x51))); // DK Emerald Green 
		entries.put("911", new PaletteEntry("911", "MD Emerald Green ", new ArgbColor(0x3E, 0x9E, 0x66))); // MD Emerald Green 
		entries.put("912", new PaletteEntry("912", "LT Emerald Green ", new ArgbColor(0x5F, 0xB7, 0x84))); // LT Emerald Green 
		entries.put("913", new PaletteEntry("913", "MD Nile Green", new ArgbColor(0x7B, 0xC6, 0x92))); // MD Nile Green
		entries.put("954", new PaletteEntry("954", "Nile Green ", new ArgbColor(0x90, 0xD1, 0x9E))); // Nile Green 
		entries.put("955", new PaletteEntry("955", "LT Nile Green", new ArgbColor(0xBB, 0xE9, 0xC1))); // LT Nile Green
		entries.put("561", new PaletteEntry("561", "V DK Jade ", new ArgbColor(0x37, 0x75, 0x57))); // V DK Jade 
		entries.put("505", new PaletteEntry("505", "Jade Green ", new ArgbColor(0x41, 0x82, 0x53))); // Jade Green 
		entries.put("562", new PaletteEntry("562", "MD Jade ", new ArgbColor(0x59, 0x9B, 0x6D))); // MD Jade 
		entries.put("563", new PaletteEntry("563", "LT Jade ", new ArgbColor(0x87, 0xC3, 0x9E))); // LT Jade 
		entries.put("564", new PaletteEntry("564", "V LT Jade", new ArgbColor(0x9C, 0xD0, 0xAB))); // V LT Jade
		entries.put("500", new PaletteEntry("500", "V DK Blue Green ", new ArgbColor(0x2E, 0x4C, 0x3B))); // V DK Blue Green 
		entries.put("501", new PaletteEntry("501", "DK Blue Green ", new ArgbColor(0x4A, 0x78, 0x62))); // DK Blue Green 
		entries.put("502", new PaletteEntry("502", "Blue Green ", new ArgbColor(0x68, 0x98, 0x7E))); // Blue Green 
		entries.put("503", new PaletteEntry("503", "MD Blue Green ", new ArgbColor(0x82, 0xB1, 0x9A))); // MD Blue Green 
		entries.put("3813", new PaletteEntry("3813", "LT Blue Green ", new ArgbColor(0x9D, 0xC4, 0xB2))); // LT Blue Green 
		entries.put("504", new PaletteEntry("504", "V LT Blue Green", new ArgbColor(0xAB, 0xD0, 0xBE))); // V LT Blue Green
		entries.put("3815", new PaletteEntry("3815", "DK Celadon Green ", new ArgbColor(0x53, 0x8A, 0x6D))); // DK Celadon Green 
		entries.put("163", new PaletteEntry("163", "MD Celadon Green", new ArgbColor(0x56, 0x95, 0x71))); // MD Celadon Green
		entries.put("3816", new PaletteEntry("3816", "Celadon Green ", new ArgbColor(0x71, 0xA7, 0x8D))); // Celadon Green 
		entries.put("3817", new PaletteEntry("3817", "LT Celadon Green ", new ArgbColor(0x92, 0xBC, 0xA6))); // LT Celadon Green 
		entries.put("924", new PaletteEntry("924", "V DK Gray Green ", new ArgbColor(0x42, 0x60, 0x5C))); // V DK Gray Green 
		entries.put("3768", new PaletteEntry("3768", "DK Gray Green ", new ArgbColor(0x5D, 0x7D, 0x7B))); // DK Gray Green 
		entries.put("926", new PaletteEntry("926", "MD Gray Green ", new ArgbColor(0x80, 0x9A, 0x94))); // MD Gray Green 
		entries.put("927", new PaletteEntry("927", "LT Gray Green ", new ArgbColor(0xA6, 0xBD, 0xB4))); // LT Gray Green 
		entries.put("928", new PaletteEntry("928", "V LT Gray Green ", new ArgbColor(0xBF, 0xD0, 0xC9))); // V LT Gray Green 
		entries.put("991", new PaletteEntry("991", "DK Aquamarine", new ArgbColor(0x24, 0x7A, 0x65))); // DK Aquamarine
		entries.put("3814", new PaletteEntry("3814", "Aquamarine", new ArgbColor(0x33, 0x8A, 0x76))); // Aquamarine
		entries.put("992", new PaletteEntry("992", "LT Aquamarine", new ArgbColor(0x57, 0xA9, 0x92))); // LT Aquamarine
		entries.put("993", new PaletteEntry("993", "V LT Aquamarine", new ArgbColor(0x78, 0xBE, 0xA7))); // V LT Aquamarine
		entries.put("3850", new PaletteEntry("3850", "DK Bright Green ", new ArgbColor(0x10, 0x87, 0x69))); // DK Bright Green 
		entries.put("943", new PaletteEntry("943", "MD Bright Green ", new ArgbColor(0x1B, 0x99, 0x7F))); // MD Bright Green 
		entries.put("3851", new PaletteEntry("3851", "LT Bright Green ", new ArgbColor(0x48, 0xAE, 0x93))); // LT Bright Green 
		entries.put("3812", new PaletteEntry("3812", "V DK Seagreen", new ArgbColor(0x06, 0x90, 0x81))); // V DK Seagreen
		entries.put("958", new PaletteEntry("958", "DK Seagreen", new ArgbColor(0x4C, 0xB2, 0xA0))); // DK Seagreen
		entries.put("959", new PaletteEntry("959", "MD Seagreen", new ArgbColor(0x68, 0xC1, 0xB2))); // MD Seagreen
		entries.put("964", new PaletteEntry("964", "LT Seagreen", new ArgbColor(0x9D, 0xDD, 0xD5))); // LT Seagreen
		entries.put("3808", new PaletteEntry("3808", "Ultra V DK Turquoise ", new ArgbColor(0x29, 0x61, 0x6B))); // Ultra V DK Turquoise 
		entries.put("3809", new PaletteEntry("3809", "V DK Turquoise ", new ArgbColor(0x2F, 0x79, 0x82))); // V DK Turquoise 
		entries.put("3810", new PaletteEntry("3810", "DK Turquoise ", new ArgbColor(0x53, 0x97, 0xA0))); // DK Turquoise 
		entries.put("597", new PaletteEntry("597", "Turquoise ", new ArgbColor(0x70, 0xAE, 0xB4))); // Turquoise 
		entries.put("598", new PaletteEntry("598", "LT Turquoise ", new ArgbColor(0x97, 0xCC, 0xCA))); // LT Turquoise 
		entries.put("3811", new PaletteEntry("3811", "V LT Turquoise ", new ArgbColor(0xAC, 0xD9, 0xD7))); // V LT Turquoise 
		entries.put("3765", new PaletteEntry("3765", "V DK Peacock Blue ", new ArgbColor(0x30, 0x74, 0x92))); // V DK Peacock Blue 
		entries.put("806", new PaletteEntry("806", "DK Peacock Blue", new ArgbColor(0x4E, 0x89, 0xA6))); // DK Peacock Blue
		entries.put("807", new PaletteEntry("807", "Peacock Blue ", new ArgbColor(0x60, 0xA5, 0xB6))); // Peacock Blue 
		entries.put("3766", new PaletteEntry("3766", "LT Peacock Blue ", new ArgbColor(0x89, 0xC4, 0xD1))); // LT Peacock Blue 
		entries.put("747", new PaletteEntry("747", "V LT Sky Blue", new ArgbColor(0xC7, 0xE8, 0xE8))); // V LT Sky Blue
		entries.put("995", new PaletteEntry("995", "DK Electric Blue", new ArgbColor(0x01, 0x6C, 0xC0))); // DK Electric Blue
		entries.put("3843", new PaletteEntry("3843", "Eectric Blue ", new ArgbColor(0x00, 0x7E, 0xC9))); // Eectric Blue 
		entries.put("996", new PaletteEntry("996", "MD Electric Blue", new ArgbColor(0x2D, 0xA4, 0xE3))); // MD Electric Blue
		// The name matches "517" on the next line apart from the trailing space.
		entries.put("3842", new PaletteEntry("3842", "DK Wedgewood ", new ArgbColor(0x2C, 0x5F, 0x87))); // DK Wedgewood 
		entries.put("517", new PaletteEntry("517", "DK Wedgewood", new ArgbColor(0x43, 0x78, 0xA4))); // DK Wedgewood
		entries.put("3760", new PaletteEntry("3760", "MD Wedgewood", new ArgbColor(0x52, 0x8D, 0xAE))); // MD Wedgewood
		entries.put("518", new PaletteEntry("518", "LT Wedgewood", new ArgbColor(0x64, 0xA1, 0xB9))); // LT Wedgewood
		entries.put("519", new PaletteEntry("519", "Sky Blue", new ArgbColor(0x91, 0xC0, 0xD7))); // Sky Blue
		entries.put("3761", new PaletteEntry("3761", "LT Sky Blue", new ArgbColor(0xAF, 0xD9, 0xE4))); // LT Sky Blue
		entries.put("824", new PaletteEntry("824", "V DK Blue", new ArgbColor(0x3B, 0x62, 0x92))); // V DK Blue
		entries.put("825", new PaletteEntry("825", "DK Blue", new ArgbColor(0x40, 0x70, 0xA1))); // DK Blue
		entries.put("826", new PaletteEntry("826", "MD Blue", new ArgbColor(0x5E, 0x91, 0xBC))); // MD Blue
		entries.put("813", new PaletteEntry("813", "LT Blue", new ArgbColor(0x83, 0xB0, 0xCD))); // LT Blue
		entries.put("827", new PaletteEntry("827", "V LT Blue", new ArgbColor(0xAD, 0xD1, 0xE5))); // V LT Blue
		entries.put("162", new PaletteEntry("162", "Utra V LT Blue", new ArgbColor(0xBD, 0xDB, 0xE6))); // Utra V LT Blue
		entries.put("828", new PaletteEntry("828", "Ultra V LT Blue", new ArgbColor(0xC0, 0xDF, 0xE2))); // Ultra V LT Blue
		entries.put("939", new PaletteEntry("939", "V DK Navy Blue", new ArgbColor(0x27, 0x2D, 0x36))); // V DK Navy Blue
		entries.put("823", new PaletteEntry("823", "DK Navy Blue", new ArgbColor(0x2F, 0x38, 0x4A))); // DK Navy Blue
		entries.put("336", new PaletteEntry("336", "Navy Blue", new ArgbColor(0x34, 0x46, 0x61))); // Navy Blue
		entries.put("311", new PaletteEntry("311", "MD Navy Blue", new ArgbColor(0x30, 0x50, 0x6F))); // MD Navy Blue
		entries.put("803", new PaletteEntry("803", "Ultra V DK Baby Blue ", new ArgbColor(0x2C, 0x49, 0x6F))); // Ultra V DK Baby Blue 
		entries.put("312", new PaletteEntry("312", "V DK Baby Blue", new ArgbColor(0x38, 0x61, 0x89))); // V DK Baby Blue
		entries.put("322", new PaletteEntry("322", "DK Baby Blue", new ArgbColor(0x58, 0x80, 0xAF))); // DK Baby Blue
		entries.put("334", new PaletteEntry("334", "MD Baby Blue", new ArgbColor(0x6D, 0x98, 0xBD))); // MD Baby Blue
		entries.put("3755", new PaletteEntry("3755", "Baby Blue", new ArgbColor(0x91, 0xB6, 0xD6))); // Baby Blue
		entries.put("3325", new PaletteEntry("3325", "LT Baby Blue", new ArgbColor(0xA3, 0xC4, 0xE0))); // LT Baby Blue
		entries.put("3841", new PaletteEntry("3841", "Pale Baby Blue ", new ArgbColor(0xB8, 0xD5, 0xE2))); // Pale Baby Blue 
		entries.put("775", new PaletteEntry("775", "V LT Baby Blue", new ArgbColor(0xCE, 0xE4, 0xE8))); // V LT Baby Blue
		entries.put("3756", new PaletteEntry("3756", "Ultra V LT Baby Blue", new ArgbColor(0xDD, 0xE9, 0xE7))); // Ultra V LT Baby Blue
		entries.put("3750", new PaletteEntry("3750", "V DK Antique Blue", new ArgbColor(0x2F, 0x4D, 0x5D))); // V DK Antique Blue
		entries.put("930", new PaletteEntry("930", "DK Antique Blue", new ArgbColor(0x43, 0x5E, 0x67))); // DK Antique Blue
		entries.put("931", new PaletteEntry("931", "MD Antique Blue", new ArgbColor(0x67, 0x89, 0x97))); // MD Antique Blue
		entries.put("932", new PaletteEntry("932", "LT Antique Blue", new ArgbColor(0x8F, 0xAE, 0xB9))); // LT Antique Blue
		entries.put("3752", new PaletteEntry("3752", "V LT Antique Blue", new ArgbColor(0xAC, 0xC7, 0xD1))); // V LT Antique Blue
		entries.put("3753", new PaletteEntry("3753", "Ultra V LT Antique Blue", new ArgbColor(0xC4, 0xDA, 0xE0))); // Ultra V LT Antique Blue
		entries.put("820", new PaletteEntry("820", "V DK Royal Blue", new ArgbColor(0x28, 0x39, 0x75))); // V DK Royal Blue
		entries.put("796", new PaletteEntry("796", "DK Royal Blue", new ArgbColor(0x30, 0x42, 0x7F))); // DK Royal Blue
		entries.put("797", new PaletteEntry("797", "Royal blue", new ArgbColor(0x41, 0x57, 0x94))); // Royal blue
		entries.put("798", new PaletteEntry("798", "DK Delft Blue", new ArgbColor(0x4C, 0x71, 0xB3))); // DK Delft Blue
		entries.put("799", new PaletteEntry("799", "MD Delft Blue", new ArgbColor(0x79, 0x9E, 0xCA))); // MD Delft Blue
		entries.put("809", new PaletteEntry("809", "Delft Blue", new ArgbColor(0x91, 0xB1, 0xDB))); // Delft Blue
		entries.put("800", new PaletteEntry("800", "Pale Delft Blue", new ArgbColor(0xAE, 0xCF, 0xE4))); // Pale Delft Blue
		entries.put("791", new PaletteEntry("791", "V DK Cornflower Blue", new ArgbColor(0x42, 0x47, 0x79))); // V DK Cornflower Blue
		entries.put("158", new PaletteEntry("158", "MD V DK Cornflower Blue", new ArgbColor(0x46, 0x50, 0x82))); // MD V DK Cornflower Blue
		entries.put("792", new PaletteEntry("792", "DK Cornflower Blue", new ArgbColor(0x58, 0x65, 0x9E))); // DK Cornflower Blue
		entries.put("3807", new PaletteEntry("3807", "Cornflower Blue", new ArgbColor(0x68, 0x7A, 0xAB))); // Cornflower Blue
		entries.put("793", new PaletteEntry("793", "MD Cornflower Blue", new ArgbColor(0x77, 0x8E, 0xB6))); // MD Cornflower Blue
		entries.put("794", new PaletteEntry("794", "LT Cornflower Blue", new ArgbColor(0x92, 0xAF, 0xCD))); // LT Cornflower Blue
		entries.put("157", new PaletteEntry("157", "V LT Cornflower Blue", new ArgbColor(0xAB, 0xC2, 0xDE))); // V LT Cornflower Blue
		entries.put("333", new PaletteEntry("333", "V DK Blue Violet", new ArgbColor(0x6E, 0x64, 0xA7))); // V DK Blue Violet
		entries.put("3746", new PaletteEntry("3746", "DK Blue Violet", new ArgbColor(0x7D, 0x7B, 0xB9))); // DK Blue Violet
		entries.put("155", new PaletteEntry("155", "MD DK Blue Violet", new ArgbColor(0x90, 0x8B, 0xC3))); // MD DK Blue Violet
		entries.put("340", new PaletteEntry("340", "MD Blue Violet", new ArgbColor(0x98, 0x9E, 0xD4))); // MD Blue Violet
		entries.put("156", new PaletteEntry("156", "MD LT Blue Violet ", new ArgbColor(0x8B, 0x9A, 0xC5))); // MD LT Blue Violet 
		entries.put("341", new PaletteEntry("341", "LT Blue Violet", new ArgbColor(0xAB, 0xBC, 0xDB))); // LT Blue Violet
		entries.put("3747", new PaletteEntry("3747", "V LT Blue Violet", new ArgbColor(0xCC, 0xD5, 0xE7))); // V LT Blue Violet
		entries.put("154", new PaletteEntry("154", "V DK Grape", new ArgbColor(0x4D, 0x2E, 0x3D))); // V DK Grape
		entries.put("327", new PaletteEntry("327", "DK Violet", new ArgbColor(0x7A, 0x55, 0x77))); // DK Violet
		entries.put("3837", new PaletteEntry("3837", "Ultra DK Lavender", new ArgbColor(0x87, 0x5D, 0x9B))); // Ultra DK Lavender
		entries.put("208", new PaletteEntry("208", "V DK Lavender", new ArgbColor(0x98, 0x70, 0xAC))); // V DK Lavender
		entries.put("209", new PaletteEntry("209", "DK Lavender", new ArgbColor(0xB6, 0x93, 0xC3))); // DK Lavender
		entries.put("210", new PaletteEntry("210", "MD Lavender", new ArgbColor(0xC9, 0xAF, 0xDD))); // MD Lavender
		entries.put("211", new PaletteEntry("211", "LT Lavender", new ArgbColor(0xD4, 0xC3, 0xE4))); // LT Lavender
		entries.put("550", new PaletteEntry("550", "V DK Violet", new ArgbColor(0x51, 0x39, 0x57))); // V DK Violet
		entries.put("552", new PaletteEntry("552", "MD Violet", new ArgbColor(0x88, 0x5C, 0x90))); // MD Violet
		entries.put("553", new PaletteEntry("553", "Violet", new ArgbColor(0xA2, 0x78, 0xAA))); // Violet
		entries.put("554", new PaletteEntry("554", "LT Violet", new ArgbColor(0xCE, 0xA8, 0xCC))); // LT Violet
		entries.put("153", new PaletteEntry("153", "V LT Violet", new ArgbColor(0xDE, 0xBC, 0xD9))); // V LT Violet
		entries.put("3740", new PaletteEntry("3740", "DK Antique Violet", new ArgbColor(0x7C, 0x62, 0x66))); // DK Antique Violet
		entries.put("3041", new PaletteEntry("3041", "MD Antique Violet", new ArgbColor(0x92, 0x79, 0x80))); // MD Antique Violet
		entries.put("3042", new PaletteEntry("3042", "LT Antique Violet", new ArgbColor(0xB4, 0xA7, 0xB0))); // LT Antique Violet
		entries.put("3743", new PaletteEntry("3743", "V LT Antique Violet", new ArgbColor(0xCA, 0xC3, 0xCB))); // V LT Antique Violet
		entries.put("902", new PaletteEntry("902", "V DK Garnet ", new ArgbColor(0x6B, 0x3B, 0x33))); // V DK Garnet 
		entries.put("3802", new PaletteEntry("3802", "V DK Antique Mauve", new ArgbColor(0x7B, 0x44, 0x4B))); // V DK Antique Mauve
		entries.put("315", new PaletteEntry("315", "MD DK Antique Mauve", new ArgbColor(0x8E, 0x5D, 0x5C))); // MD DK Antique Mauve
		entries.put("3726", new PaletteEntry("3726", "DK Antique Mauve", new ArgbColor(0x9F, 0x6D, 0x6D))); // DK Antique Mauve
		entries.put("316", new PaletteEntry("316", "MD Antique Mauve", new ArgbColor(0xBF, 0x88, 0x9C))); // MD Antique Mauve
		entries.put("3727", new PaletteEntry("3727", "LT Antique Mauve", new ArgbColor(0xD5, 0xAB, 0xB2))); // LT Antique Mauve
		entries.put("778", new PaletteEntry("778", "V LT Antique Mauve", new ArgbColor(0xDA, 0xB7, 0xB6))); // V LT Antique Mauve
		entries.put("221", new PaletteEntry("221", "V DK Shell Pink", new ArgbColor(0x88, 0x42, 0x38))); // V DK Shell Pink
		entries.put("3721", new PaletteEntry("3721", "DK Shell Pink", new ArgbColor(0x9F, 0x57, 0x4E))); // DK Shell Pink
		entries.put("3722", new PaletteEntry("3722", "MD Shell Pink", new ArgbColor(0xB2, 0x6C, 0x67))); // MD Shell Pink
		entries.put("223", new PaletteEntry("223", "LT Shell Pink", new ArgbColor(0xBB, 0x81, 0x7B))); // LT Shell Pink
		entries.put("152", new PaletteEntry("152", "MD LT Shell Pink", new ArgbColor(0xCF, 0xA2, 0x96))); // MD LT Shell Pink
		entries.put("224", new PaletteEntry("224", "V LT Shell Pink", new ArgbColor(0xDF, 0xB3, 0xA6))); // V LT Shell Pink
		entries.put("225", new PaletteEntry("225", "Ultra V LT Shell Pink", new ArgbColor(0xEC, 0xD9, 0xCF))); // Ultra V LT Shell Pink
		entries.put("915", new PaletteEntry("915", "DK Plum", new ArgbColor(0x7E, 0x34, 0x49))); // DK Plum
		entries.put("917", new PaletteEntry("917", "MD Plum", new ArgbColor(0x9B, 0x45, 0x6A))); // MD Plum
		entries.put("718", new PaletteEntry("718", "Plum", new ArgbColor(0xA9, 0x43, 0x72))); // Plum
		entries.put("3607", new PaletteEntry("3607", "LT Plum", new ArgbColor(0xBF, 0x63, 0x93))); // LT Plum
		entries.put("3608", new PaletteEntry("3608", "V LT Plum", new ArgbColor(0xDF, 0x92, 0xBD))); // V LT Plum
		entries.put("3609", new PaletteEntry("3609", "Ultra LT Plum", new ArgbColor(0xE9, 0xAF, 0xD3))); // Ultra LT Plum
		entries.put("600", new PaletteEntry("600", "V DK Cranberry", new ArgbColor(0xB5, 0x37, 0x56))); // V DK Cranberry
		entries.put("601", new PaletteEntry("601", "DK Cranberry", new ArgbColor(0xCD, 0x44, 0x6C))); // DK Cranberry
		entries.put("602", new PaletteEntry("602", "MD Cranberry", new ArgbColor(0xD7, 0x53, 0x7E))); // MD Cranberry
		entries.put("603", new PaletteEntry("603", "Cranberry", new ArgbColor(0xEB, 0x80, 0xA7))); // Cranberry
		entries.put("604", new PaletteEntry("604", "LT Cranberry", new ArgbColor(0xEC, 0x9A, 0xB9))); // LT Cranberry
		entries.put("605", new PaletteEntry("605", "V LT Cranberry", new ArgbColor(0xF2, 0xBA, 0xD3))); // V LT Cranberry
		entries.put("3804", new PaletteEntry("3804", "DK Cyclamen Pink", new ArgbColor(0xC8, 0x46, 0x73))); // DK Cyclamen Pink
		entries.put("3805", new PaletteEntry("3805", "Cyclamen Pink", new ArgbColor(0xD5, 0x57, 0x86))); // Cyclamen Pink
		entries.put("3806", new PaletteEntry("3806", "LT Cyclamen Pink", new ArgbColor(0xE2, 0x80, 0xA5))); // LT Cyclamen Pink
		entries.put("3685", new PaletteEntry("3685", "V DK Mauve ", new ArgbColor(0x7C, 0x3D, 0x44))); // V DK Mauve 
		entries.put("3803", new PaletteEntry("3803", "DK Mauve ", new ArgbColor(0x92, 0x49, 0x5B))); // DK Mauve 
		entries.put("3687", new PaletteEntry("3687", "Mauve ", new ArgbColor(0xB9, 0x65, 0x7B))); // Mauve 
		entries.put("3688", new PaletteEntry("3688", "MD Mauve ", new ArgbColor(0xD3, 0x88, 0x9B))); // MD Mauve 
		entries.put("3689", new PaletteEntry("3689", "LT Mauve ", new ArgbColor(0xEA, 0xB6, 0xC8))); // LT Mauve 
		entries.put("150", new PaletteEntry("150", "Ultra V DK Dust Rose", new ArgbColor(0x9F, 0x38, 0x45))); // Ultra V DK Dust Rose
		entries.put("3350", new PaletteEntry("3350", "Ultra Dk Dust Rose", new ArgbColor(0xB9, 0x55, 0x69))); // Ultra Dk Dust Rose
		entries.put("3731", new PaletteEntry("3731", "V DK Dusty Rose", new ArgbColor(0xCA, 0x6A, 0x7C))); // V DK Dusty Rose
		entries.put("3733", new PaletteEntry("3733", "Dusty Rose", new ArgbColor(0xDD, 0x8E, 0x98))); // Dusty Rose
		entries.put("3354", new PaletteEntry("3354", "LT Dusty Rose", new ArgbColor(0xE3, 0xA5, 0xAA))); // LT Dusty Rose
		entries.put("151", new PaletteEntry("151", "V LT Dusty Rose", new ArgbColor(0xF2, 0xBC, 0xC5))); // V LT Dusty Rose
		entries.put("326", new PaletteEntry("326", "V DK Rose", new ArgbColor(0xA9, 0x35, 0x3E))); // V DK Rose
		entries.put("309", new PaletteEntry("309", "DK Rose", new ArgbColor(0xB8, 0x43, 0x51))); // DK Rose
		entries.put("335", new PaletteEntry("335", "Rose", new ArgbColor(0xD8, 0x69, 0x7B))); // Rose
		entries.put("899", new PaletteEntry("899", "MD Rose", new ArgbColor(0xE6, 0x81, 0x94))); // MD Rose
		entries.put("3326", new PaletteEntry("3326", "LT Rose", new ArgbColor(0xEF, 0xAB, 0xB0))); // LT Rose
		entries.put("776", new PaletteEntry("776", "MD Pink", new ArgbColor(0xF0, 0xB9, 0xBA))); // MD Pink
		entries.put("818", new PaletteEntry("818", "Baby pink", new ArgbColor(0xEF, 0xD8, 0xD4))); // Baby pink
		entries.put("819", new PaletteEntry("819", "LT Baby Pink", new ArgbColor(0xED, 0xE2, 0xDC))); // LT Baby Pink
		entries.put("814", new PaletteEntry("814", "DK Garnet", new ArgbColor(0x71, 0x39, 0x33))); // DK Garnet
		entries.put("815", new PaletteEntry("815", "MD Garnet", new ArgbColor(0x86, 0x39, 0x32))); // MD Garnet
		entries.put("816", new PaletteEntry("816", "Garnet", new ArgbColor(0x97, 0x3E, 0x3B))); // Garnet
		entries.put("498", new PaletteEntry("498", "Christmas Red-DK", new ArgbColor(0x99, 0x34, 0x31))); // Christmas Red-DK
		entries.put("304", new PaletteEntry("304", "Christmas Red-MD", new ArgbColor(0x9E, 0x33, 0x32))); // Christmas Red-MD
		entries.put("321", new PaletteEntry("321", "Christmas Red", new ArgbColor(0xB1, 0x27, 0x2A))); // Christmas Red
		entries.put("666", new PaletteEntry("666", "Christmas Red-BRT", new ArgbColor(0xD1, 0x26, 0x27))); // Christmas Red-BRT
		entries.put("3801", new PaletteEntry("3801", "Christmas Red-LT", new ArgbColor(0xE8, 0x44, 0x4E))); // Christmas Red-LT
		entries.put("3705", new PaletteEntry("3705", "DK Melon", new ArgbColor(0xE5, 0x5B, 0x5E))); // DK Melon
		entries.put("3706", new PaletteEntry("3706", "MD Melon", new ArgbColor(0xF8, 0x83, 0x8E))); // MD Melon
		entries.put("3708", new PaletteEntry("3708", "LT Melon", new ArgbColor(0xF5, 0xA7, 0xB6))); // LT Melon
		entries.put("956", new PaletteEntry("956", "Geranium", new ArgbColor(0xEE, 0x66, 0x88))); // Geranium
		entries.put("957", new PaletteEntry("957", "Pale Geranium", new ArgbColor(0xF6, 0xA2, 0xB5))); // Pale Geranium
		entries.put("961", new PaletteEntry("961", "DK Dusty Rose", new ArgbColor(0xDC, 0x74, 0x85))); // DK Dusty Rose
		entries.put("962", new PaletteEntry("962", "MD Dusty Rose", new ArgbColor(0xE4, 0x8A, 0x9B))); // MD Dusty Rose
		entries.put("3716", new PaletteEntry("3716", "V LT Dusty Rose", new ArgbColor(0xF1, 0xAE, 0xBA))); // V LT Dusty Rose
		entries.put("963", new PaletteEntry("963", "Ultra V LT Dusty Rose", new ArgbColor(0xF1, 0xCE, 0xD2))); // Ultra V LT Dusty Rose
		entries.put("891", new PaletteEntry("891", "DK Carnation", new ArgbColor(0xE5, 0x45, 0x5B))); // DK Carnation
		entries.put("892", new PaletteEntry("892", "MD Carnation", new ArgbColor(0xF0, 0x60, 0x6F))); // MD Carnation
		entries.put("893", new PaletteEntry("893", "LT Carnation", new ArgbColor(0xF1, 0x72, 0x86))); // LT Carnation
		entries.put("894", new PaletteEntry("894", "V LT Carnation", new ArgbColor(0xF4, 0x94, 0xA7))); // V LT Carnation
		entries.put("817", new PaletteEntry("817", "V DK Coral Red", new ArgbColor(0xB0, 0x2B, 0x23))); // V DK Coral Red
		entries.put("349", new PaletteEntry("349", "DK Coral ", new ArgbColor(0xC2, 0x31, 0x31))); // DK Coral 
		entries.put("350", new PaletteEntry("350", "MD Coral ", new ArgbColor(0xDC, 0x5B, 0x4B))); // MD Coral 
		entries.put("351", new PaletteEntry("351", "Coral ", new ArgbColor(0xE6, 0x78, 0x63))); // Coral 
		entries.put("352", new PaletteEntry("352", "LT Coral ", new ArgbColor(0xF4, 0xA9, 0x90))); // LT Coral 
		entries.put("353", new PaletteEntry("353", "Peach", new ArgbColor(0xF2, 0xCA, 0xB4))); // Peach
		entries.put("754", new PaletteEntry("754", "LT Peach", new ArgbColor(0xEE, 0xCD, 0xAF))); // LT Peach
		entries.put("948", new PaletteEntry("948", "V LT Peach", new ArgbColor(0xED, 0xE1, 0xCC))); // V LT Peach
		entries.put("347", new PaletteEntry("347", "Salmon-VY DK", new ArgbColor(0xBE, 0x4C, 0x42))); // Salmon-VY DK
		entries.put("3328", new PaletteEntry("3328", "Salmon-DK", new ArgbColor(0xD2, 0x6C, 0x62))); // Salmon-DK
		entries.put("3712", new PaletteEntry("3712", "Salmon-MD", new ArgbColor(0xDF, 0x83, 0x78))); // Salmon-MD
		entries.put("760", new PaletteEntry("760", "Salmon", new ArgbColor(0xEE, 0x9E, 0x95))); // Salmon
		entries.put("761", new PaletteEntry("761", "Salmon-LT", new ArgbColor(0xF2, 0xBF, 0xB8))); // Salmon-LT
		entries.put("3713", new PaletteEntry("3713", "Salmon-VY LT", new ArgbColor(0xF0, 0xD1, 0xCB))); // Salmon-VY LT
		entries.put("35", new PaletteEntry("35", "Fuschia Very Dark", new ArgbColor(0x5F, 0x19, 0x3E))); // Fuschia Very Dark
		entries.put("34", new PaletteEntry("34", "Fuschia Dark", new ArgbColor(0x81, 0x2D, 0x63))); // Fuschia Dark
		entries.put("33", new PaletteEntry("33", "Fuschia", new ArgbColor(0x96, 0x4F, 0x85))); // Fuschia
		entries.put("32", new PaletteEntry("32", "Blueberry \u2013 Dark", new ArgbColor(0x3D, 0x3D, 0x66))); // Blueberry – Dark
		entries.put("31", new PaletteEntry("31", "Blueberry", new ArgbColor(0x4E, 0x4D, 0x7B))); // Blueberry
		entries.put("30", new PaletteEntry("30", "Blueberry Medium Light", new ArgbColor(0x93, 0x8C, 0xB6))); // Blueberry Medium Light
		entries.put("29", new PaletteEntry("29", "Eggplant", new ArgbColor(0x39, 0x2A, 0x41))); // Eggplant
		entries.put("28", new PaletteEntry("28", "Eggplant Medium Light", new ArgbColor(0x7C, 0x70, 0x89))); // Eggplant Medium Light
		entries.put("27", new PaletteEntry("27", "White Violet", new ArgbColor(0xDC, 0xD9, 0xDF))); // White Violet
		entries.put("26", new PaletteEntry("26", "Lavender Pale", new ArgbColor(0xC9, 0xC6, 0xDD))); // Lavender Pale
		entries.put("25", new PaletteEntry("25", "Lavender Ultra Light", new ArgbColor(0xD3, 0xCA, 0xD8))); // Lavender Ultra Light
		entries.put("24", new PaletteEntry("24", "White Lavender", new ArgbColor(0xE8, 0xD8, 0xE3))); // White Lavender
		entries.put("23", new PaletteEntry("23", "Apple Blossom", new ArgbColor(0xF8, 0xE6, 0xE5))); // Apple Blossom
		entries.put("22", new PaletteEntry("22", "Alizarin", new ArgbColor(0xB8, 0x43, 0x3A))); // Alizarin
		entries.put("21", new PaletteEntry("21", "Alizarin Light", new ArgbColor(0xC5, 0x77, 0x60))); // Alizarin Light
		entries.put("20", new PaletteEntry("20", "Shrimp", new ArgbColor(0xFB, 0xCB, 0xA8))); // Shrimp
		entries.put("19", new PaletteEntry("19", "Autumn Gold Medium Light", new ArgbColor(0xFB, 0xD7, 0x7B))); // Autumn Gold Medium Light
		entries.put("18", new PaletteEntry("18", "Yellow Plum", new ArgbColor(0xE7, 0xCC, 0x3C))); // Yellow Plum
		entries.put("17", new PaletteEntry("17", "Yellow Plum Light", new ArgbColor(0xEC, 0xD2, 0x56))); // Yellow Plum Light
		entries.put("16", new PaletteEntry("16", "Chartreuse Light", new ArgbColor(0xB8, 0xC9, 0x4E))); // Chartreuse Light
		entries.put("15", new PaletteEntry("15", "Apple Green Light", new ArgbColor(0xD0, 0xDA, 0x81))); // Apple Green Light
		entries.put("14", new PaletteEntry("14", "Apple Green Pale", new ArgbColor(0xE2, 0xEC, 0xAD))); // Apple Green Pale
		entries.put("13", new PaletteEntry("13", "Nile Green Medium Light", new ArgbColor(0x9E, 0xC6, 0x97))); // Nile Green Medium Light
		entries.put("12", new PaletteEntry("12", "Tender Green", new ArgbColor(0xCF, 0xCB, 0x44))); // Tender Green
		entries.put("11", new PaletteEntry("11", "Tender Green Light", new ArgbColor(0xE4, 0xDB, 0x6E))); // Tender Green Light
		entries.put("10", new PaletteEntry("10", "Very Light Tender Green", new ArgbColor(0xEE, 0xEA, 0xBF))); // Very Light Tender Green
		// From here down, the key and the entry's own code differ. For example, key "9" holds an
		// entry whose code is "09". A lookup with "9" finds it, but no "09" key is put in this
		// set. An entry's code read back will not match the key it was stored under.
		entries.put("9", new PaletteEntry("09", "Cocoa Very Dark", new ArgbColor(0x47, 0x34, 0x33))); // Cocoa Very Dark
		entries.put("8", new PaletteEntry("08", "Driftwood Dark", new ArgbColor(0x61, 0x4B, 0x3B))); // Driftwood Dark
		entries.put("7", new PaletteEntry("07", "Driftwood", new ArgbColor(0xA0, 0x89, 0x78))); // Driftwood
		entries.put("6", new PaletteEntry("06", "Driftwood Medium", new ArgbColor(0xC8, 0xB6, 0xAA))); // Driftwood Medium
		entries.put("5", new PaletteEntry("05", "Driftwood Light", new ArgbColor(0xDE, 0xD1, 0xC2))); // Driftwood Light
		entries.put("4", new PaletteEntry("04", "Tin Dark", new ArgbColor(0x6C, 0x68, 0x6C))); // Tin Dark
		entries.put("3", new PaletteEntry("03", "Tin Medium", new ArgbColor(0xA2, 0xA1, 0xA5))); // Tin Medium
		entries.put("2", new PaletteEntry("02", "Tin", new ArgbColor(0xC2, 0xC2, 0xC2))); // Tin
		entries.put("1", new PaletteEntry("01", "White Tin", new ArgbColor(0xE1, 0xE0, 0xE0))); // White Tin
	}

	/**
	 * The first call creates a variant 0 palette and stores it, and later calls return that same
	 * object. This method does not call populate, so the stored palette holds only what populate
	 * has put into it by the time it is used.
	 */
	public static ColorPalette getInstance() {
		if(instance == null) {
			instance = new PaintPalette(0);
		}
		
		return instance;
	}
	
	@Override
	public void populate() {
		// Only variant 0 selects the primary set. Any other int, such as 1, 2 or -1, falls to the
		// default branch. Each call runs exactly one loader, so populate itself never puts both
		// sets into the same palette.
		switch (variant) {
		case 0:
			loadPrimaryColors();
			break;

		default:
			loadSecondaryColors();
		}
	}
}
