/*
 * Looks up publications and attaches a remote logging transporter, both through the single
 * publications field, which findPublication reads as an ArrayList of TWKiosquePublication and
 * startLogging reads as a KioskSdk. A caller has to set that field to the type the called method
 * expects.
 */
package unnamed;

import android.content.Context;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.ixtazo.twipe_sdk.old.api.model.TWKiosquePublication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class PublicationRepository {

    public Object publications;
    public static PublicationRepository instance;


    public Publication findPublication(long contentPackageId) {
        ArrayList<TWKiosquePublication> publicationList = (ArrayList<TWKiosquePublication>) publications;
        if (publicationList != null) {
            // Linear scan; the first entry with a matching contentPackageId wins and later
            // duplicates are ignored.
            for (TWKiosquePublication publication : publicationList) {
                if (publication.contentPackageId == contentPackageId) {
                    Publication publication2 = new Publication();
                    publication2.contentPackageId = publication.contentPackageId;
                    // The date is the current time at lookup, not a value copied from the source
                    // entry.
                    publication2.date = new Date();
                    publication2.titleFormat = publication.publicationTitleFormat;
                    publication2.name = publication.publicationName;
                    // The long page id is narrowed to int, so values outside the int range wrap.
                    publication2.thumbnailPageId = (int) publication.thumbnailPublicationPageId;
                    return publication2;
                }
            }
            return null;
        }
        return null;
    }


    public void startLogging(Object credentials) {
        List<TransporterEntry> arrayList = (List<TransporterEntry>) credentials;
        // Only a list of exactly one entry is used; empty or longer lists leave logging unchanged.
        if (arrayList.size() == 1) {
            try {
                KinesisSettings settings = KinesisSettings.fromEntry(arrayList.get(0));
                Object region = KinesisLogTransporter.region;
                KinesisLogTransporter transporter = new KinesisLogTransporter(settings.accessKey, settings.secretKey, settings.streamName);
                String simpleName = KinesisLogTransporter.class.getSimpleName();
                Context context = ((KioskSdk) publications).context;
                SimpleDateFormat simpleDateFormat = SdkLogger.dateFormat;
                Object obj = KinesisRecorder.e;
                transporter.recorder = new KinesisRecorder(context.getCacheDir(), KinesisLogTransporter.region, transporter.new CredentialsProvider());
                // Every transporter made here is stored under the same simple class name key.
                SdkLogger.transporters.put(simpleName, transporter);
                "Added logging transporter ".concat(KinesisLogTransporter.class.getSimpleName());
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

}
