/*
 * Builds one public lookup table that maps a shade code string to a PaletteEntry holding that
 * code, a display name and a color, and fills it once inside the class's static initializer. The
 * puts run top to bottom with codes in ascending order, and fourteen codes are put twice.
 * HashMap.put keeps only the later value for a repeated key, so 417 puts leave 403 entries. After
 * the last put, one loop rebuilds every surviving entry's color from its own components handed
 * over in reverse order. Callers therefore read colors derived from the literals, not the literals
 * as written.
 */
package app.colors;

import app.color.ArgbColor;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no instance state and defines no methods; all of its work happens in the static block,
 * which the JVM runs once when the class is initialized. The map is therefore complete and already
 * passed through the final loop before any other code can read it through this class.
 */
public class ColorCatalog2 {
	/**
	 * Keys are the code strings, and each value's first constructor argument repeats its key.
	 * HashMap keeps no order, so iterating the map does not return codes in the ascending order of
	 * the puts. get returns null for a code that is not listed here, such as "116". The field is
	 * not final, so code outside this class can still change the map or replace it after
	 * initialization.
	 */
	public static Map<String, PaletteEntry> colors = new HashMap<>();
	static {
// Each line follows one pattern: map key, the same code again, a display name made of a fixed
// prefix plus the code, and a color from a six-digit hex literal. Six hex digits fill only the low
// 24 bits of the int, so the top eight bits are zero here; for example, 0x00144a is 5194. How
// ArgbColor(int) splits that int into channels is defined outside this file.
colors.put("115", new PaletteEntry("115", "Paterna Wool 115", new ArgbColor(0x00144a)));
// Worked example of the final loop: the three bytes 0x4a, 0x20 and 0x39 of this literal come back
// in the order 0x39, 0x20, 0x4a if the int and three-int constructors list red first.
colors.put("117", new PaletteEntry("117", "Paterna Wool 117", new ArgbColor(0x4a2039)));
colors.put("123", new PaletteEntry("123", "Paterna Wool 123", new ArgbColor(0x315584)));
colors.put("127", new PaletteEntry("127", "Paterna Wool 127", new ArgbColor(0x6b4d7b)));
colors.put("133", new PaletteEntry("133", "Paterna Wool 133", new ArgbColor(0x7b9ace)));
colors.put("137", new PaletteEntry("137", "Paterna Wool 137", new ArgbColor(0x9479a5)));
colors.put("143", new PaletteEntry("143", "Paterna Wool 143", new ArgbColor(0xa5beef)));
colors.put("147", new PaletteEntry("147", "Paterna Wool 147", new ArgbColor(0xc6b6de)));
colors.put("200", new PaletteEntry("200", "Paterna Wool 200", new ArgbColor(0x31496b)));
colors.put("201", new PaletteEntry("201", "Paterna Wool 201", new ArgbColor(0x525d6b)));
colors.put("202", new PaletteEntry("202", "Paterna Wool 202", new ArgbColor(0x63758c)));
colors.put("203", new PaletteEntry("203", "Paterna Wool 203", new ArgbColor(0xadbabd)));
colors.put("204", new PaletteEntry("204", "Paterna Wool 204", new ArgbColor(0xdee7f7)));
// The first and last bytes of 0x423442 are both 0x42, so the red and blue swap in the final loop
// rebuilds this color with the same three components.
colors.put("210", new PaletteEntry("210", "Paterna Wool 210", new ArgbColor(0x423442)));
// This first entry for 211 is replaced by the next put and never reaches the final loop, because
// the loop walks only the values still in the map.
colors.put("211", new PaletteEntry("211", "Paterna Wool 211", new ArgbColor(0x1000a5)));
// The same key as the line above, so HashMap.put replaces the 0x1000a5 entry and 211 maps to this
// 0x8c6d73 entry from here on.
colors.put("211", new PaletteEntry("211", "Paterna Wool 211", new ArgbColor(0x8c6d73)));
colors.put("212", new PaletteEntry("212", "Paterna Wool 212", new ArgbColor(0xb5aea4)));
colors.put("213", new PaletteEntry("213", "Paterna Wool 213", new ArgbColor(0xe7d7de)));
colors.put("220", new PaletteEntry("220", "Paterna Wool 220", new ArgbColor(0x000000)));
colors.put("221", new PaletteEntry("221", "Paterna Wool 221", new ArgbColor(0x182c31)));
colors.put("234", new PaletteEntry("234", "Paterna Wool 234", new ArgbColor(0x2934de)));
colors.put("236", new PaletteEntry("236", "Paterna Wool 236", new ArgbColor(0xdedbe7)));
colors.put("246", new PaletteEntry("246", "Paterna Wool 246", new ArgbColor(0xc6dfef)));
colors.put("256", new PaletteEntry("256", "Paterna Wool 256", new ArgbColor(0xc6cfef)));
// All three bytes of 0xffffff are equal, so the channel reordering in the final loop cannot change
// this color.
colors.put("260", new PaletteEntry("260", "Paterna Wool 260", new ArgbColor(0xffffff)));
colors.put("261", new PaletteEntry("261", "Paterna Wool 261", new ArgbColor(0xcee3ef)));
colors.put("262", new PaletteEntry("262", "Paterna Wool 262", new ArgbColor(0xd6efff)));
colors.put("263", new PaletteEntry("263", "Paterna Wool 263", new ArgbColor(0xc6e3f7)));
colors.put("275", new PaletteEntry("275", "Paterna Wool 275", new ArgbColor(0x4249f7)));
colors.put("281", new PaletteEntry("281", "Paterna Wool 281", new ArgbColor(0x6371ff)));
colors.put("300", new PaletteEntry("300", "Paterna Wool 300", new ArgbColor(0x31105a)));
colors.put("301", new PaletteEntry("301", "Paterna Wool 301", new ArgbColor(0x8430b5)));
colors.put("302", new PaletteEntry("302", "Paterna Wool 302", new ArgbColor(0x9c51d6)));
colors.put("303", new PaletteEntry("303", "Paterna Wool 303", new ArgbColor(0xd686ff)));
colors.put("304", new PaletteEntry("304", "Paterna Wool 304", new ArgbColor(0xff9aff)));
colors.put("310", new PaletteEntry("310", "Paterna Wool 310", new ArgbColor(0x290852)));
colors.put("311", new PaletteEntry("311", "Paterna Wool 311", new ArgbColor(0x420063)));
colors.put("312", new PaletteEntry("312", "Paterna Wool 312", new ArgbColor(0x9c599c)));
colors.put("313", new PaletteEntry("313", "Paterna Wool 313", new ArgbColor(0xa571c6)));
colors.put("314", new PaletteEntry("314", "Paterna Wool 314", new ArgbColor(0xcea6e7)));
colors.put("320", new PaletteEntry("320", "Paterna Wool 320", new ArgbColor(0x18004a)));
colors.put("321", new PaletteEntry("321", "Paterna Wool 321", new ArgbColor(0x5228b5)));
colors.put("322", new PaletteEntry("322", "Paterna Wool 322", new ArgbColor(0x734dd6)));
colors.put("323", new PaletteEntry("323", "Paterna Wool 323", new ArgbColor(0x8c7df7)));
colors.put("324", new PaletteEntry("324", "Paterna Wool 324", new ArgbColor(0x949aef)));
colors.put("325", new PaletteEntry("325", "Paterna Wool 325", new ArgbColor(0xbdc3ff)));
colors.put("326", new PaletteEntry("326", "Paterna Wool 326", new ArgbColor(0xbdbeff)));
colors.put("327", new PaletteEntry("327", "Paterna Wool 327", new ArgbColor(0xeff7ff)));
colors.put("330", new PaletteEntry("330", "Paterna Wool 330", new ArgbColor(0x420050)));
colors.put("331", new PaletteEntry("331", "Paterna Wool 331", new ArgbColor(0x732473)));
colors.put("332", new PaletteEntry("332", "Paterna Wool 332", new ArgbColor(0xa55db5)));
colors.put("333", new PaletteEntry("333", "Paterna Wool 333", new ArgbColor(0xd682d6)));
colors.put("334", new PaletteEntry("334", "Paterna Wool 334", new ArgbColor(0xefb6ef)));
colors.put("340", new PaletteEntry("340", "Paterna Wool 340", new ArgbColor(0x520842)));
colors.put("341", new PaletteEntry("341", "Paterna Wool 341", new ArgbColor(0x941852)));
colors.put("342", new PaletteEntry("342", "Paterna Wool 342", new ArgbColor(0xc64984)));
colors.put("343", new PaletteEntry("343", "Paterna Wool 343", new ArgbColor(0xf779b5)));
colors.put("344", new PaletteEntry("344", "Paterna Wool 344", new ArgbColor(0xffc7ff)));
colors.put("346", new PaletteEntry("346", "Paterna Wool 346", new ArgbColor(0x42556b)));
colors.put("350", new PaletteEntry("350", "Paterna Wool 350", new ArgbColor(0x39009c)));
colors.put("351", new PaletteEntry("351", "Paterna Wool 351", new ArgbColor(0x5200ad)));
colors.put("352", new PaletteEntry("352", "Paterna Wool 352", new ArgbColor(0x6310c6)));
colors.put("353", new PaletteEntry("353", "Paterna Wool 353", new ArgbColor(0x9441ff)));
colors.put("354", new PaletteEntry("354", "Paterna Wool 354", new ArgbColor(0x8c69ff)));
// The literal here matches the one for 202. Each put builds its own ArgbColor and PaletteEntry, so
// the two codes share no objects, and the final loop rebuilds each of them once.
colors.put("389", new PaletteEntry("389", "Paterna Wool 389", new ArgbColor(0x63758c)));
colors.put("391", new PaletteEntry("391", "Paterna Wool 391", new ArgbColor(0x6b8294)));
colors.put("392", new PaletteEntry("392", "Paterna Wool 392", new ArgbColor(0xaaa6ad)));
colors.put("400", new PaletteEntry("400", "Paterna Wool 400", new ArgbColor(0x001050)));
colors.put("401", new PaletteEntry("401", "Paterna Wool 401", new ArgbColor(0x001c8c)));
colors.put("402", new PaletteEntry("402", "Paterna Wool 402", new ArgbColor(0x0041a5)));
colors.put("403", new PaletteEntry("403", "Paterna Wool 403", new ArgbColor(0x1869ce)));
colors.put("404", new PaletteEntry("404", "Paterna Wool 404", new ArgbColor(0x3182e7)));
colors.put("405", new PaletteEntry("405", "Paterna Wool 405", new ArgbColor(0x5abaff)));
colors.put("406", new PaletteEntry("406", "Paterna Wool 406", new ArgbColor(0x84b6ff)));
// Same literal as 115. The entries remain separate objects, and a later change to one entry's
// color field leaves the other unchanged.
colors.put("410", new PaletteEntry("410", "Paterna Wool 410", new ArgbColor(0x00144a)));
// Replaced by the next put for 411, so only 0x002c84 is kept for that key.
colors.put("411", new PaletteEntry("411", "Paterna Wool 411", new ArgbColor(0x00306b)));
// Overwrites the 0x00306b entry just above; only this value reaches the final loop.
colors.put("411", new PaletteEntry("411", "Paterna Wool 411", new ArgbColor(0x002c84)));
colors.put("412", new PaletteEntry("412", "Paterna Wool 412", new ArgbColor(0x084194)));
colors.put("413", new PaletteEntry("413", "Paterna Wool 413", new ArgbColor(0x2179e7)));
colors.put("414", new PaletteEntry("414", "Paterna Wool 414", new ArgbColor(0x399eef)));
colors.put("419", new PaletteEntry("419", "Paterna Wool 419", new ArgbColor(0x1849ce)));
colors.put("420", new PaletteEntry("420", "Paterna Wool 420", new ArgbColor(0x001421)));
colors.put("421", new PaletteEntry("421", "Paterna Wool 421", new ArgbColor(0x082042)));
colors.put("422", new PaletteEntry("422", "Paterna Wool 422", new ArgbColor(0x082463)));
// Replaced immediately by the next put, which keeps 0x3171e7 as the color for 423.
colors.put("423", new PaletteEntry("423", "Paterna Wool 423", new ArgbColor(0x18347b)));
// Last put for 423, so this entry survives. Its bytes 0x31, 0x71 and 0xe7 come back as 0xe7, 0x71,
// 0x31 under the red-first reading of the constructors.
colors.put("423", new PaletteEntry("423", "Paterna Wool 423", new ArgbColor(0x3171e7)));
colors.put("424", new PaletteEntry("424", "Paterna Wool 424", new ArgbColor(0x2161a5)));
colors.put("425", new PaletteEntry("425", "Paterna Wool 425", new ArgbColor(0x73aeff)));
colors.put("430", new PaletteEntry("430", "Paterna Wool 430", new ArgbColor(0x082463)));
colors.put("431", new PaletteEntry("431", "Paterna Wool 431", new ArgbColor(0x083063)));
colors.put("432", new PaletteEntry("432", "Paterna Wool 432", new ArgbColor(0x18417b)));
colors.put("433", new PaletteEntry("433", "Paterna Wool 433", new ArgbColor(0x18418c)));
// Same literal as 424, 0x2161a5. Equal colors under different codes are allowed, and nothing here
// requires colors to be unique.
colors.put("434", new PaletteEntry("434", "Paterna Wool 434", new ArgbColor(0x2161a5)));
colors.put("435", new PaletteEntry("435", "Paterna Wool 435", new ArgbColor(0x2161bd)));
colors.put("436", new PaletteEntry("436", "Paterna Wool 436", new ArgbColor(0x4a8ede)));
colors.put("440", new PaletteEntry("440", "Paterna Wool 440", new ArgbColor(0x004194)));
colors.put("441", new PaletteEntry("441", "Paterna Wool 441", new ArgbColor(0x005594)));
colors.put("442", new PaletteEntry("442", "Paterna Wool 442", new ArgbColor(0x319ade)));
colors.put("443", new PaletteEntry("443", "Paterna Wool 443", new ArgbColor(0x42aaef)));
colors.put("444", new PaletteEntry("444", "Paterna Wool 444", new ArgbColor(0x63cfff)));
colors.put("445", new PaletteEntry("445", "Paterna Wool 445", new ArgbColor(0xb5e7ff)));
colors.put("450", new PaletteEntry("450", "Paterna Wool 450", new ArgbColor(0x002c52)));
colors.put("451", new PaletteEntry("451", "Paterna Wool 451", new ArgbColor(0x103c5a)));
colors.put("452", new PaletteEntry("452", "Paterna Wool 452", new ArgbColor(0x004573)));
colors.put("453", new PaletteEntry("453", "Paterna Wool 453", new ArgbColor(0x3a8ece)));
colors.put("454", new PaletteEntry("454", "Paterna Wool 454", new ArgbColor(0x7bb6c6)));
colors.put("455", new PaletteEntry("455", "Paterna Wool 455", new ArgbColor(0x9cc7ef)));
colors.put("460", new PaletteEntry("460", "Paterna Wool 460", new ArgbColor(0x083063)));
colors.put("461", new PaletteEntry("461", "Paterna Wool 461", new ArgbColor(0x213863)));
colors.put("462", new PaletteEntry("462", "Paterna Wool 462", new ArgbColor(0x31517b)));
colors.put("463", new PaletteEntry("463", "Paterna Wool 463", new ArgbColor(0x739fc6)));
colors.put("464", new PaletteEntry("464", "Paterna Wool 464", new ArgbColor(0x7baece)));
colors.put("465", new PaletteEntry("465", "Paterna Wool 465", new ArgbColor(0xb5e7f7)));
colors.put("470", new PaletteEntry("470", "Paterna Wool 470", new ArgbColor(0x082452)));
colors.put("471", new PaletteEntry("471", "Paterna Wool 471", new ArgbColor(0x102873)));
colors.put("472", new PaletteEntry("472", "Paterna Wool 472", new ArgbColor(0x3149a5)));
colors.put("473", new PaletteEntry("473", "Paterna Wool 473", new ArgbColor(0x4a82de)));
colors.put("474", new PaletteEntry("474", "Paterna Wool 474", new ArgbColor(0x8cc7ff)));
colors.put("475", new PaletteEntry("475", "Paterna Wool 475", new ArgbColor(0xb5dfff)));
colors.put("480", new PaletteEntry("480", "Paterna Wool 480", new ArgbColor(0x00107b)));
colors.put("481", new PaletteEntry("481", "Paterna Wool 481", new ArgbColor(0x182c9c)));
colors.put("482", new PaletteEntry("482", "Paterna Wool 482", new ArgbColor(0x3149bd)));
colors.put("483", new PaletteEntry("483", "Paterna Wool 483", new ArgbColor(0x2149bd)));
colors.put("484", new PaletteEntry("484", "Paterna Wool 484", new ArgbColor(0x295dce)));
colors.put("485", new PaletteEntry("485", "Paterna Wool 485", new ArgbColor(0x5271ce)));
colors.put("486", new PaletteEntry("486", "Paterna Wool 486", new ArgbColor(0x739aef)));
colors.put("490", new PaletteEntry("490", "Paterna Wool 490", new ArgbColor(0x7396ff)));
colors.put("491", new PaletteEntry("491", "Paterna Wool 491", new ArgbColor(0x73a6ff)));
colors.put("492", new PaletteEntry("492", "Paterna Wool 492", new ArgbColor(0x8cc3ff)));
// Same literal as 492. Any reverse lookup from color to code would have to cope with two codes
// matching.
colors.put("493", new PaletteEntry("493", "Paterna Wool 493", new ArgbColor(0x8cc3ff)));
colors.put("494", new PaletteEntry("494", "Paterna Wool 494", new ArgbColor(0xa5d3ff)));
// The first of four keys, 500 to 503, that are each put twice in a row; in every pair the second
// put decides the stored entry.
colors.put("500", new PaletteEntry("500", "Paterna Wool 500", new ArgbColor(0x397100)));
// Replaces the 0x397100 entry for 500, so 0x390400 is the color the final loop rebuilds for this
// code.
colors.put("500", new PaletteEntry("500", "Paterna Wool 500", new ArgbColor(0x390400)));
colors.put("501", new PaletteEntry("501", "Paterna Wool 501", new ArgbColor(0x527d08)));
// Second put for 501; HashMap.put drops the 0x527d08 entry from the line above.
colors.put("501", new PaletteEntry("501", "Paterna Wool 501", new ArgbColor(0x521c08)));
colors.put("502", new PaletteEntry("502", "Paterna Wool 502", new ArgbColor(0x6ba621)));
// Second put for 502; only the 0x846539 entry remains under this key.
colors.put("502", new PaletteEntry("502", "Paterna Wool 502", new ArgbColor(0x846539)));
colors.put("503", new PaletteEntry("503", "Paterna Wool 503", new ArgbColor(0xa5d373)));
// Second put for 503; the 0xa5d373 entry above is no longer in the map.
colors.put("503", new PaletteEntry("503", "Paterna Wool 503", new ArgbColor(0xa58a63)));
colors.put("504", new PaletteEntry("504", "Paterna Wool 504", new ArgbColor(0xb58e6b)));
colors.put("505", new PaletteEntry("505", "Paterna Wool 505", new ArgbColor(0xceba8c)));
colors.put("506", new PaletteEntry("506", "Paterna Wool 506", new ArgbColor(0xeffff7)));
colors.put("510", new PaletteEntry("510", "Paterna Wool 510", new ArgbColor(0x4a2c00)));
// Replaced by the next put, which stores 0x523808 for 511.
colors.put("511", new PaletteEntry("511", "Paterna Wool 511", new ArgbColor(0x003c5a)));
// The surviving entry for 511, since it is the later of the two puts with this key.
colors.put("511", new PaletteEntry("511", "Paterna Wool 511", new ArgbColor(0x523808)));
colors.put("512", new PaletteEntry("512", "Paterna Wool 512", new ArgbColor(0x6b4d21)));
colors.put("513", new PaletteEntry("513", "Paterna Wool 513", new ArgbColor(0x7b595a)));
colors.put("514", new PaletteEntry("514", "Paterna Wool 514", new ArgbColor(0xb5b29c)));
colors.put("515", new PaletteEntry("515", "Paterna Wool 515", new ArgbColor(0xdecbc6)));
colors.put("516", new PaletteEntry("516", "Paterna Wool 516", new ArgbColor(0x214100)));
colors.put("520", new PaletteEntry("520", "Paterna Wool 520", new ArgbColor(0x183c00)));
// Replaced by the next put; 521 ends up with 0x637d00.
colors.put("521", new PaletteEntry("521", "Paterna Wool 521", new ArgbColor(0x106163)));
colors.put("521", new PaletteEntry("521", "Paterna Wool 521", new ArgbColor(0x637d00)));
// Replaced by the next put; 522 ends up with 0x849e73.
colors.put("522", new PaletteEntry("522", "Paterna Wool 522", new ArgbColor(0x427d29)));
colors.put("522", new PaletteEntry("522", "Paterna Wool 522", new ArgbColor(0x849e73)));
colors.put("523", new PaletteEntry("523", "Paterna Wool 523", new ArgbColor(0x9cc7ad)));
colors.put("524", new PaletteEntry("524", "Paterna Wool 524", new ArgbColor(0xadd7bd)));
colors.put("525", new PaletteEntry("525", "Paterna Wool 525", new ArgbColor(0xbdebce)));
colors.put("530", new PaletteEntry("530", "Paterna Wool 530", new ArgbColor(0x001c00)));
// Replaced by the next put; 531 ends up with 0x082800.
colors.put("531", new PaletteEntry("531", "Paterna Wool 531", new ArgbColor(0x087da5)));
colors.put("531", new PaletteEntry("531", "Paterna Wool 531", new ArgbColor(0x082800)));
colors.put("532", new PaletteEntry("532", "Paterna Wool 532", new ArgbColor(0x183418)));
colors.put("533", new PaletteEntry("533", "Paterna Wool 533", new ArgbColor(0x314931)));
colors.put("534", new PaletteEntry("534", "Paterna Wool 534", new ArgbColor(0x738e7b)));
colors.put("540", new PaletteEntry("540", "Paterna Wool 540", new ArgbColor(0x5a0000)));
// Replaced by the next put; 541 ends up with 0x940018.
colors.put("541", new PaletteEntry("541", "Paterna Wool 541", new ArgbColor(0x39b2ef)));
colors.put("541", new PaletteEntry("541", "Paterna Wool 541", new ArgbColor(0x940018)));
colors.put("542", new PaletteEntry("542", "Paterna Wool 542", new ArgbColor(0xd61018)));
colors.put("543", new PaletteEntry("543", "Paterna Wool 543", new ArgbColor(0xd66131)));
colors.put("544", new PaletteEntry("544", "Paterna Wool 544", new ArgbColor(0xdea27b)));
colors.put("545", new PaletteEntry("545", "Paterna Wool 545", new ArgbColor(0xd6aab5)));
// Replaced by the next put; 546 ends up with 0xefefde.
colors.put("546", new PaletteEntry("546", "Paterna Wool 546", new ArgbColor(0x5a794a)));
colors.put("546", new PaletteEntry("546", "Paterna Wool 546", new ArgbColor(0xefefde)));
// The literal 0x420000 appears again for 571, so two codes share this color.
colors.put("550", new PaletteEntry("550", "Paterna Wool 550", new ArgbColor(0x420000)));
colors.put("551", new PaletteEntry("551", "Paterna Wool 551", new ArgbColor(0x943031)));
colors.put("552", new PaletteEntry("552", "Paterna Wool 552", new ArgbColor(0xa55942)));
colors.put("553", new PaletteEntry("553", "Paterna Wool 553", new ArgbColor(0xbdba8c)));
colors.put("554", new PaletteEntry("554", "Paterna Wool 554", new ArgbColor(0xe7cf9c)));
colors.put("555", new PaletteEntry("555", "Paterna Wool 555", new ArgbColor(0xffebc6)));
// The last put-twice key; the following line keeps 0xffffe7 for 556.
colors.put("556", new PaletteEntry("556", "Paterna Wool 556", new ArgbColor(0x84aa73)));
// Overwrites the 0x84aa73 entry for 556. No key put after this line is repeated.
colors.put("556", new PaletteEntry("556", "Paterna Wool 556", new ArgbColor(0xffffe7)));
colors.put("560", new PaletteEntry("560", "Paterna Wool 560", new ArgbColor(0xc66573)));
colors.put("561", new PaletteEntry("561", "Paterna Wool 561", new ArgbColor(0xd67184)));
colors.put("562", new PaletteEntry("562", "Paterna Wool 562", new ArgbColor(0xef8e9c)));
colors.put("563", new PaletteEntry("563", "Paterna Wool 563", new ArgbColor(0xffaabd)));
colors.put("564", new PaletteEntry("564", "Paterna Wool 564", new ArgbColor(0xffc3d6)));
colors.put("570", new PaletteEntry("570", "Paterna Wool 570", new ArgbColor(0x390c00)));
colors.put("571", new PaletteEntry("571", "Paterna Wool 571", new ArgbColor(0x420000)));
colors.put("572", new PaletteEntry("572", "Paterna Wool 572", new ArgbColor(0xc6d7c6)));
colors.put("580", new PaletteEntry("580", "Paterna Wool 580", new ArgbColor(0x7b5100)));
colors.put("581", new PaletteEntry("581", "Paterna Wool 581", new ArgbColor(0x8c6110)));
colors.put("582", new PaletteEntry("582", "Paterna Wool 582", new ArgbColor(0x9c7521)));
colors.put("583", new PaletteEntry("583", "Paterna Wool 583", new ArgbColor(0xbdaa4a)));
colors.put("584", new PaletteEntry("584", "Paterna Wool 584", new ArgbColor(0xe7cf6b)));
colors.put("585", new PaletteEntry("585", "Paterna Wool 585", new ArgbColor(0xe7f3a5)));
colors.put("586", new PaletteEntry("586", "Paterna Wool 586", new ArgbColor(0xeff7c6)));
colors.put("590", new PaletteEntry("590", "Paterna Wool 590", new ArgbColor(0x526500)));
colors.put("591", new PaletteEntry("591", "Paterna Wool 591", new ArgbColor(0x6b8600)));
colors.put("592", new PaletteEntry("592", "Paterna Wool 592", new ArgbColor(0x8cae08)));
colors.put("593", new PaletteEntry("593", "Paterna Wool 593", new ArgbColor(0xaddb4a)));
colors.put("594", new PaletteEntry("594", "Paterna Wool 594", new ArgbColor(0xade3a5)));
colors.put("595", new PaletteEntry("595", "Paterna Wool 595", new ArgbColor(0xd6efbd)));
colors.put("600", new PaletteEntry("600", "Paterna Wool 600", new ArgbColor(0x005531)));
colors.put("601", new PaletteEntry("601", "Paterna Wool 601", new ArgbColor(0x005139)));
colors.put("602", new PaletteEntry("602", "Paterna Wool 602", new ArgbColor(0x107952)));
colors.put("603", new PaletteEntry("603", "Paterna Wool 603", new ArgbColor(0x298e6b)));
colors.put("604", new PaletteEntry("604", "Paterna Wool 604", new ArgbColor(0x6bc3ad)));
colors.put("605", new PaletteEntry("605", "Paterna Wool 605", new ArgbColor(0x94ebd6)));
colors.put("610", new PaletteEntry("610", "Paterna Wool 610", new ArgbColor(0x003810)));
colors.put("611", new PaletteEntry("611", "Paterna Wool 611", new ArgbColor(0x004d00)));
colors.put("612", new PaletteEntry("612", "Paterna Wool 612", new ArgbColor(0x219a63)));
colors.put("613", new PaletteEntry("613", "Paterna Wool 613", new ArgbColor(0x29c79c)));
colors.put("614", new PaletteEntry("614", "Paterna Wool 614", new ArgbColor(0x5adfde)));
colors.put("615", new PaletteEntry("615", "Paterna Wool 615", new ArgbColor(0x8cffef)));
colors.put("620", new PaletteEntry("620", "Paterna Wool 620", new ArgbColor(0x185500)));
colors.put("621", new PaletteEntry("621", "Paterna Wool 621", new ArgbColor(0x31a26b)));
colors.put("622", new PaletteEntry("622", "Paterna Wool 622", new ArgbColor(0x42ba73)));
colors.put("623", new PaletteEntry("623", "Paterna Wool 623", new ArgbColor(0x52ef9c)));
colors.put("624", new PaletteEntry("624", "Paterna Wool 624", new ArgbColor(0x8cffd6)));
colors.put("630", new PaletteEntry("630", "Paterna Wool 630", new ArgbColor(0x086100)));
colors.put("631", new PaletteEntry("631", "Paterna Wool 631", new ArgbColor(0x087d00)));
colors.put("632", new PaletteEntry("632", "Paterna Wool 632", new ArgbColor(0x08c700)));
colors.put("633", new PaletteEntry("633", "Paterna Wool 633", new ArgbColor(0x00ff5a)));
colors.put("634", new PaletteEntry("634", "Paterna Wool 634", new ArgbColor(0x31f3a5)));
colors.put("635", new PaletteEntry("635", "Paterna Wool 635", new ArgbColor(0x5affce)));
colors.put("640", new PaletteEntry("640", "Paterna Wool 640", new ArgbColor(0x003442)));
colors.put("641", new PaletteEntry("641", "Paterna Wool 641", new ArgbColor(0x004573)));
colors.put("642", new PaletteEntry("642", "Paterna Wool 642", new ArgbColor(0x006994)));
colors.put("643", new PaletteEntry("643", "Paterna Wool 643", new ArgbColor(0x2996c6)));
colors.put("644", new PaletteEntry("644", "Paterna Wool 644", new ArgbColor(0x5ac7f7)));
colors.put("645", new PaletteEntry("645", "Paterna Wool 645", new ArgbColor(0x8ce3f7)));
colors.put("650", new PaletteEntry("650", "Paterna Wool 650", new ArgbColor(0x004542)));
colors.put("651", new PaletteEntry("651", "Paterna Wool 651", new ArgbColor(0x186950)));
colors.put("652", new PaletteEntry("652", "Paterna Wool 652", new ArgbColor(0x188e8c)));
colors.put("653", new PaletteEntry("653", "Paterna Wool 653", new ArgbColor(0x63cfd6)));
colors.put("654", new PaletteEntry("654", "Paterna Wool 654", new ArgbColor(0x9cdbff)));
// Same literal as 445, 0xb5e7ff, stored as a separate entry.
colors.put("655", new PaletteEntry("655", "Paterna Wool 655", new ArgbColor(0xb5e7ff)));
colors.put("660", new PaletteEntry("660", "Paterna Wool 660", new ArgbColor(0x102800)));
// Same literal as 520, and the next line repeats the literal for 620. Each still gets its own
// ArgbColor instance.
colors.put("661", new PaletteEntry("661", "Paterna Wool 661", new ArgbColor(0x183c00)));
colors.put("662", new PaletteEntry("662", "Paterna Wool 662", new ArgbColor(0x185500)));
colors.put("663", new PaletteEntry("663", "Paterna Wool 663", new ArgbColor(0x6bbe94)));
colors.put("664", new PaletteEntry("664", "Paterna Wool 664", new ArgbColor(0x84d7ad)));
colors.put("665", new PaletteEntry("665", "Paterna Wool 665", new ArgbColor(0x9cebc6)));
colors.put("666", new PaletteEntry("666", "Paterna Wool 666", new ArgbColor(0xbdfff7)));
colors.put("670", new PaletteEntry("670", "Paterna Wool 670", new ArgbColor(0x00aa94)));
colors.put("671", new PaletteEntry("671", "Paterna Wool 671", new ArgbColor(0x00cbb5)));
colors.put("672", new PaletteEntry("672", "Paterna Wool 672", new ArgbColor(0x29f3de)));
colors.put("673", new PaletteEntry("673", "Paterna Wool 673", new ArgbColor(0x5affff)));
colors.put("680", new PaletteEntry("680", "Paterna Wool 680", new ArgbColor(0x103400)));
colors.put("681", new PaletteEntry("681", "Paterna Wool 681", new ArgbColor(0x104d00)));
colors.put("682", new PaletteEntry("682", "Paterna Wool 682", new ArgbColor(0x217d00)));
colors.put("683", new PaletteEntry("683", "Paterna Wool 683", new ArgbColor(0x399e08)));
colors.put("684", new PaletteEntry("684", "Paterna Wool 684", new ArgbColor(0x42ba21)));
colors.put("685", new PaletteEntry("685", "Paterna Wool 685", new ArgbColor(0x5ad339)));
colors.put("686", new PaletteEntry("686", "Paterna Wool 686", new ArgbColor(0x7bf35a)));
colors.put("687", new PaletteEntry("687", "Paterna Wool 687", new ArgbColor(0x8cf36b)));
colors.put("690", new PaletteEntry("690", "Paterna Wool 690", new ArgbColor(0x002800)));
colors.put("691", new PaletteEntry("691", "Paterna Wool 691", new ArgbColor(0x004900)));
colors.put("692", new PaletteEntry("692", "Paterna Wool 692", new ArgbColor(0x009284)));
colors.put("693", new PaletteEntry("693", "Paterna Wool 693", new ArgbColor(0x008ea5)));
colors.put("694", new PaletteEntry("694", "Paterna Wool 694", new ArgbColor(0x63e3ef)));
colors.put("695", new PaletteEntry("695", "Paterna Wool 695", new ArgbColor(0x73e7ff)));
colors.put("696", new PaletteEntry("696", "Paterna Wool 696", new ArgbColor(0x188a00)));
colors.put("697", new PaletteEntry("697", "Paterna Wool 697", new ArgbColor(0x31aa00)));
colors.put("698", new PaletteEntry("698", "Paterna Wool 698", new ArgbColor(0x31cb00)));
colors.put("700", new PaletteEntry("700", "Paterna Wool 700", new ArgbColor(0x007de7)));
colors.put("701", new PaletteEntry("701", "Paterna Wool 701", new ArgbColor(0x0096ef)));
colors.put("702", new PaletteEntry("702", "Paterna Wool 702", new ArgbColor(0x21baff)));
colors.put("703", new PaletteEntry("703", "Paterna Wool 703", new ArgbColor(0x39d7ff)));
colors.put("704", new PaletteEntry("704", "Paterna Wool 704", new ArgbColor(0x7bf3ff)));
colors.put("710", new PaletteEntry("710", "Paterna Wool 710", new ArgbColor(0x10aaff)));
colors.put("711", new PaletteEntry("711", "Paterna Wool 711", new ArgbColor(0x42b6ff)));
colors.put("712", new PaletteEntry("712", "Paterna Wool 712", new ArgbColor(0x42f3ff)));
colors.put("713", new PaletteEntry("713", "Paterna Wool 713", new ArgbColor(0x29c7f7)));
colors.put("714", new PaletteEntry("714", "Paterna Wool 714", new ArgbColor(0x7bffff)));
colors.put("715", new PaletteEntry("715", "Paterna Wool 715", new ArgbColor(0xadf3ff)));
colors.put("716", new PaletteEntry("716", "Paterna Wool 716", new ArgbColor(0xbdffff)));
colors.put("720", new PaletteEntry("720", "Paterna Wool 720", new ArgbColor(0x002cad)));
colors.put("721", new PaletteEntry("721", "Paterna Wool 721", new ArgbColor(0x004dce)));
colors.put("722", new PaletteEntry("722", "Paterna Wool 722", new ArgbColor(0x006def)));
colors.put("723", new PaletteEntry("723", "Paterna Wool 723", new ArgbColor(0x007dff)));
colors.put("724", new PaletteEntry("724", "Paterna Wool 724", new ArgbColor(0x109eff)));
colors.put("725", new PaletteEntry("725", "Paterna Wool 725", new ArgbColor(0x109aff)));
colors.put("726", new PaletteEntry("726", "Paterna Wool 726", new ArgbColor(0x29aeef)));
colors.put("727", new PaletteEntry("727", "Paterna Wool 727", new ArgbColor(0x4ad7ff)));
colors.put("730", new PaletteEntry("730", "Paterna Wool 730", new ArgbColor(0x00498c)));
colors.put("731", new PaletteEntry("731", "Paterna Wool 731", new ArgbColor(0x006dad)));
colors.put("732", new PaletteEntry("732", "Paterna Wool 732", new ArgbColor(0x21a2f7)));
colors.put("733", new PaletteEntry("733", "Paterna Wool 733", new ArgbColor(0x29b6f7)));
colors.put("734", new PaletteEntry("734", "Paterna Wool 734", new ArgbColor(0x29c3ff)));
colors.put("735", new PaletteEntry("735", "Paterna Wool 735", new ArgbColor(0x42e3ff)));
colors.put("740", new PaletteEntry("740", "Paterna Wool 740", new ArgbColor(0x0055a5)));
colors.put("741", new PaletteEntry("741", "Paterna Wool 741", new ArgbColor(0x1079bd)));
colors.put("742", new PaletteEntry("742", "Paterna Wool 742", new ArgbColor(0x00b2de)));
colors.put("743", new PaletteEntry("743", "Paterna Wool 743", new ArgbColor(0x39b6ff)));
colors.put("744", new PaletteEntry("744", "Paterna Wool 744", new ArgbColor(0x52c7ff)));
colors.put("745", new PaletteEntry("745", "Paterna Wool 745", new ArgbColor(0x6bdfff)));
colors.put("750", new PaletteEntry("750", "Paterna Wool 750", new ArgbColor(0x005d8c)));
colors.put("751", new PaletteEntry("751", "Paterna Wool 751", new ArgbColor(0x0879ce)));
colors.put("752", new PaletteEntry("752", "Paterna Wool 752", new ArgbColor(0x008ece)));
colors.put("753", new PaletteEntry("753", "Paterna Wool 753", new ArgbColor(0x5ac7ef)));
colors.put("754", new PaletteEntry("754", "Paterna Wool 754", new ArgbColor(0x5ac7ff)));
colors.put("755", new PaletteEntry("755", "Paterna Wool 755", new ArgbColor(0x5ad7ff)));
colors.put("756", new PaletteEntry("756", "Paterna Wool 756", new ArgbColor(0xadefff)));
colors.put("760", new PaletteEntry("760", "Paterna Wool 760", new ArgbColor(0x00e3f7)));
colors.put("761", new PaletteEntry("761", "Paterna Wool 761", new ArgbColor(0x18ffff)));
colors.put("762", new PaletteEntry("762", "Paterna Wool 762", new ArgbColor(0x4affff)));
colors.put("763", new PaletteEntry("763", "Paterna Wool 763", new ArgbColor(0x6bffff)));
colors.put("764", new PaletteEntry("764", "Paterna Wool 764", new ArgbColor(0x9cffff)));
colors.put("770", new PaletteEntry("770", "Paterna Wool 770", new ArgbColor(0x008aff)));
colors.put("771", new PaletteEntry("771", "Paterna Wool 771", new ArgbColor(0x00beff)));
colors.put("772", new PaletteEntry("772", "Paterna Wool 772", new ArgbColor(0x00dfff)));
colors.put("773", new PaletteEntry("773", "Paterna Wool 773", new ArgbColor(0x39ffff)));
colors.put("800", new PaletteEntry("800", "Paterna Wool 800", new ArgbColor(0x006de7)));
colors.put("801", new PaletteEntry("801", "Paterna Wool 801", new ArgbColor(0x0086ff)));
colors.put("802", new PaletteEntry("802", "Paterna Wool 802", new ArgbColor(0x299aff)));
colors.put("803", new PaletteEntry("803", "Paterna Wool 803", new ArgbColor(0x429af7)));
colors.put("804", new PaletteEntry("804", "Paterna Wool 804", new ArgbColor(0x5abaff)));
colors.put("805", new PaletteEntry("805", "Paterna Wool 805", new ArgbColor(0x8cdbff)));
colors.put("810", new PaletteEntry("810", "Paterna Wool 810", new ArgbColor(0x0055ff)));
colors.put("811", new PaletteEntry("811", "Paterna Wool 811", new ArgbColor(0x2175ff)));
colors.put("812", new PaletteEntry("812", "Paterna Wool 812", new ArgbColor(0x0871ff)));
colors.put("813", new PaletteEntry("813", "Paterna Wool 813", new ArgbColor(0x29a2ff)));
colors.put("814", new PaletteEntry("814", "Paterna Wool 814", new ArgbColor(0x39a6ff)));
colors.put("815", new PaletteEntry("815", "Paterna Wool 815", new ArgbColor(0x4ab2ff)));
colors.put("820", new PaletteEntry("820", "Paterna Wool 820", new ArgbColor(0x1849ef)));
colors.put("821", new PaletteEntry("821", "Paterna Wool 821", new ArgbColor(0x105dff)));
colors.put("822", new PaletteEntry("822", "Paterna Wool 822", new ArgbColor(0x2165ff)));
colors.put("823", new PaletteEntry("823", "Paterna Wool 823", new ArgbColor(0x4286ff)));
colors.put("824", new PaletteEntry("824", "Paterna Wool 824", new ArgbColor(0x5aa2ff)));
// Same literal as 491, 0x73a6ff. The two entries are rebuilt independently by the final loop.
colors.put("825", new PaletteEntry("825", "Paterna Wool 825", new ArgbColor(0x73a6ff)));
colors.put("830", new PaletteEntry("830", "Paterna Wool 830", new ArgbColor(0x001cbd)));
colors.put("831", new PaletteEntry("831", "Paterna Wool 831", new ArgbColor(0x1841e7)));
colors.put("832", new PaletteEntry("832", "Paterna Wool 832", new ArgbColor(0x1061ff)));
colors.put("833", new PaletteEntry("833", "Paterna Wool 833", new ArgbColor(0x3979ff)));
colors.put("834", new PaletteEntry("834", "Paterna Wool 834", new ArgbColor(0x639aff)));
colors.put("835", new PaletteEntry("835", "Paterna Wool 835", new ArgbColor(0x84aaff)));
colors.put("840", new PaletteEntry("840", "Paterna Wool 840", new ArgbColor(0x0000a5)));
colors.put("841", new PaletteEntry("841", "Paterna Wool 841", new ArgbColor(0x0800de)));
colors.put("842", new PaletteEntry("842", "Paterna Wool 842", new ArgbColor(0x2118f7)));
colors.put("843", new PaletteEntry("843", "Paterna Wool 843", new ArgbColor(0x313cff)));
colors.put("844", new PaletteEntry("844", "Paterna Wool 844", new ArgbColor(0x4a69ff)));
colors.put("845", new PaletteEntry("845", "Paterna Wool 845", new ArgbColor(0x84a2ff)));
colors.put("846", new PaletteEntry("846", "Paterna Wool 846", new ArgbColor(0x9cc3ff)));
colors.put("850", new PaletteEntry("850", "Paterna Wool 850", new ArgbColor(0x0008c6)));
colors.put("851", new PaletteEntry("851", "Paterna Wool 851", new ArgbColor(0x001cd6)));
colors.put("852", new PaletteEntry("852", "Paterna Wool 852", new ArgbColor(0x0030ef)));
colors.put("853", new PaletteEntry("853", "Paterna Wool 853", new ArgbColor(0x2149e7)));
colors.put("854", new PaletteEntry("854", "Paterna Wool 854", new ArgbColor(0x3186ff)));
colors.put("855", new PaletteEntry("855", "Paterna Wool 855", new ArgbColor(0x73b2ff)));
colors.put("860", new PaletteEntry("860", "Paterna Wool 860", new ArgbColor(0x001894)));
colors.put("861", new PaletteEntry("861", "Paterna Wool 861", new ArgbColor(0x0028bd)));
colors.put("862", new PaletteEntry("862", "Paterna Wool 862", new ArgbColor(0x1841ef)));
colors.put("863", new PaletteEntry("863", "Paterna Wool 863", new ArgbColor(0x3165ff)));
colors.put("864", new PaletteEntry("864", "Paterna Wool 864", new ArgbColor(0x3161ff)));
colors.put("865", new PaletteEntry("865", "Paterna Wool 865", new ArgbColor(0x638aff)));
colors.put("870", new PaletteEntry("870", "Paterna Wool 870", new ArgbColor(0x001c84)));
colors.put("871", new PaletteEntry("871", "Paterna Wool 871", new ArgbColor(0x214dc6)));
colors.put("872", new PaletteEntry("872", "Paterna Wool 872", new ArgbColor(0x294dce)));
colors.put("873", new PaletteEntry("873", "Paterna Wool 873", new ArgbColor(0x4261e7)));
colors.put("874", new PaletteEntry("874", "Paterna Wool 874", new ArgbColor(0x739eff)));
colors.put("875", new PaletteEntry("875", "Paterna Wool 875", new ArgbColor(0x9cbaff)));
colors.put("880", new PaletteEntry("880", "Paterna Wool 880", new ArgbColor(0x001084)));
colors.put("881", new PaletteEntry("881", "Paterna Wool 881", new ArgbColor(0x1834ad)));
colors.put("882", new PaletteEntry("882", "Paterna Wool 882", new ArgbColor(0x184dbd)));
colors.put("883", new PaletteEntry("883", "Paterna Wool 883", new ArgbColor(0x2161de)));
colors.put("884", new PaletteEntry("884", "Paterna Wool 884", new ArgbColor(0x4a8af7)));
colors.put("885", new PaletteEntry("885", "Paterna Wool 885", new ArgbColor(0x4292ff)));
colors.put("886", new PaletteEntry("886", "Paterna Wool 886", new ArgbColor(0x63a6ff)));
colors.put("900", new PaletteEntry("900", "Paterna Wool 900", new ArgbColor(0x10006b)));
colors.put("901", new PaletteEntry("901", "Paterna Wool 901", new ArgbColor(0x080084)));
colors.put("902", new PaletteEntry("902", "Paterna Wool 902", new ArgbColor(0x2120a5)));
colors.put("903", new PaletteEntry("903", "Paterna Wool 903", new ArgbColor(0x3134d6)));
colors.put("904", new PaletteEntry("904", "Paterna Wool 904", new ArgbColor(0x5a59ff)));
colors.put("905", new PaletteEntry("905", "Paterna Wool 905", new ArgbColor(0x7b79ff)));
colors.put("906", new PaletteEntry("906", "Paterna Wool 906", new ArgbColor(0x9c96ff)));
colors.put("910", new PaletteEntry("910", "Paterna Wool 910", new ArgbColor(0x21009c)));
colors.put("911", new PaletteEntry("911", "Paterna Wool 911", new ArgbColor(0x3114a5)));
colors.put("912", new PaletteEntry("912", "Paterna Wool 912", new ArgbColor(0x5249c6)));
colors.put("913", new PaletteEntry("913", "Paterna Wool 913", new ArgbColor(0x7b75ff)));
colors.put("914", new PaletteEntry("914", "Paterna Wool 914", new ArgbColor(0x9496f7)));
colors.put("915", new PaletteEntry("915", "Paterna Wool 915", new ArgbColor(0x9cb2ff)));
colors.put("920", new PaletteEntry("920", "Paterna Wool 920", new ArgbColor(0x001063)));
colors.put("921", new PaletteEntry("921", "Paterna Wool 921", new ArgbColor(0x081c6b)));
colors.put("922", new PaletteEntry("922", "Paterna Wool 922", new ArgbColor(0x4249ad)));
colors.put("923", new PaletteEntry("923", "Paterna Wool 923", new ArgbColor(0x737dde)));
colors.put("924", new PaletteEntry("924", "Paterna Wool 924", new ArgbColor(0x8d9eff)));
colors.put("925", new PaletteEntry("925", "Paterna Wool 925", new ArgbColor(0x9ca6ff)));
colors.put("930", new PaletteEntry("930", "Paterna Wool 930", new ArgbColor(0x0800a5)));
colors.put("931", new PaletteEntry("931", "Paterna Wool 931", new ArgbColor(0x1824c6)));
colors.put("932", new PaletteEntry("932", "Paterna Wool 932", new ArgbColor(0x3941e7)));
colors.put("933", new PaletteEntry("933", "Paterna Wool 933", new ArgbColor(0x636dff)));
colors.put("934", new PaletteEntry("934", "Paterna Wool 934", new ArgbColor(0x848eff)));
colors.put("935", new PaletteEntry("935", "Paterna Wool 935", new ArgbColor(0xa5b6ff)));
colors.put("940", new PaletteEntry("940", "Paterna Wool 940", new ArgbColor(0x100094)));
colors.put("941", new PaletteEntry("941", "Paterna Wool 941", new ArgbColor(0x1000c6)));
colors.put("942", new PaletteEntry("942", "Paterna Wool 942", new ArgbColor(0x291cf7)));
colors.put("943", new PaletteEntry("943", "Paterna Wool 943", new ArgbColor(0x4245ff)));
colors.put("944", new PaletteEntry("944", "Paterna Wool 944", new ArgbColor(0x5a5dff)));
colors.put("945", new PaletteEntry("945", "Paterna Wool 945", new ArgbColor(0x848ef7)));
colors.put("946", new PaletteEntry("946", "Paterna Wool 946", new ArgbColor(0x9ca2ff)));
colors.put("947", new PaletteEntry("947", "Paterna Wool 947", new ArgbColor(0xa5baff)));
colors.put("948", new PaletteEntry("948", "Paterna Wool 948", new ArgbColor(0xc6dfff)));
colors.put("950", new PaletteEntry("950", "Paterna Wool 950", new ArgbColor(0x08089c)));
colors.put("951", new PaletteEntry("951", "Paterna Wool 951", new ArgbColor(0x0808ef)));
colors.put("952", new PaletteEntry("952", "Paterna Wool 952", new ArgbColor(0x1830ff)));
colors.put("953", new PaletteEntry("953", "Paterna Wool 953", new ArgbColor(0x3159ff)));
colors.put("954", new PaletteEntry("954", "Paterna Wool 954", new ArgbColor(0x4a75ff)));
colors.put("955", new PaletteEntry("955", "Paterna Wool 955", new ArgbColor(0x6b8eff)));
colors.put("960", new PaletteEntry("960", "Paterna Wool 960", new ArgbColor(0x4a00f7)));
colors.put("961", new PaletteEntry("961", "Paterna Wool 961", new ArgbColor(0x6324ff)));
colors.put("962", new PaletteEntry("962", "Paterna Wool 962", new ArgbColor(0x7b4dff)));
colors.put("963", new PaletteEntry("963", "Paterna Wool 963", new ArgbColor(0x8475ff)));
colors.put("964", new PaletteEntry("964", "Paterna Wool 964", new ArgbColor(0xb5aaff)));
colors.put("970", new PaletteEntry("970", "Paterna Wool 970", new ArgbColor(0x0800ce)));
colors.put("971", new PaletteEntry("971", "Paterna Wool 971", new ArgbColor(0x2910f7)));
// Last put. From here on the map holds its final set of entries, so the loop below sees only the
// surviving value for each key.
colors.put("972", new PaletteEntry("972", "Paterna Wool 972", new ArgbColor(0x001cff)));
		// Rebuilds each entry's color by passing blue(), green() and red() to the three-int
		// constructor in that order. Under a red-first constructor this swaps red and blue, and
		// for the 0x4a2039 example gives 0x39, 0x20, 0x4a. The loop assigns a fresh object and
		// never changes the old one, so equal literals under different codes cannot be swapped
		// twice. No alpha value is passed on, so alpha comes from the constructor. Iteration order
		// does not matter because each entry is handled alone. Running the loop again would give
		// back the original component order.
		for (PaletteEntry e : colors.values())
			e.color = new ArgbColor(e.color.blue(), e.color.green(), e.color.red());
	}
}
