/*
 * Loads bitmaps for image views through the inherited HTTP request flow, checking three static
 * memory caches first and decoding file or network bytes with power-of-two sampling when a variant
 * is set. Requests for one url are merged in pendingViews: the first fetches and later ones only
 * wait. deliverBitmap then fills the requesting view and each waiting view whose tag still names
 * that url, and putInCache files the bitmap by pixel count or, after a failed load, into a
 * separate cache.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Requests a {@link Bitmap}, keeps decoded bitmaps in memory caches and shows the result in the
 * image views waiting for it.
 */
public class CachedBitmapRequest extends HttpRequest2 {

    /**
     * Bitmaps of at most 2500 pixels, such as 50 by 50; created on first use and set back to null
     * after an OutOfMemoryError.
     */
    public static Map<String, Bitmap> smallBitmapCache;
    /**
     * Bitmaps above 2500 pixels, created and reset like the small cache.
     */
    public static Map<String, Bitmap> largeBitmapCache;
    /**
     * Bitmaps decoded after a load that did not return status 200.
     */
    public static Map<String, Bitmap> fallbackBitmapCache;
    /**
     * Per url, a null value means a fetch is running with no other waiters, and a map value holds
     * the other waiting views with their requests; weak keys let discarded views be collected.
     */
    public static final HashMap<String, WeakHashMap<ImageView, CachedBitmapRequest>> pendingViews =
            new HashMap<>();
    /**
     * The only 1x1 bitmap that deliverBitmap draws; any other 1x1 result clears the view.
     */
    public static final Bitmap placeholderBitmap;
    public final float scale;
    /**
     * When false, sampling measures the longer side instead of the width.
     */
    public final boolean scaleByWidth;

    static {
        Bitmap.Config config = Bitmap.Config.ALPHA_8;
        placeholderBitmap = Bitmap.createBitmap(1, 1, config);
        Bitmap.createBitmap(1, 1, config);
    }

    /**
     * Creates a new bitmap request with memory and disk caching enabled.
     */
    public CachedBitmapRequest() {
        scaleByWidth = true;
        scale = Float.MAX_VALUE;
        resultType = Bitmap.class;
        url = "";
        memoryCacheEnabled = true;
        diskCacheEnabled = true;
    }
    /**
     * Target size for sampling; above zero it also suffixes the cache key.
     */
    public int variant;
    public File cacheFile;
    /**
     * Set by decodeBytes when decoding fails on a non-200 response, so the next putInCache uses
     * the fallback cache.
     */
    public boolean loadFailed;
    public WeakReference<ImageView> targetView;

    /**
     * Decodes a bitmap from the file at the path or, without a path, from the bytes.
     */
    public static Bitmap decodeBitmap(String path, byte[] bytes, BitmapFactory.Options options) {
        Bitmap result = null;
        if (path != null) {
            BitmapFactory.Options fileOptions = options;
            if (fileOptions == null) {
                fileOptions = new BitmapFactory.Options();
            }
            final int apiLevel = DeviceInfo.apiLevel;
            Handler handler = FileUtils.handler;
            // When the caller supplies options, these flags change that object itself;
            // inInputShareable is true only below KitKat.
            fileOptions.inInputShareable = apiLevel < Build.VERSION_CODES.KITKAT;
            fileOptions.inPurgeable = true;
            FileInputStream in = null;
            try {
                in = new FileInputStream(path);
                // An IOException is logged and leaves the result null; the finally block closes
                // the stream either way.
                result = BitmapFactory.decodeFileDescriptor(in.getFD(), null, fileOptions);
            } catch (IOException e) {
                FileUtils.logThrowable(e);
            } finally {
                FileUtils.closeQuietly(in);
            }
        } else if (bytes != null) {
            // Without a path the bytes are decoded with the caller's options, which may be null;
            // with neither input the result stays null.
            result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        if (result == null && options != null && !options.inJustDecodeBounds) {
            Handler handler = FileUtils.handler;
        }
        return result;
    }

    /**
     * Variant 2 with url "a" gives "a#2"; zero or a negative variant keeps the url as the key.
     */
    public static String keyWithVariant(int variant, String url) {
        return variant > 0 ? url + '#' + variant : url;
    }

    /**
     * Wraps the bitmap in a drawable for the given view.
     */
    public static BitmapDrawable createDrawable(ImageView v, Bitmap bitmap, float scale) {
        return new BitmapDrawable(v.getResources(), bitmap);
    }

    @Override
    public final File getCachedFile(File parentDir, String name) {
        if (cacheFile != null && cacheFile.exists()) {
            return cacheFile;
        }
        return super.getCachedFile(parentDir, name);
    }

    @Override
    public final void load(Context context) {
        final String url = this.url;
        final ImageView v = targetView.get();
        if (url == null) {
            setPlaceholderVisible(false);
            v.setImageDrawable(null);
        } else {
            Bitmap cached = getCachedBitmap(url);
            // A memory hit is delivered at once through a LoadRequest with mode 4 already marked
            // done, so deliverBitmap finds a non-null request and shows the bitmap.
            if (cached != null) {
                v.setTag(R.id.PAGE_VIEW, url);
                // the result comes from the memory cache
                LoadRequest cacheRequest = new LoadRequest();
                cacheRequest.mode = 4;
                cacheRequest.markDone();
                this.request = cacheRequest;
                deliverBitmap(url, cached, cacheRequest);
            } else {
                // The tag records which url the view now shows; on a change the old image is
                // cleared so a reused view shows no stale picture while loading.
                if (!url.equals(v.getTag(R.id.PAGE_VIEW))) {
                    v.setTag(R.id.PAGE_VIEW, url);
                    v.setImageDrawable(null);
                }
                // Only the first request for a url starts the inherited load; later ones show the
                // placeholder and join the waiting views.
                if (!pendingViews.containsKey(url)) {
                    registerView(v, url);
                    super.load(v.getContext());
                } else {
                    setPlaceholderVisible(true);
                    registerView(v, url);
                }
            }
        }
    }

    @Override
    public final void deliver(String url, Object result, LoadRequest request) {
        final Bitmap b = (Bitmap) result;
        deliverBitmap(url, b, request);
    }

    @Override
    public final Object decodeFile(String url, File file, LoadRequest request) {
        return decodeSampled(file.getAbsolutePath(), null);
    }

    @Override
    public final boolean usesDiskCache() {
        return true;
    }

    @Override
    public final void putInCache(Object result, String url) {
        final Bitmap bitmap = (Bitmap) result;
        final int variant = this.variant;
        final boolean fb = loadFailed;
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int px = w * h;
            final Map<String, Bitmap> bitmapCache;
            // Example: a failed load goes to the fallback cache, a 40 by 60 bitmap (2400 pixels)
            // to the small one and a 100 by 100 bitmap (10000 pixels) to the large one.
            if (fb) {
                if (fallbackBitmapCache == null) {
                    fallbackBitmapCache = Collections.synchronizedMap(new BitmapLruCache(100,
                            160000,
                            250000));
                }
                bitmapCache = fallbackBitmapCache;
            } else if (px <= 2500) {
                if (smallBitmapCache == null) {
                    smallBitmapCache = Collections.synchronizedMap(new BitmapLruCache(20,
                            2500,
                            250000));
                }
                bitmapCache = smallBitmapCache;
            } else {
                if (largeBitmapCache == null) {
                    largeBitmapCache = Collections.synchronizedMap(new BitmapLruCache(20,
                            160000,
                            1000000));
                }
                bitmapCache = largeBitmapCache;
            }
            // With a variant the bitmap goes under the suffixed key, and the plain url is recorded
            // with a null value only if that key is absent, so an existing entry is not
            // overwritten.
            if (variant <= 0) {
                bitmapCache.put(url, bitmap);
            } else {
                bitmapCache.put(keyWithVariant(variant, url), bitmap);
                if (!bitmapCache.containsKey(url)) bitmapCache.put(url, null);
            }
        }
    }

    @Override
    public final void removeFromCache(Object result, String url) {
        final Bitmap bitmap = (Bitmap) result;
        // Dropping the url's pending entry makes the next load for it fetch again instead of
        // waiting.
        pendingViews.remove(url);
    }

    @Override
    public final Object decodeBytes(byte[] bytes, LoadRequest request) {
        final File f = request.cacheFile;
        final String filePath = f != null ? f.getAbsolutePath() : null;
        Bitmap b = decodeSampled(filePath, bytes);
        if (b == null) {
            // A failed decode of a non-200 response marks the request as failed; with mode 1 the
            // undecodable cache file is also deleted.
            if (request.statusCode != 200) {
                loadFailed = true;
            }
            if (request.mode == 1 && f != null) {
                Handler handler = FileUtils.handler;
                f.delete();
            }
        }
        return b;
    }

    public final void registerView(ImageView v, String key) {
        // The first registration for a key stores only a null marker; the second creates the
        // waiting map with its view, and later ones add to it. The first view is not stored here
        // because deliverBitmap reaches it through targetView.
        WeakHashMap<ImageView, CachedBitmapRequest> viewsAwaitingKey = pendingViews.get(key);
        if (viewsAwaitingKey == null) {
            if (!pendingViews.containsKey(key)) {
                pendingViews.put(key, null);
            } else {
                viewsAwaitingKey = new WeakHashMap<>();
                viewsAwaitingKey.put(v, this);
                pendingViews.put(key, viewsAwaitingKey);
            }
        } else {
            viewsAwaitingKey.put(v, this);
        }
    }

    public final Bitmap decodeSampled(String path, byte[] bytes) {
        if (path != null || bytes != null) {
            BitmapFactory.Options options = null;
            final int variant = this.variant;
            if (variant > 0) {
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inJustDecodeBounds = true;
                decodeBitmap(path, bytes, options2);
                int absoluteLength = options2.outWidth;
                if (!scaleByWidth) {
                    // Scale by the longer side, not the width
                    absoluteLength = Math.max(absoluteLength, options2.outHeight);
                }
                // A bounds-only pass measures the image, then it is halved until the side falls
                // below twice the variant. Example: width 1200, variant 300: 1200 becomes 600 with
                // size 2, 600 becomes 300 with size 4, then 300 is below 600, so the decode uses
                // size 4. Ten halvings at most cap it at 1024.
                int sampleSize = 1;
                for (int i = 0; i < 10; i++) {
                    if (absoluteLength < variant * 2) break;
                    absoluteLength /= 2;
                    sampleSize *= 2;
                }
                options = new BitmapFactory.Options();
                options.inSampleSize = sampleSize;
            }
            try {
                return decodeBitmap(path, bytes, options);
            } catch (OutOfMemoryError e) {
                largeBitmapCache = null;
                smallBitmapCache = null;
                fallbackBitmapCache = null;
                FileUtils.logThrowable(e);
            }
        }
        return null;
    }

    public final void deliverBitmap(String url, Bitmap bitmap, LoadRequest request) {
        final ImageView v = targetView.get();
        final WeakHashMap<ImageView, CachedBitmapRequest> viewsAwaitingKey = pendingViews.remove(url);
        // The own view is handled here only when it is not among the waiting views, and drawn only
        // if its tag still names this url, so a view reused for another url is left alone.
        if ((viewsAwaitingKey == null || !viewsAwaitingKey.containsKey(v)) && v != null) {
            if (url.equals(v.getTag(R.id.PAGE_VIEW))) {
                if (bitmap != null) {
                    final float scale = this.scale;
                    final LoadRequest r = this.request;
                    if (r != null) {
                        Bitmap targetBitmap = bitmap;
                        // Any other bitmap makes the view visible and is shown as a drawable; a
                        // 1x1 one clears the image and leaves visibility unchanged.
                        final boolean isDefaultBitmap = (targetBitmap.getWidth() == 1
                                && targetBitmap.getHeight() == 1
                                && targetBitmap != placeholderBitmap);
                        if (!isDefaultBitmap) v.setVisibility(View.VISIBLE);
                        if (isDefaultBitmap) targetBitmap = null;
                        if (targetBitmap == null) v.setImageBitmap(null);
                        else {
                            BitmapDrawable d = createDrawable(v, targetBitmap, scale);
                            v.setImageDrawable(d);
                            v.setAnimation(null);
                        }
                    }
                } else {
                    v.setImageDrawable(null);
                }
            }
            setPlaceholderVisible(false);
        }
        // Each waiting request first takes the delivering request, whose non-null value then gates
        // drawing under the same tag rule.
        if (viewsAwaitingKey != null) {
            final Set<ImageView> views = viewsAwaitingKey.keySet();
            for (ImageView v2 : views) {
                final CachedBitmapRequest hc = viewsAwaitingKey.get(v2);
                hc.request = request;
                if (v2 == null) continue;
                if (url.equals(v2.getTag(R.id.PAGE_VIEW))) {
                    if (bitmap != null) {
                        final float scale = hc.scale;
                        final LoadRequest lr = hc.request;
                        if (lr != null) {
                            Bitmap targetBitmap = bitmap;
                            final boolean isDefaultBitmap = (targetBitmap.getWidth() == 1
                                    && targetBitmap.getHeight()
                                    == 1
                                    && targetBitmap != placeholderBitmap);
                            if (!isDefaultBitmap) v2.setVisibility(View.VISIBLE);
                            if (isDefaultBitmap) targetBitmap = null;
                            if (targetBitmap == null) v2.setImageBitmap(null);
                            else {
                                BitmapDrawable d = createDrawable(v2, targetBitmap, scale);
                                v2.setImageDrawable(d);
                                v2.setAnimation(null);
                            }
                        }
                    } else {
                        v2.setImageDrawable(null);
                    }
                }
                hc.setPlaceholderVisible(false);
            }
        }
    }

    @Override
    public final Bitmap getCachedBitmap(String url) {
        if (!memoryCacheEnabled) return null;
        Bitmap bitmap;
        final int variant = this.variant;
        // Lookups use the variant key when a variant is set and try the large, small and fallback
        // caches in that order, creating any missing one empty.
        url = variant > 0 ? keyWithVariant(variant, url) : url;
        Map<String, Bitmap> bitmapCache = largeBitmapCache;
        if (bitmapCache == null) {
            largeBitmapCache = Collections.synchronizedMap(new BitmapLruCache(20, 160000, 1000000));
        }
        bitmap = largeBitmapCache.get(url);
        if (bitmap == null) {
            bitmapCache = smallBitmapCache;
            if (bitmapCache == null) {
                smallBitmapCache = Collections.synchronizedMap(new BitmapLruCache(20, 2500, 250000));
            }
            bitmap = smallBitmapCache.get(url);
        }
        if (bitmap == null) {
            bitmapCache = fallbackBitmapCache;
            if (bitmapCache == null) {
                fallbackBitmapCache = Collections.synchronizedMap(new BitmapLruCache(100,
                        160000,
                        250000));
            }
            bitmap = fallbackBitmapCache.get(url);
            // A fallback hit is returned only while lastStatusCode is not 200; once it is 200, the
            // whole fallback cache is dropped and the lookup reports a miss.
            if (bitmap == null || lastStatusCode != 200) {
                return bitmap;
            }
            fallbackBitmapCache = null;
            bitmap = null;
        }
        return bitmap;
    }

}
