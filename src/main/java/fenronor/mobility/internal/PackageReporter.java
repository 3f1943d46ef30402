/*
 * Ties package reports to a running flag. Turning it on reports at once, and turning it off resets
 * the package table. analyzer and callback are public and must both be set before reporting while
 * running.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;

import java.util.ArrayList;

public final class PackageReporter {
    public PackageDatabase analyzer;
    public Callback callback;
    public boolean running = false;
    private MobilityService service;

    public interface Callback {
        void onPackagesFound(ArrayList<Integer> packageIds);
    }

    public PackageReporter(MobilityService service) {
        this.service = service;
    }

    public final void reportPackages() {
        if (this.running) {
            ArrayList<Integer> packageIndexes = this.analyzer.getInstalledPackageIds(this.service.getPackageManager());
            // A null result (the list could not be read) or an empty one (nothing changed) does
            // not trigger the callback.
            if (packageIndexes != null && !packageIndexes.isEmpty()) {
                this.callback.onPackagesFound(packageIndexes);
            }
        }
    }

    /**
     * Turning off takes effect only when analyzer is non-null. Otherwise running stays true.
     */
    public final void setRunning(boolean running) {
        if (!this.running && running) {
            this.running = running;
            reportPackages();
        }
        if (this.running && !running && this.analyzer != null) {
            this.analyzer.resetTable();
            this.running = running;
        }
    }
}
