/*
 * Collects the app's fixed locales as public static Lazy fields, each made by passing one supplier
 * singleton from this package to ColorFactory.lazy, plus rtlLanguages for the code set built by
 * RtlLanguagesSupplier. The fields initialize in textual order when this class is first
 * initialized. Reading a supplier's instance field first runs that supplier class's static
 * initializer, so each supplier is already constructed when it is handed over. Nothing here calls
 * invoke itself; when each Locale or set is actually created depends on the Lazy that
 * ColorFactory.lazy returns.
 */
package app.locale;

import kotlin.Lazy;
import util.ColorFactory;

public final class SupportedLocales {
    public static final SupportedLocales instance = null;
    /**
     * The Lazy type is raw, so a caller reading any of these locale fields' values gets an Object
     * and must cast it to java.util.Locale.
     */
    public static final Lazy afZaLocale = ColorFactory.lazy(AfZaLocaleSupplier.instance);
    public static final Lazy sqAlLocale = ColorFactory.lazy(SqAlLocaleSupplier.instance);
    public static final Lazy arSaLocale = ColorFactory.lazy(ArSaLocaleSupplier.instance);
    public static final Lazy hyAmLocale = ColorFactory.lazy(HyAmLocaleSupplier.instance);
    public static final Lazy beByLocale = ColorFactory.lazy(BeByLocaleSupplier.instance);
    public static final Lazy bgBgLocale = ColorFactory.lazy(BgBgLocaleSupplier.instance);
    public static final Lazy daDkLocale = ColorFactory.lazy(DaDkLocaleSupplier.instance);
    public static final Lazy nlNlLocale = ColorFactory.lazy(NlNlLocaleSupplier.instance);
    public static final Lazy enUsLocale = ColorFactory.lazy(EnUsLocaleSupplier.instance);
    public static final Lazy etEeLocale = ColorFactory.lazy(EtEeLocaleSupplier.instance);
    /**
     * filPhLocale, hawUsLocale and luoKeLocale use three-letter language codes ("fil", "haw",
     * "luo"); java.util.Locale accepts these as well as two-letter ones.
     */
    public static final Lazy filPhLocale = ColorFactory.lazy(FilPhLocaleSupplier.instance);
    public static final Lazy fiFiLocale = ColorFactory.lazy(FiFiLocaleSupplier.instance);
    public static final Lazy frFrLocale = ColorFactory.lazy(FrFrLocaleSupplier.instance);
    public static final Lazy kaGeLocale = ColorFactory.lazy(KaGeLocaleSupplier.instance);
    public static final Lazy deDeLocale = ColorFactory.lazy(DeDeLocaleSupplier.instance);
    public static final Lazy elGrLocale = ColorFactory.lazy(ElGrLocaleSupplier.instance);
    public static final Lazy hawUsLocale = ColorFactory.lazy(HawUsLocaleSupplier.instance);
    public static final Lazy heIlLocale = ColorFactory.lazy(HeIlLocaleSupplier.instance);
    public static final Lazy hiInLocale = ColorFactory.lazy(HiInLocaleSupplier.instance);
    public static final Lazy huHuLocale = ColorFactory.lazy(HuHuLocaleSupplier.instance);
    public static final Lazy isIsLocale = ColorFactory.lazy(IsIsLocaleSupplier.instance);
    public static final Lazy idIdLocale = ColorFactory.lazy(IdIdLocaleSupplier.instance);
    public static final Lazy gaIeLocale = ColorFactory.lazy(GaIeLocaleSupplier.instance);
    public static final Lazy itItLocale = ColorFactory.lazy(ItItLocaleSupplier.instance);
    public static final Lazy jaJpLocale = ColorFactory.lazy(JaJpLocaleSupplier.instance);
    public static final Lazy koKrLocale = ColorFactory.lazy(KoKrLocaleSupplier.instance);
    public static final Lazy lvLvLocale = ColorFactory.lazy(LvLvLocaleSupplier.instance);
    public static final Lazy ltLtLocale = ColorFactory.lazy(LtLtLocaleSupplier.instance);
    public static final Lazy luoKeLocale = ColorFactory.lazy(LuoKeLocaleSupplier.instance);
    public static final Lazy mkMkLocale = ColorFactory.lazy(MkMkLocaleSupplier.instance);
    public static final Lazy mgMgLocale = ColorFactory.lazy(MgMgLocaleSupplier.instance);
    public static final Lazy msMyLocale = ColorFactory.lazy(MsMyLocaleSupplier.instance);
    public static final Lazy neNpLocale = ColorFactory.lazy(NeNpLocaleSupplier.instance);
    /**
     * Country codes repeat across fields: NO for nbNoLocale and nnNoLocale, and likewise IN, US
     * and ZA each appear twice, so only language plus country tells such entries apart.
     */
    public static final Lazy nbNoLocale = ColorFactory.lazy(NbNoLocaleSupplier.instance);
    public static final Lazy nnNoLocale = ColorFactory.lazy(NnNoLocaleSupplier.instance);
    public static final Lazy faIrLocale = ColorFactory.lazy(FaIrLocaleSupplier.instance);
    public static final Lazy plPlLocale = ColorFactory.lazy(PlPlLocaleSupplier.instance);
    public static final Lazy ptPtLocale = ColorFactory.lazy(PtPtLocaleSupplier.instance);
    public static final Lazy roRoLocale = ColorFactory.lazy(RoRoLocaleSupplier.instance);
    public static final Lazy ruRuLocale = ColorFactory.lazy(RuRuLocaleSupplier.instance);
    public static final Lazy skSkLocale = ColorFactory.lazy(SkSkLocaleSupplier.instance);
    public static final Lazy slSiLocale = ColorFactory.lazy(SlSiLocaleSupplier.instance);
    public static final Lazy esEsLocale = ColorFactory.lazy(EsEsLocaleSupplier.instance);
    public static final Lazy svSeLocale = ColorFactory.lazy(SvSeLocaleSupplier.instance);
    public static final Lazy thThLocale = ColorFactory.lazy(ThThLocaleSupplier.instance);
    public static final Lazy trTrLocale = ColorFactory.lazy(TrTrLocaleSupplier.instance);
    public static final Lazy ukUaLocale = ColorFactory.lazy(UkUaLocaleSupplier.instance);
    public static final Lazy urInLocale = ColorFactory.lazy(UrInLocaleSupplier.instance);
    public static final Lazy viVnLocale = ColorFactory.lazy(ViVnLocaleSupplier.instance);
    public static final Lazy zuZaLocale = ColorFactory.lazy(ZuZaLocaleSupplier.instance);
    /**
     * Unlike the other fields this yields a HashSet of language-code strings, not a Locale, so its
     * value needs a different cast; among the locale fields above, those with languages "ar",
     * "fa", "he" and "ur" have their codes in that set.
     */
    public static final Lazy rtlLanguages = ColorFactory.lazy(RtlLanguagesSupplier.instance);
}
