/*
 * For kind 0, reads the keep window, finds downloaded content packages published on or before the
 * cutoff, and spares any with a publication scheduled for a future date. Each remaining package
 * goes to PublicationCleaner, then their page lists are loaded with one IN query and each is given
 * a PageCleanupTask. Kind 0 needs a ContextHolder2 target, whose context feeds every cleaner.
 */
package unnamed;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFg1mSDK;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackageDao;
import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Runnable whose work depends on kind: 0 deletes downloaded packages older than the keep window,
 * and any other value registers target (an array of AppsFlyer log clients) with AFLogger.
 */
public final class PackageCleanupTask implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                final ContextHolder2 holder = (ContextHolder2) target;
                    final DaoSession session = TwipeSdk.getInstance().session;

                    // With keepDays 7 and now at noon on the 10th, the cutoff becomes noon on the
                    // 3rd, keeping the time of day.
                    int maxKeepDays = AppStateHolder.getInstance().contentStore.keepDays;
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date());

                    // We want a minus sign in front of the days, so the calendar tries to subtract
                    calendar.add(Calendar.DAY_OF_MONTH, -maxKeepDays);
                    final Date dateCutoff = calendar.getTime();

                    final QueryBuilder packageQuery =
                            new QueryBuilder<>(TwipeSdk.getInstance().session.contentPackageDao);
                    // Both conditions must hold: the package is downloaded, and its publication
                    // date is at or before the cutoff, inclusive.
                    packageQuery.where(ContentPackageDao.Properties.ContentPackageDownloaded.eq(Boolean.TRUE),
                            new WhereCondition.PropertyCondition(ContentPackageDao.Properties.ContentPackagePublicationDate, "<=?", dateCutoff));
                    final List<Publication> outdatedPublications = packageQuery.list();

                    // filter out the scheduled publications
                    if (!ListUtils.isEmpty(outdatedPublications)) {
                        List<Publication> nonScheduledPublications = new ArrayList<>();
                        for (Publication p : outdatedPublications) {
                            // Each package's publication rows are checked. The package is spared
                            // if any row is scheduled with a future date, and it may be listed
                            // more than once when several rows qualify, which removeAll tolerates.
                            for (PageList pub : (List<PageList>) TwipeSdk.getInstance().session.contentPackagePublicationDao.queryByContentPackageId(p.contentPackageID)) {
                                if (pub.isScheduled && pub.scheduledDate != null) {
                                    // The pattern has no zone, so the text is read in the device's
                                    // default time zone.
                                    DateFormat dfISO8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

                                    try {
                                        Date date = dfISO8601.parse(pub.scheduledDate);
                                        Date nowDate = new Date();

                                        // A scheduled date that has already passed does not spare
                                        // the package, so it is cleaned like the rest.
                                        if (date.after(nowDate)) {
                                            nonScheduledPublications.add(p);
                                        }
                                    } catch (final Exception e) {
                                        // An unparsable date is only printed, and that row then
                                        // spares nothing.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }

                        outdatedPublications.removeAll(nonScheduledPublications);


                        // Checked again because every outdated package may have been spared.
                        if (!ListUtils.isEmpty(outdatedPublications)) {
                            for (Publication publication : outdatedPublications) {
                                // One cleaner per remaining package, all run before the page
                                // query.
                                new PublicationCleaner(holder.context, publication).cleanStaleFiles();
                            }
                            // retrieve the page data
                            final List<Long> packageIds = new ArrayList<>();
                            for (Publication ppackage : outdatedPublications) {
                                packageIds.add(ppackage.contentPackageID);
                            }

                            final QueryBuilder pageQuery =
                                    new QueryBuilder<>(session.contentPackagePublicationDao);
                            // builds " IN (?,?,...)" with one placeholder per package id
                            final Object[] idValues = packageIds.toArray();
                            final StringBuilder inClause = new StringBuilder(" IN (");
                            final int count = idValues.length;
                            for (int i = 0; i < count; i++) {
                                // For three ids the loop yields " IN (?,?,?)": each placeholder
                                // except the last gets a trailing comma.
                                if (i < count - 1) {
                                    inClause.append("?,");
                                } else {
                                    inClause.append('?');
                                }
                            }
                            inClause.append(')');
                            // The ids bind to the placeholders in order, and the loop made one
                            // placeholder per id.
                            pageQuery.where(new WhereCondition.PropertyCondition(
                                    ContentPackagePublicationDao.Properties.ContentPackageID, inClause.toString(), idValues));
                            final List<PageList> outdatedPages = pageQuery.list();

                            for (PageList page : outdatedPages) {
                                new PageCleanupTask(holder.context, page).execute();
                            }
                        }
                    }
                    break;
                }

            default: {
                // Here the target must be an AFg1mSDK array, and any other type fails the cast.
                AFLogger.INSTANCE.registerClient((AFg1mSDK[]) this.target);
            }
        }
    }

    public PackageCleanupTask(final Object obj, final int i) {
        super();
        this.kind = i;
        this.target = obj;
    }
}
