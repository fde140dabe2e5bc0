package store;

/**
 * What ui.ViewModelHolder.state refers to; no code in the tree reads any member of it.
 */
public class StoredState {
}
