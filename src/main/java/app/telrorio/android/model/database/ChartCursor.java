/*
 * ObjectBox cursor that writes Chart entities to the native store. Property ids are read once from
 * the Chart_ metadata into static fields. put passes every property through a fixed sequence of
 * collect calls: the first call opens the record and the last carries the entity id and completes
 * it. The id the store returns is written back into the entity. The nested Factory is how the
 * store creates cursors of this type.
 */
package app.telrorio.android.model.database;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ChartCursor extends Cursor<Chart> {
	/**
	 * Reads the entity's id through the Chart_ metadata instead of touching the field directly.
	 */
	private static final Chart_.ChartIdGetter ID_GETTER = Chart_.__ID_GETTER;

	/**
	 * Each property's numeric id is looked up once, when the class loads.
	 */
	private static final int __ID_uuid = Chart_.uuid.id;
	private static final int __ID_status = Chart_.status.id;
	private static final int __ID_statusMessage = Chart_.statusMessage.id;
	private static final int __ID_progressText = Chart_.progressText.id;
	private static final int __ID_title = Chart_.title.id;
	private static final int __ID_designer = Chart_.designer.id;
	private static final int __ID_artist = Chart_.artist.id;
	private static final int __ID_useNewOverlap = Chart_.useNewOverlap.id;
	private static final int __ID_overlap = Chart_.overlap.id;
	private static final int __ID_overlap_leading = Chart_.overlap_leading.id;
	private static final int __ID_originalPdfName = Chart_.originalPdfName.id;
	private static final int __ID_password = Chart_.password.id;
	private static final int __ID_stitchWidth = Chart_.stitchWidth.id;
	private static final int __ID_stitchHeight = Chart_.stitchHeight.id;
	private static final int __ID_pageWidth = Chart_.pageWidth.id;
	private static final int __ID_pageHeight = Chart_.pageHeight.id;
	private static final int __ID_hasFractionalStitches = Chart_.hasFractionalStitches.id;
	private static final int __ID_pageWidths = Chart_.pageWidths.id;
	private static final int __ID_pageHeights = Chart_.pageHeights.id;
	private static final int __ID_hasVerticalPageOrder = Chart_.hasVerticalPageOrder.id;
	private static final int __ID_notSearchable = Chart_.notSearchable.id;
	private static final int __ID_numberOfSymbols = Chart_.numberOfSymbols.id;
	private static final int __ID_dmcRepresentationColor = Chart_.dmcRepresentationColor.id;
	private static final int __ID_useMockupAsThumbnail = Chart_.useMockupAsThumbnail.id;
	private static final int __ID_versionNumber = Chart_.versionNumber.id;

	public ChartCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, Chart_.__INSTANCE, boxStore);
	}

	@Override
	public final long getId(Chart entity) {
		return ID_GETTER.getId(entity);
	}

	@Override
	public final long put(Chart entity) {
		// A property id of 0 marks its slot as unused, so a null string or array is left out of
		// the record. The value is still passed alongside.
		int __id1 = entity.uuid != null ? __ID_uuid : 0;
		String uuid = entity.uuid;
		int __id4 = entity.statusMessage != null ? __ID_statusMessage : 0;
		String statusMessage = entity.statusMessage;
		int __id5 = entity.progressText != null ? __ID_progressText : 0;
		String progressText = entity.progressText;
		int __id11 = entity.title != null ? __ID_title : 0;
		String title = entity.title;
		int __id21 = entity.pageWidths != null ? __ID_pageWidths : 0;
		byte[] pageWidths = entity.pageWidths;
		int __id22 = entity.pageHeights != null ? __ID_pageHeights : 0;
		byte[] pageHeights = entity.pageHeights;
		// Flag 1 starts a new record, and it must be the first call. Slots past the last real
		// property are padded with 0 and null.
		collect430000(this.cursor, 0L, 1, __id1, uuid, __id4, statusMessage, __id5, progressText, __id11, title, __id21, pageWidths, __id22, pageHeights, 0, null);
		int __id12 = entity.designer != null ? __ID_designer : 0;
		String designer = entity.designer;
		int __id13 = entity.artist != null ? __ID_artist : 0;
		String artist = entity.artist;
		int __id15 = entity.originalPdfName != null ? __ID_originalPdfName : 0;
		String originalPdfName = entity.originalPdfName;
		int __id16 = entity.password != null ? __ID_password : 0;
		String password = entity.password;
		collect400000(this.cursor, 0L, 0, __id12, designer, __id13, artist, __id15, originalPdfName, __id16, password);
		int __id74 = entity.dmcRepresentationColor != null ? __ID_dmcRepresentationColor : 0;
		String dmcRepresentationColor = entity.dmcRepresentationColor;
		// Carries dmcRepresentationColor and the six int properties. The three unused string slots
		// and the two unused int slots are padded with 0 and null.
		collect313311(this.cursor, 0L, 0, __id74, dmcRepresentationColor, 0, null, 0, null, 0, null, __ID_status, entity.status, __ID_overlap, entity.overlap, __ID_stitchWidth, entity.stitchWidth, __ID_stitchHeight, entity.stitchHeight, __ID_pageWidth, entity.pageWidth, __ID_pageHeight, entity.pageHeight, 0, 0, 0, 0);
		// Booleans are written as longs, 1L for true and 0L for false.
		collect004000(this.cursor, 0L, 0, __ID_numberOfSymbols, entity.numberOfSymbols, __ID_versionNumber, entity.versionNumber, __ID_useNewOverlap, entity.useNewOverlap ?
			1L : 0L, __ID_overlap_leading, entity.overlap_leading ?
			1L : 0L);
		// Flag 2 completes the record and must come last. It passes entity.id, which is 0 for a
		// chart never stored. The returned id is copied into the entity so a later put writes to
		// the same record.
		long __assignedId = collect004000(this.cursor, entity.id, 2, __ID_hasFractionalStitches, entity.hasFractionalStitches ?
			1L : 0L, __ID_hasVerticalPageOrder, entity.hasVerticalPageOrder ?
			1L : 0L, __ID_notSearchable, entity.notSearchable ?
			1L : 0L, __ID_useMockupAsThumbnail, entity.useMockupAsThumbnail ?
			1L : 0L);
		entity.id = __assignedId;
		return __assignedId;
	}

	@Internal
	public static final class Factory implements CursorFactory<Chart> {
		@Override
		public Cursor<Chart> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
			return new ChartCursor(tx, cursor, boxStore);
		}
	}
}
