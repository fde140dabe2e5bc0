package syrinia;

/** What an import runs with; ImportConfig is the one implementation. */
public interface ImportContext {
}
