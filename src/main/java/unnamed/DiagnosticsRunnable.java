/*
 * Runnable whose run calls the diagnostic manager's static method a.
 */
package unnamed;

import io.fenteno.managers.PLYDiagnosticManager;

public final class DiagnosticsRunnable
        implements Runnable {
    @Override
    public final void run() {
        PLYDiagnosticManager.a();
    }
}
