package com.karumi.dexter;

import com.karumi.dexter.listener.PermissionDeniedResponse;

/** A permission report as Dexter gives it when the user refused a permission for good. */
public final class DeniedReport {
    public static MultiplePermissionsReport deniedForGood(String permission) {
        MultiplePermissionsReport report = new MultiplePermissionsReport();
        report.addDeniedPermissionResponse(PermissionDeniedResponse.from(permission, true));
        return report;
    }
}
