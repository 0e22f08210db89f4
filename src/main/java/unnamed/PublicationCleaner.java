/*
 * Deletes a content package's stored files and database rows. cleanStaleFiles first looks up the
 * package's publications and, for each, deletes its "publication_" folder and runs a
 * CleanupRunnable built from a PageCleanupTask inside a database transaction. It then deletes four
 * package-level folders, runs a delete query on content-package-publication rows with the package
 * id, and ends with deleteFromDatabase on the repository. All of this is synchronous file and
 * database work, which is why the method is marked for a worker thread.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.ixtazo.twipe_sdk.old.data.database.dao.ContentPackagePublicationDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PublicationCleaner {

    @NonNull
    public final Context context;
    @NonNull
    public final Publication repository;

    public PublicationCleaner(@NonNull Context context, @NonNull Publication repository) {
        this.context = context;
        this.repository = repository;
    }

    @WorkerThread
    public final void cleanStaleFiles() {
        final Publication repository = this.repository;
        final List<PageList> pages = PublicationQueries.findPublications(repository.contentPackageID, TwipeSdk.getInstance().session);
        final Context context = this.context;

        // With no publications found, the loop is skipped but the package-level cleanup below
        // still runs.
        if (!ListUtils.isEmpty(pages)) {
            // The cast requires findPublications to return an ArrayList; any other List throws
            // ClassCastException.
            final ArrayList<PageList> list = (ArrayList<PageList>) pages;
            final Iterator<PageList> iterator = list.iterator();

            while (iterator.hasNext()) {
                final PageList page = iterator.next();
                final int index = (int) page.publicationID;
                PageCleanupTask workerContext = new PageCleanupTask(context, page);
                final TwipeSdk twipeSdk = TwipeSdk.getInstance();
                final DaoSession session = twipeSdk.session;
                final File file = StorageDirectories.getBaseDirectory(context);
                final File sourceBitmapFolder = new File(file, StringFormatter.format(index, "publication_"));
                // The folder is deleted before the transaction runs, so it stays deleted even if
                // the transaction fails.
                ConnectivityHelper.deleteRecursively(sourceBitmapFolder);
                final Runnable runnable = new CleanupRunnable(workerContext, 0);
                session.runInTx(runnable);
            }
        }

        final TwipeSdk twipeSdk = TwipeSdk.getInstance();
        final DaoSession session = twipeSdk.session;
        // The id passes through int, so folder names use only its low 32 bits, while the delete
        // query below uses the full long.
        final long packageId = (int) this.repository.contentPackageID;
        final File publicationDirectory = ArticleRepository.getDirectory(context, packageId);
        final File publicationFiles = StorageDirectories.getBaseDirectory(context);
        final File zipHtmlFolder = new File(publicationFiles, StringFormatter.format(packageId, "zip_html_contentPackageId_"));
        final File advertiseFiles = StorageDirectories.getBaseDirectory(context);
        final File advertiseFolder = new File(advertiseFiles, StringFormatter.format(packageId, "advertise_contentPackageId_"));
        final File publicationFolder = Html5ToStorage.getPublicationDirectory(context, packageId);
        // All four paths are resolved before any deletion starts.
        ConnectivityHelper.deleteRecursively(publicationDirectory);
        ConnectivityHelper.deleteRecursively(zipHtmlFolder);
        ConnectivityHelper.deleteRecursively(advertiseFolder);
        ConnectivityHelper.deleteRecursively(publicationFolder);

        // VERIF BDD
        final long publicationId = this.repository.contentPackageID;

        final ContentPackagePublicationDao contentPackagePublicationDao = session.contentPackagePublicationDao;
        contentPackagePublicationDao.getClass();
        QueryBuilder queryBuilder = new QueryBuilder<>(contentPackagePublicationDao);
        // Matches only rows whose ContentPackageID equals the package id; the lookups around
        // execute read the publications before and after the delete.
        queryBuilder.where(ContentPackagePublicationDao.Properties.ContentPackageID.eq(publicationId));

        final DaoDeleteQuery query = queryBuilder.buildDelete();
        final ArrayList matchingBefore = PublicationQueries.findPublications(publicationId, session);
        query.execute();
        // Re-vérifier les pages après suppression
        final ArrayList matchingAfter = PublicationQueries.findPublications(publicationId, session);
        matchingBefore.size();
        matchingAfter.size();

        PublicationQueries.deleteFromDatabase(this.repository, session);
    }
}
