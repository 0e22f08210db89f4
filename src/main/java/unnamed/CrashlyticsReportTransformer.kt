/*
 * Casts an untyped report to CrashlyticsReport and returns the result of
 * DataTransportCrashlyticsReportSender.a on it.
 */
package unnamed

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender

internal class CrashlyticsReportTransformer : Converter2 {

    override fun apply(report: Any?): Any? {
        // Any argument that is not a CrashlyticsReport, null included, makes this cast throw.
        return DataTransportCrashlyticsReportSender.a(report as CrashlyticsReport)
    }
}
