// Stand-in for Play Core's com.google.android.play.core.install.InstallState.
package com.google.android.play.core.install;

public class InstallState {
    private final int installStatus;

    public InstallState(int installStatus) { this.installStatus = installStatus; }

    /** One of InstallStatus's constants. */
    public int installStatus() { return installStatus; }
}
