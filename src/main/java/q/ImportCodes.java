package q;

/** Same as codes.ImportCodes. */
public class ImportCodes extends codes.ImportCodes {
}
