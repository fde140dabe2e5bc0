/*
 * Describes the stored schema of eleven entity types to ObjectBox and returns a store builder that
 * can map them to their classes. builder() serializes the model from getModel() and then registers
 * the matching generated `_` info instance for each type. getModel() first sets the highest entity
 * and index ids. It then calls one buildEntity method per type, and each one opens an entity,
 * declares its id/uid pair and its properties, and closes it with entityDone(). The same eleven
 * types appear in both lists, and the two lists must stay in step so that every class registered
 * with the builder has a schema entry.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder without building it, so creating and configuring the store stays with
     * the caller.
     */
    public static BoxStoreBuilder builder() {
        // The model bytes are produced once here, before any entity info is attached, because the
        // builder is constructed from them.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Each of these eleven registrations pairs with one buildEntity call in getModel(); adding
        // an entity means adding it in both places.
        builder.entity(Chart_.__INSTANCE);
        builder.entity(ChartDisplaySettings_.__INSTANCE);
        builder.entity(ChartPage_.__INSTANCE);
        builder.entity(ChartViewPosition_.__INSTANCE);
        builder.entity(FontSymbol_.__INSTANCE);
        builder.entity(Markup_.__INSTANCE);
        builder.entity(RulerSettings_.__INSTANCE);
        builder.entity(SelectedSymbol_.__INSTANCE);
        builder.entity(StitchDateHistory_.__INSTANCE);
        builder.entity(StitchHistory_.__INSTANCE);
        builder.entity(UserInfo_.__INSTANCE);
        return builder;
    }

    /**
     * The whole schema ends up as the byte array that ModelBuilder.build() returns, and builder()
     * passes that array straight to the BoxStoreBuilder constructor.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // 30 is the highest entity id declared below and the uid repeats the one given to
        // RulerSettings. The other entity ids (16 to 27) are not contiguous, so a new entity has
        // to take an id above 30, and this line has to move with it.
        modelBuilder.lastEntityId(30, 6141592291071092164L);
        modelBuilder.lastIndexId(9, 4105888530223393737L);
        modelBuilder.lastRelationId(0, 0L);
        // Each call must finish with entityDone() before the next one opens an entity, because the
        // builder defines one entity at a time.
        buildEntityChart(modelBuilder);
        buildEntityChartDisplaySettings(modelBuilder);
        buildEntityChartPage(modelBuilder);
        buildEntityChartViewPosition(modelBuilder);
        buildEntityFontSymbol(modelBuilder);
        buildEntityMarkup(modelBuilder);
        buildEntityRulerSettings(modelBuilder);
        buildEntitySelectedSymbol(modelBuilder);
        buildEntityStitchDateHistory(modelBuilder);
        buildEntityStitchHistory(modelBuilder);
        buildEntityUserInfo(modelBuilder);
        return modelBuilder.build();
    }

    /**
     * Chart is the only entity that has no chartId, apart from UserInfo. Its own id is the value
     * that the chartId property of the other per-chart entities refers to.
     */
    private static void buildEntityChart(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Chart");
        // lastPropertyId repeats the id/uid of useMockupAsThumbnail (33), the highest property id
        // in Chart. Property ids are neither contiguous nor in list order (uuid is 18, title is
        // 2), because the id/uid pair, not the position in the list, binds a property to stored
        // data. Keep each pair unchanged when editing.
        entityBuilder.id(20, 5046811556087355074L).lastPropertyId(33, 8916514096193804831L);
        // Entity flag 1 is set on four entities only: Chart, ChartDisplaySettings, RulerSettings
        // and UserInfo. The other seven set no entity flags.
        entityBuilder.flags(1);
        // Every entity declares its id property as property 1 with flag 1 and type 6, which
        // matches the `@Id public long id` field that RulerSettings shows.
        entityBuilder.property("id", 6).id(1, 513420815258037388L).flags(1);
        // Property flags follow one pattern throughout this model. Properties of type 9 or 23
        // carry no flags, and every other non-id property carries flag 4. The only exception is
        // Markup.type, which carries 2.
        entityBuilder.property("uuid", 9).id(18, 826788186968450290L);
        entityBuilder.property("status", 5).id(19, 2507147837063299482L).flags(4);
        entityBuilder.property("statusMessage", 9).id(22, 2625983961124565507L);
        entityBuilder.property("progressText", 9).id(25, 6687738166258705109L);
        entityBuilder.property("title", 9).id(2, 2816582975755382070L);
        entityBuilder.property("designer", 9).id(3, 6498956149229755279L);
        entityBuilder.property("artist", 9).id(4, 6858785011508008181L);
        entityBuilder.property("useNewOverlap", 1).id(28, 5594973823700266315L).flags(4);
        entityBuilder.property("overlap", 5).id(26, 681408221197808760L).flags(4);
        entityBuilder.property("overlap_leading", 1).id(27, 569674909226617003L).flags(4);
        entityBuilder.property("originalPdfName", 9).id(5, 5634492347675683367L);
        entityBuilder.property("password", 9).id(29, 2073542047183153536L);
        entityBuilder.property("stitchWidth", 5).id(6, 2722664588787091589L).flags(4);
        entityBuilder.property("stitchHeight", 5).id(7, 8793920974382229307L).flags(4);
        entityBuilder.property("pageWidth", 5).id(8, 8365193379628426624L).flags(4);
        entityBuilder.property("pageHeight", 5).id(9, 1051169872514158086L).flags(4);
        entityBuilder.property("hasFractionalStitches", 1).id(32, 1249506500774887879L).flags(4);
        // pageWidths and pageHeights share type 23 with ChartPage.stitches,
        // StitchDateHistory.changedArray and StitchHistory.finishedArray, and like those
        // properties they are declared without flags.
        entityBuilder.property("pageWidths", 23).id(16, 160596860232613754L);
        entityBuilder.property("pageHeights", 23).id(17, 5377580000723008842L);
        entityBuilder.property("hasVerticalPageOrder", 1).id(30, 9018933077862955144L).flags(4);
        entityBuilder.property("notSearchable", 1).id(31, 6661241256818917958L).flags(4);
        entityBuilder.property("numberOfSymbols", 5).id(10, 6051345893930287241L).flags(4);
        entityBuilder.property("dmcRepresentationColor", 9).id(11, 6579104299213511968L);
        entityBuilder.property("useMockupAsThumbnail", 1).id(33, 8916514096193804831L).flags(4);
        entityBuilder.property("versionNumber", 5).id(23, 1083591296319846038L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityChartDisplaySettings(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChartDisplaySettings");
        // The lastPropertyId of 34 belongs to centerMarkType, which is declared in the middle of
        // the list, so the last property in the list is not necessarily the one with the highest
        // id.
        entityBuilder.id(18, 5625529865491731145L).lastPropertyId(34, 3435197298870330221L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1410295486910082678L).flags(1);
        // chartId holds the id of a Chart. QueryFactory filters on this property for every entity
        // here except Chart and UserInfo, so the property name has to stay chartId in each of
        // them.
        entityBuilder.property("chartId", 6).id(2, 2910424653473474522L).flags(4);
        // versionCode uses type 6, the same type as the id and chartId longs, while the other
        // numeric settings in this entity use type 5.
        entityBuilder.property("versionCode", 6).id(17, 281009154572232294L).flags(4);
        entityBuilder.property("translucentHighlights", 1).id(14, 5368955369967000247L).flags(4);
        entityBuilder.property("useFlatHighlights", 1).id(24, 3636463379907593255L).flags(4);
        entityBuilder.property("flatHighlightColor", 5).id(25, 4460294175838786346L).flags(4);
        entityBuilder.property("showHighlightOnFinishedStitches", 1).id(26, 7717560892435981908L).flags(4);
        entityBuilder.property("highlightColor", 5).id(15, 8947746174043052456L).flags(4);
        entityBuilder.property("parkingColor", 5).id(16, 5614529450405940657L).flags(4);
        entityBuilder.property("selectionColor", 5).id(27, 6723658405824921455L).flags(4);
        entityBuilder.property("showPageBreaks", 1).id(3, 6849020861779682027L).flags(4);
        entityBuilder.property("pageBreakColor", 5).id(29, 5080497057546508170L).flags(4);
        entityBuilder.property("showCenterMark", 1).id(30, 703642846353102814L).flags(4);
        entityBuilder.property("centerMarkType", 5).id(34, 3435197298870330221L).flags(4);
        entityBuilder.property("showDiagonalLinesUp", 1).id(9, 6917569976091721137L).flags(4);
        entityBuilder.property("showDiagonalLinesDown", 1).id(12, 1196792415448667833L).flags(4);
        entityBuilder.property("diagonalLineColor", 5).id(11, 1097598462196133337L).flags(4);
        entityBuilder.property("diagonalWidth", 5).id(13, 4896223296790871055L).flags(4);
        entityBuilder.property("moveModeDoubleClickSelection", 5).id(23, 1912889131715903843L).flags(4);
        entityBuilder.property("markupModeDoubleClickSingleStitchShortcut", 5).id(21, 3496230786666497663L).flags(4);
        entityBuilder.property("markupModeDoubleClickSelectionShortcut", 5).id(22, 7431727016419427861L).flags(4);
        entityBuilder.property("theme", 5).id(28, 3559815986878162309L).flags(4);
        entityBuilder.property("dailyStitchReset", 5).id(31, 3234748716610361315L).flags(4);
        entityBuilder.property("showOverallProgress", 1).id(32, 1306407717539289741L).flags(4);
        entityBuilder.property("showDailyProgress", 1).id(33, 2506872441743394073L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityChartPage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChartPage");
        // ChartPage sets no entity flag, and its lastPropertyId of 20 matches pdfPageNumber, the
        // last property in its list.
        entityBuilder.id(19, 5221877146798579817L).lastPropertyId(20, 4375696284034389358L);
        entityBuilder.property("id", 6).id(1, 6013029134711199323L).flags(1);
        // chartId together with pageNumber is the pair that QueryFactory uses to select a single
        // page of a chart.
        entityBuilder.property("chartId", 6).id(2, 6543727253901086915L).flags(4);
        entityBuilder.property("stitchOffsetX", 5).id(3, 1692117505336382262L).flags(4);
        entityBuilder.property("stitchOffsetY", 5).id(4, 4365030545079235608L).flags(4);
        entityBuilder.property("pageOffsetX", 5).id(5, 4836683329834468853L).flags(4);
        entityBuilder.property("pageOffsetY", 5).id(6, 5480979134723040787L).flags(4);
        entityBuilder.property("pageNumber", 5).id(12, 2169667355972800614L).flags(4);
        entityBuilder.property("width", 5).id(8, 5270623564191962070L).flags(4);
        entityBuilder.property("height", 5).id(9, 4887555863356018339L).flags(4);
        entityBuilder.property("stitches", 23).id(15, 8206112148152478911L);
        // The four pdfGrid values use type 7, the same type ChartViewPosition uses for pan and
        // zoom, whereas the other offsets and sizes in this entity use type 5.
        entityBuilder.property("pdfGridOffsetX", 7).id(16, 365499522452627385L).flags(4);
        entityBuilder.property("pdfGridOffsetY", 7).id(17, 5701419491934233843L).flags(4);
        entityBuilder.property("pdfGridWidth", 7).id(18, 8437323888691582080L).flags(4);
        entityBuilder.property("pdfGridHeight", 7).id(19, 3762184285750686173L).flags(4);
        entityBuilder.property("pdfPageNumber", 5).id(20, 4375696284034389358L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityChartViewPosition(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChartViewPosition");
        // The ids run 1 to 5 without gaps, and lastPropertyId matches zoomLevel.
        entityBuilder.id(17, 8316171434172744241L).lastPropertyId(5, 1938109126070958445L);
        entityBuilder.property("id", 6).id(1, 903810584074176697L).flags(1);
        entityBuilder.property("chartId", 6).id(2, 5487913416342974281L).flags(4);
        entityBuilder.property("panPositionX", 7).id(3, 9175396899247418843L).flags(4);
        entityBuilder.property("panPositionY", 7).id(4, 4443748540808567659L).flags(4);
        entityBuilder.property("zoomLevel", 7).id(5, 1938109126070958445L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityFontSymbol(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("FontSymbol");
        // lastPropertyId 13 matches noStitches. No property takes id 7, so ids 1 to 13 are not all
        // in use.
        entityBuilder.id(25, 1725356418005403342L).lastPropertyId(13, 7219048526045045095L);
        entityBuilder.property("id", 6).id(1, 796878969284312753L).flags(1);
        entityBuilder.property("chartId", 6).id(2, 6957535305444575045L).flags(4);
        // stitchId is declared with type 5, unlike chartId, which uses type 6 as a long.
        entityBuilder.property("stitchId", 5).id(3, 4275052687415231744L).flags(4);
        entityBuilder.property("number", 9).id(4, 8249145457999949468L);
        entityBuilder.property("colorValue1", 9).id(9, 428303691842682498L);
        entityBuilder.property("colorType1", 9).id(10, 1505586990346213792L);
        entityBuilder.property("colorValue2", 9).id(11, 420537295542642534L);
        entityBuilder.property("colorType2", 9).id(12, 1247110712645247723L);
        entityBuilder.property("character", 9).id(5, 128630507801211199L);
        entityBuilder.property("fontName", 9).id(6, 9178111762114501764L);
        entityBuilder.property("glyphName", 9).id(8, 6526736544276006032L);
        entityBuilder.property("noStitches", 1).id(13, 7219048526045045095L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityMarkup(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Markup");
        // Markup sets no entity flag, and lastPropertyId 5 matches timestamp.
        entityBuilder.id(26, 5827097581952063527L).lastPropertyId(5, 1123598271656931479L);
        entityBuilder.property("id", 6).id(1, 6935406848784058278L).flags(1);
        entityBuilder.property("chartId", 6).id(2, 902295050794191204L).flags(4);
        entityBuilder.property("position", 5).id(3, 5921502976222953073L).flags(4);
        // This is the only property in the model with flags 2 instead of 4. It is kept as it
        // stands because the flags are part of what the store compares against stored data.
        entityBuilder.property("type", 5).id(4, 5647110074259171295L).flags(2);
        entityBuilder.property("timestamp", 6).id(5, 1123598271656931479L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityRulerSettings(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RulerSettings");
        // Entity id 30 with this uid is the pair that lastEntityId repeats in getModel().
        entityBuilder.id(30, 6141592291071092164L).lastPropertyId(9, 8753296922811938874L);
        entityBuilder.flags(1);
        // The properties are listed in the same order as the fields of RulerSettings, with ids 1
        // to 9 and no gaps. This makes RulerSettings the simplest entity to check against its
        // class and its cursor.
        entityBuilder.property("id", 6).id(1, 4746995856591448973L).flags(1);
        entityBuilder.property("chartId", 6).id(2, 6481096179639190801L).flags(4);
        entityBuilder.property("version", 5).id(3, 732757701873503964L).flags(4);
        entityBuilder.property("horizontalTenByTenOffset", 5).id(4, 1751265361044581376L).flags(4);
        entityBuilder.property("horizontalStartingNumber", 5).id(5, 1122497983693694901L).flags(4);
        entityBuilder.property("horizontalCountUp", 1).id(6, 4814751535610587293L).flags(4);
        entityBuilder.property("verticalTenByTenOffset", 5).id(7, 215523314212097724L).flags(4);
        entityBuilder.property("verticalStartingNumber", 5).id(8, 2352582672033220203L).flags(4);
        entityBuilder.property("verticalCountUp", 1).id(9, 8753296922811938874L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntitySelectedSymbol(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("SelectedSymbol");
        // lastPropertyId is 4 even though the highest id declared here is 3, so a new property has
        // to take an id above 4, not above 3.
        entityBuilder.id(16, 106971089287459422L).lastPropertyId(4, 3350150152679527148L);
        entityBuilder.property("id", 6).id(1, 7642661594917494848L).flags(1);
        // chartId is given id 3 and threadNumber id 2, which again shows that the order in the
        // list does not follow the ids.
        entityBuilder.property("chartId", 6).id(3, 2830859265175916303L).flags(4);
        entityBuilder.property("threadNumber", 5).id(2, 5782637182183571195L).flags(4);
        entityBuilder.entityDone();
    }

    private static void buildEntityStitchDateHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StitchDateHistory");
        // lastPropertyId is 9 while the declared properties stop at 8, so the next free property
        // id is 10.
        entityBuilder.id(24, 3925494811800657867L).lastPropertyId(9, 3044302583799658381L);
        entityBuilder.property("id", 6).id(1, 5366960892456876479L).flags(1);
        entityBuilder.property("chartId", 6).id(2, 5388068640767678324L).flags(4);
        entityBuilder.property("pageNumber", 5).id(3, 7530578217349841620L).flags(4);
        entityBuilder.property("stitchOffsetX", 5).id(4, 5863540457883585154L).flags(4);
        entityBuilder.property("stitchOffsetY", 5).id(5, 4894267044771687576L).flags(4);
        entityBuilder.property("width", 5).id(6, 4299726800162899460L).flags(4);
        entityBuilder.property("height", 5).id(7, 9074042583554401026L).flags(4);
        // changedArray has the same geometry properties beside it (pageNumber, offsets, width,
        // height) as StitchHistory's finishedArray.
        entityBuilder.property("changedArray", 23).id(8, 9133496330679419629L);
        entityBuilder.entityDone();
    }

    private static void buildEntityStitchHistory(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("StitchHistory");
        // lastPropertyId is 12 while the highest declared id is 11 (pageNumber), so the next
        // property here would take 13.
        entityBuilder.id(21, 2152732113790413216L).lastPropertyId(12, 6037178263417100782L);
        entityBuilder.property("id", 6).id(1, 3338246513584511884L).flags(1);
        // chartId uses id 3, and no property in this entity has id 2, 6 or 8.
        entityBuilder.property("chartId", 6).id(3, 1135558735969650278L).flags(4);
        entityBuilder.property("pageNumber", 5).id(11, 6193196124986000270L).flags(4);
        entityBuilder.property("stitchOffsetX", 5).id(9, 3084094556321998890L).flags(4);
        entityBuilder.property("stitchOffsetY", 5).id(10, 2257778679765234032L).flags(4);
        entityBuilder.property("width", 5).id(4, 2234690141463220927L).flags(4);
        entityBuilder.property("height", 5).id(5, 3664306512351090043L).flags(4);
        entityBuilder.property("finishedArray", 23).id(7, 7563016350448541858L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserInfo");
        // lastPropertyId 5 matches trialTimestamp, and no property takes id 2 or 4.
        entityBuilder.id(27, 648840005220077526L).lastPropertyId(5, 6936204394380654594L);
        // UserInfo has no chartId, so none of the per-chart queries in QueryFactory can reach it.
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 785185165473013648L).flags(1);
        entityBuilder.property("fullVersion", 1).id(3, 410012520181908209L).flags(4);
        entityBuilder.property("trialTimestamp", 6).id(5, 6936204394380654594L).flags(4);
        entityBuilder.entityDone();
    }
}
