/*
 * Builds analytics records for a publication page. createPageMetricsList loads the page's content
 * rows and gives each a share of the screen or of a zone. It scales the shares so they sum to at
 * most 100 / surfaceAreaTotal, then turns each row into a SubjectBuilder through
 * createPageMetrics, which returns null for rows without a cover photo. createArticleRecord
 * separately assembles an ArticleRecord from a publication and a page, and createEmptyResult
 * returns a builder with no items.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtazo.twipe_sdk.old.data.database.dao.PublicationPageContentDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class PageContentHelper {
    /**
     * Screen area is multiplied by this factor before dividing, so a block covering 80% of the
     * screen counts as 100%.
     */
    private static final float SURFACE_FACTOR = 0.8f;

    private PageContentHelper() {
    }

    public static double surfaceAreaPercentage(PageStats pageCont, int screenWidth, int screenHeight) {
        // The product of version and position is taken in long to avoid int overflow. With 540 x
        // 960 on a 1080 x 1920 screen this gives 518400 / 1658880 * 100 = 31.25. A zero screen
        // size yields Infinity or NaN rather than an exception.
        long pageContSize = pageCont.version.intValue() * (long) pageCont.position.intValue();
        return (double) pageContSize / ((long) screenHeight * screenWidth * SURFACE_FACTOR) * 100f;
    }

    /**
     * Returns null unless both lookups succeed: the publication by nodeContentId and the page by
     * timestamp.
     */
    @Nullable
    public static ArticleRecord createArticleRecord(long nodeContentId, long timestamp) {
        Publication publication = ArticleRepository.find(nodeContentId);
        PageList page = PublicationDates.find(timestamp);

        if (publication != null && page != null) {
            String articlePageId = String.valueOf(timestamp);
            ArticleContent.Builder articleRecord = new ArticleContent.Builder();

            articleRecord.entries = new ArrayList<>();

            // The match ignores case, so "newspaper" or "NEWSPAPER" gives "Replica" and any other
            // type gives "NextGen"; a null type throws NullPointerException.
            String renditionid = page.type.toLowerCase().equalsIgnoreCase("Newspaper") ? "Replica" : "NextGen";
            articleRecord.renditionId = renditionid;
            articleRecord.title = page.title;

            StringBuilder stringBuilder = new StringBuilder();

            // A null publication name is appended as the text "null", so the section name is never
            // null.
            String articleSectionName = stringBuilder.append(publication.name).append("").toString();

            Date pubDate = publication.date;
            ContentConfig.Builder contentConfigBuilder = new ContentConfig.Builder();
            SimpleDateFormat sdf = DateFormats.DEFAULT;
            if (pubDate != null) {
                sdf.format(pubDate);
            }
            String valueExternalPublicationId = publication.externalId;
            ReplicaErConfig store = AppStateHolder.getInstance().analyticsStore;

            String digitalPublicationId = "HorsSeries";

            // Only a present store whose regularPublicationIds lacks the external id yields
            // "HorsSeries"; a missing store or a listed id yields "Daily".
            if (store != null && !store.regularPublicationIds.contains(valueExternalPublicationId)) {
                digitalPublicationId = "HorsSeries";
            } else {
                digitalPublicationId = "Daily";
            }
            contentConfigBuilder.name = digitalPublicationId;


            ArticleContent articleContent = new ArticleContent();
            articleContent.pageId = articlePageId;
            articleContent.renditionId = articleRecord.renditionId;
            articleContent.title = articleRecord.title;
            articleContent.metadata = null;
            articleContent.entries = articleRecord.entries;
            contentConfigBuilder.payload = articleContent;


            // The section name becomes the config name, and the Daily or HorsSeries label becomes
            // its description.
            ContentConfig contentConfig = new ContentConfig();
            contentConfig.name = articleSectionName;
            contentConfig.description = contentConfigBuilder.name;
            contentConfig.payload = contentConfigBuilder.payload;
            contentConfig.metadata = null;

            ArticleRecord.Builder builder = new ArticleRecord.Builder(contentConfig);
            ArticleRecord t = new ArticleRecord();
            t.content = builder.content;

            return t;
        }
        return null;
    }

    /**
     * Returns null when the content record has no photo or the photo has no cover URL.
     */
    @Nullable
    public static SubjectBuilder createPageMetrics(Context context, PageStats pageCont, double surfaceAreaPercentage) {
        ContentRecord contentRecord = ImageUrls.getContentRecord(pageCont.key);
        Photo photo = ImageUrls.getPhoto((int) contentRecord.id);

        int width = AppStateHolder.getInstance().sessionStore.screenWidth;
        int height = AppStateHolder.getInstance().sessionStore.screenHeight;

        if (photo == null || photo.coverUrl == null) {
            return null;
        }
        Photo imgValue = ImageUrls.getAlternativePhoto((int) contentRecord.id);
        String captionText = null;
        if (imgValue != null) {
            captionText = imgValue.altText;
        }
        // Dans le cas où il n'y a pas de description alternative, on utilise la description normale de la photo.
        if (captionText == null) {
            captionText = photo.altText;
        }
        "".equals(captionText);
        "".equals(photo.coverUrl);
        new SubjectBuilder.Builder();
        Math.round(surfaceAreaPercentage);

        // Count
        String caption = photo.caption;
        String legende = photo.legend;
        int countCaptioncount = 0;


        if (caption != null && caption.length() > 0) {
            countCaptioncount += caption.replaceAll("\\<.*?>", "").split(" ").length;

        }
        if (legende != null && legende.length() > 0) {
            countCaptioncount += legende.replaceAll("\\<.*?>", "").split(" ").length;
        }

        SubjectBuilder subject = new SubjectBuilder();
        subject.properties = null;
        // The stored percentage is the passed-in argument, which already reflects any zone
        // cropping and capping.
        String surfaceAreaPercentageAsString = String.valueOf(surfaceAreaPercentage);
        // properties was set to null just above, so each call starts from a new map.
        if (subject.properties == null) {
            subject.properties = new HashMap<>();
        }
        // Values are stored as strings: a percentage of 31.25 becomes "31.25", and three image
        // URLs give "3".
        subject.properties.put("surfaceAreaPercentage", surfaceAreaPercentageAsString);
        ArrayList<String> arrayList = ImageUrls.getImageUrls(pageCont.key, context);
        int countNumberImage = arrayList.size();
        String countNumberImageAsString = String.valueOf(countNumberImage);
        if (subject.properties == null) {
            subject.properties = new HashMap<>();
        }
        subject.properties.put("numberOfImages", countNumberImageAsString);

        return subject;

    }

    /**
     * Rows for which createPageMetrics returns null are dropped, so the list can be shorter than
     * the rows loaded.
     */
    public static ArrayList<SubjectBuilder> createPageMetricsList(Context context, @NonNull PageItem pageItem, int surfaceAreaTotal, @Nullable ScreenZone screenZone) {
        ArrayList<SubjectBuilder> result = new ArrayList<>();
        // Upper bound for the summed shares: a surfaceAreaTotal of 2 gives 50, and a
        // surfaceAreaTotal of 0 gives Infinity through float division, with no exception.
        double surfaceAreaTotalPercentage = 100f / surfaceAreaTotal;
        int width = AppStateHolder.getInstance().sessionStore.screenWidth;
        int height = AppStateHolder.getInstance().sessionStore.screenHeight;
        PublicationPageContentDao publicationPageContentDao = TwipeSdk.getInstance().session.publicationPageContentDao;
        publicationPageContentDao.getClass();
        QueryBuilder<PageStats> queryBuilder = new QueryBuilder<>(publicationPageContentDao);
        queryBuilder.where(PublicationPageContentDao.Properties.PublicationPageID.eq(pageItem.getPublicationPageId()));
        // Rows come sorted by ContentID ascending, and surfaceAreasUncropped follows that order
        // index by index.
        queryBuilder.orderBy(" ASC", PublicationPageContentDao.Properties.ContentID);
        ArrayList<PageStats> listPageCont = queryBuilder.list();
        ArrayList<PageStats> ll = new ArrayList<>(listPageCont);
        if (ll.isEmpty()) {
            return result;
        }
        ArrayList<Double> surfaceAreasUncropped = new ArrayList<>();
        // A missing zone, or one whose bounds are 1 x 1 within 1e-5, is treated as the whole page,
        // so screen shares are used instead of zone intersections.
        boolean isFirstCrop = screenZone == null || (Math.abs(1.0 - screenZone.bounds.height()) < 1e-05 && Math.abs(1.0 - screenZone.bounds.width()) < 1e-05);

        // C'est les surfaces uncropped
        double count = 0;
        for (PageStats pageCont : ll) {
            double val;
            if (!isFirstCrop) {
                float scaleW = AppStateHolder.getInstance().sessionStore.screenWidth;
                float scaleH = AppStateHolder.getInstance().sessionStore.screenHeight;
                // The row's rectangle is normalized by the screen size. contentPackageId and
                // publicationId give its left and top, and version and position give its width and
                // height.
                float left = pageCont.contentPackageId.intValue() / scaleW;
                float top = pageCont.publicationId.intValue() / scaleH;
                float right = (pageCont.contentPackageId.intValue() + pageCont.version.intValue()) / scaleW;
                float bottom = (pageCont.publicationId.intValue() + pageCont.position.intValue()) / scaleH;
                RectF currentBound = new RectF(left, top, right, bottom);

                RectF intersect = new RectF();
                // When the rectangles do not overlap, setIntersect leaves intersect empty, so the
                // share is 0.
                intersect.setIntersect(screenZone.bounds, currentBound);

                double surfaceInCard = intersect.width() * intersect.height();

                double surfaceCard = screenZone.bounds.width() * screenZone.bounds.height();

                val = surfaceInCard / surfaceCard;

                // Share of the zone covered by the row, capped at 100.
                val = Math.min(1, val) * 100.0f;

            } else {
                // Screen share divided by surfaceAreaTotal.
                val = surfaceAreaPercentage(pageCont, width, height) / surfaceAreaTotal;
            }
            surfaceAreasUncropped.add(val);
            count += val;
        }

        // Cropped
        double totalSurfaceAreaRatio = Math.min(count, surfaceAreaTotalPercentage);

        // Each share is rescaled so that all of them sum to min(count, cap). With a cap of 100,
        // shares of 80 and 60 become about 57.14 and 42.86, while 40 and 30 stay unchanged. A
        // count of 0 makes every share NaN.
        for (int i = 0; i < ll.size(); i++) {
            PageStats pageCont = ll.get(i);
            double partPage = surfaceAreasUncropped.get(i);
            double finalSurfaceAreaPercentage = partPage * totalSurfaceAreaRatio / count;
            SubjectBuilder subject = createPageMetrics(context, pageCont, finalSurfaceAreaPercentage);
            if (subject != null) {
                result.add(subject);
            }
        }
        return result;
    }

    /**
     * The returned builder has only its items list set, to a new empty list.
     */
    public static AnalyticsPage.Builder createEmptyResult(@NonNull PageItem pageItem, int surfaceAreaTotal) {
        pageItem.getPageId();
        pageItem.getTimestamp();
        AnalyticsPage.Builder analyticsPage = new AnalyticsPage.Builder();
        analyticsPage.items = new ArrayList<>();
        String digitalPublicationId = AppStateHolder.getInstance().configStore.digitalPublicationId;
        pageItem.getPublicationPageId();
        return analyticsPage;
    }
}
