/*
 * Chart tool modes; DispatchClickListener writes the chosen one into a view model's tool state.
 */
package app.observers;

public enum ChartToolMode {
    MOVE,
    SELECT,
    MARK,
}
