/*
 * ObjectBox entity for an imported chart, holding its metadata, dimensions and an integer import
 * status code. getStatus collapses the ten codes into the six-value Status enum, and setStatus
 * maps each enum value back to one code. The uuid constructors start an import at NOT_STARTED with
 * "Starting...", and the full-metadata constructor creates a chart that is already SAVED. equals
 * and hashCode look only at the store id.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
@SuppressWarnings("deprecation")
public class Chart {
	/**
	 * Status codes stored in the status field. They are not contiguous: 8, 9 and 20 follow 7.
	 */
	public final static int NOT_STARTED			= 0;

	private final static int READY_TO_IMPORT	= 1;

	private final static int IMPORTING			= 2;

	private final static int COMPLETED			= 3;
	private final static int QUERY_FOR_CHART_SIZE = 8;
	private final static int READY_TO_VALIDATE = 9;

	public final static int FAILED				= 4;

	private final static int INCOMPLETE			= 5;

	public final static int SAVED				= 6;

	public final static int VERIFIED			= 7;

	private final static int CAMERA_IMPORTING   = 20;

	@Id
	public long id;
	public String title;
	public String designer;
	public String artist;
	public int status;

	/**
	 * The no-arg constructor keeps "Waiting...", while both uuid constructors replace it with
	 * "Starting...".
	 */
	public String progressText = "Waiting...";

	@Deprecated
	public String statusMessage;
	public String uuid; // universally unique id

	@Deprecated
	public boolean useNewOverlap = false;
	@Deprecated
	public int     overlap = 0;
	@Deprecated
	public boolean overlap_leading = false;
	public String originalPdfName;
	public String password;
	public int stitchWidth;
	public int stitchHeight;
	public int pageWidth;
	public int pageHeight;
	public boolean hasFractionalStitches = false;
	@Deprecated
	public byte[] pageWidths = new byte[0];
	@Deprecated
	public byte[] pageHeights = new byte[0];
	public boolean hasVerticalPageOrder;
	public boolean notSearchable;
	public int numberOfSymbols;

	public int versionNumber;

	@Deprecated
	public String dmcRepresentationColor;

	public boolean useMockupAsThumbnail;

	@Internal
	public Chart() {}

	/**
	 * hasFractionalStitches, notSearchable and useMockupAsThumbnail are not parameters here, so
	 * they keep their field defaults of false.
	 */
	@Internal
	public Chart(
		long id,
		String uuid,
		int status,
		String statusMessage,
		String progressText,
		String title,
		String designer,
		String artist,
		boolean useNewOverlap,
		int overlap,
		boolean overlap_leading,
		String originalPdfName,
		String password,
		int stitchWidth,
		int stitchHeight,
		int pageWidth,
		int pageHeight,
		byte[] pageWidths,
		byte[] pageHeights,
		boolean hasVerticalPageOrder,
		int numberOfSymbols,

		String dmcRepresentationColor,

		int versionNumber
		) {

		this.id = id;
		this.uuid = uuid;
		this.status = status;
		this.statusMessage = statusMessage;
		this.progressText = progressText;
		this.title = title;
		this.designer = designer;
		this.artist = artist;
		this.useNewOverlap = useNewOverlap;
		this.overlap = overlap;
		this.overlap_leading = overlap_leading;
		this.originalPdfName = originalPdfName;
		// A null password is stored as an empty string; any other value is kept as given.
		if (password == null)
			password = "";
		this.password = password;
		this.stitchWidth = stitchWidth;
		this.stitchHeight = stitchHeight;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.pageWidths = pageWidths;
		this.pageHeights = pageHeights;
		this.hasVerticalPageOrder = hasVerticalPageOrder;
		this.numberOfSymbols = numberOfSymbols;

		this.dmcRepresentationColor = dmcRepresentationColor;

		this.versionNumber = versionNumber;
	}

	public Chart(String uuid) {
		this.uuid = uuid;
		this.status = NOT_STARTED;
		this.progressText = "Starting...";
	}


	public Chart(String uuid, String originalPdfName) {
		this.uuid = uuid;
		this.originalPdfName = originalPdfName;
		this.status = NOT_STARTED;
		this.progressText = "Starting...";
	}

	/**
	 * The status is fixed to SAVED. Deprecated fields, notSearchable, hasFractionalStitches and
	 * useMockupAsThumbnail keep their defaults.
	 */
	public Chart(String uuid, String title, String designer, String artist,
				 String originalPdfName, String password,
				 int stitchWidth, int stitchHeight, int pageWidth, int pageHeight,
				 boolean hasVerticalPageOrder, int numberOfSymbols, int versionNumber) {
		this.uuid = uuid;
		this.versionNumber = versionNumber;

		this.status = SAVED;

		this.title = title;
		this.designer = designer;
		this.artist = artist;

		this.originalPdfName = originalPdfName;
		if (password == null)
			password = "";
		this.password = password;

		this.stitchWidth = stitchWidth;
		this.stitchHeight = stitchHeight;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;

		this.hasVerticalPageOrder = hasVerticalPageOrder;

		this.numberOfSymbols = numberOfSymbols;
	}

	/**
	 * Leaves status, uuid, originalPdfName and password unchanged; only the descriptive and size
	 * fields are overwritten.
	 */
	public void update(
		String title,
		String designer,
		String artist,
		int stitchWidth,
		int stitchHeight,
		int pageWidth,
		int pageHeight,
		boolean hasVerticalPageOrder,
		int numberOfSymbols,
		int versionNumber
		) {
		
		this.title = title;
		this.designer = designer;
		this.artist = artist;
		this.stitchWidth = stitchWidth;
		this.stitchHeight = stitchHeight;
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;

		this.versionNumber = versionNumber;

		this.hasVerticalPageOrder = hasVerticalPageOrder;

		this.numberOfSymbols = numberOfSymbols;
	}

	public boolean shouldRestartImport() {
		// True only for codes 3, 8 and 9. getStatus reports all three as IMPORTING.
		return status == QUERY_FOR_CHART_SIZE || status == READY_TO_VALIDATE || status == COMPLETED;
	}

	public enum Status {
		NEW,
		IMPORTING,
		CAMERA_IMPORTING,
		SUCCESS,
		FAIL,
		OPENED
	}

	public Status getStatus() {
		// The default label shares the IMPORTING branch, so any code not listed (3, 8, 9 or an
		// unknown value) reads as IMPORTING. For example, status 9 gives Status.IMPORTING.
		switch (status) {
			case NOT_STARTED:
				return Status.NEW;
			case FAILED:
				return Status.FAIL;
			default:
			case READY_TO_IMPORT:
			case IMPORTING:
			case INCOMPLETE:
				return Status.IMPORTING;
			case CAMERA_IMPORTING:
				return Status.CAMERA_IMPORTING;
			case SAVED:
				return Status.SUCCESS;
			case VERIFIED:
				return Status.OPENED;
		}
	}

	public void setStatus(Status status) {
		// The round trip is lossy. setStatus(IMPORTING) stores 2, yet stored codes 1, 3, 5, 8 and
		// 9 also read back as IMPORTING. Every enum constant has a case, and a null argument
		// throws when the switch runs.
		switch (status) {
			case OPENED:
				this.status = VERIFIED;
				break;
			case IMPORTING:
				this.status = IMPORTING;
				break;
			case CAMERA_IMPORTING:
				this.status = CAMERA_IMPORTING;
				break;
			case SUCCESS:
				this.status = SAVED;
				break;
			case FAIL:
				this.status = FAILED;
				break;
			case NEW:
				this.status = NOT_STARTED;
				break;
		}
	}

	@Override
	public int hashCode() {
		// The long id is truncated to an int. Ids that differ by 2^32 share a hash, but equals
		// still tells them apart.
		return (int) id;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Chart))
			return false;

		Chart chart = (Chart) obj;

		// Charts that have not been put yet all have id 0, so they compare equal to one another.
		return this.id == chart.id;
	}
}
