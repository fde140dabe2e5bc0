/*
 * Callback receiving the work spec ids whose constraints are met or not met.
 */
package work.constraints;

import java.util.List;

public interface ConstraintsCallback {
    void onAllConstraintsMet(List<String> workSpecIds);

    void onAllConstraintsNotMet(List<String> workSpecIds);
}
