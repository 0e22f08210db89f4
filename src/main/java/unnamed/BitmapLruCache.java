package unnamed;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * <p>
 * Access-ordered cache of bitmaps, bounded by the number of entries and by the total size in pixels
 * (width * height) of the stored bitmaps.
 * </p>
 * <p>
 * Bitmaps larger than the maximum item size are not stored.
 * </p>
 */
public final class BitmapLruCache extends LinkedHashMap<String, Bitmap>
{
    /**
     * The maximum number of entries before removing the eldest one
     */
    public final int maxEntries;

    /**
     * The maximum size (pixels) for each entry
     */
    public final int maxItemSize;

    /**
     * The maximum size (pixels) available in this cache
     */
    public final int maxSize;

    /**
     * The current total size (pixels)
     */
    public int currentSize;

    /**
     * Constructor
     *
     * @param maxEntries  The maximum number of entries before removing the eldest one
     * @param maxItemSize The maximum size (in pixels) for each entry
     * @param maxSize     The maximum size (in pixels) before removing the eldest one
     */
    public BitmapLruCache(int maxEntries, int maxItemSize, int maxSize)
    {
        // Access order (the third argument true) makes every get move an entry to the end, so
        // iteration runs from least to most recently used.
        super(8, (float) .75, true);
        this.maxEntries = maxEntries;
        this.maxItemSize = maxItemSize;
        this.maxSize = maxSize;
    }

    @Override
    public final void clear()
    {
        super.clear();
        currentSize = 0;
    }

    @Override
    public final Bitmap put(String key, Bitmap value)
    {
        Bitmap result = null;
        //noinspection ConstantConditions
        int bitmapSize = null != value ? value.getWidth() * value.getHeight() : 0;

        // A bitmap over maxItemSize is never stored and put returns null, leaving any earlier
        // entry under that key in place. A null value counts as size 0.
        if (bitmapSize <= maxItemSize)
        {
            currentSize += bitmapSize;
            result = super.put(key, value);

            if (null != result)
            {
                // A replaced bitmap's pixels are subtracted so currentSize counts only stored
                // values. For example, replacing 100x100 with 50x50 changes it by +2500 then
                // -10000.
                currentSize -= result.getWidth() * result.getHeight();
            }
        }

        return result;
    }

    @Override
    public final Bitmap remove(Object key)
    {
        Bitmap result = super.remove(key);

        if (null != result)
        {
            currentSize -= result.getWidth() * result.getHeight();
        }

        return result;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest)
    {
        // Called by LinkedHashMap after each insertion. The eldest entry is removed here directly,
        // and the method returns false so the map does not remove it a second time.
        if ((currentSize > maxSize) || (size() > maxEntries))
        {
            Bitmap recycled = super.remove(eldest.getKey());
            if (null != recycled)
            {
                currentSize -= recycled.getWidth() * recycled.getHeight();
            }
        }

        if (currentSize > maxSize)
        {
            Iterator<Map.Entry<String, Bitmap>> iterator = entrySet().iterator();

            // Only if needed, evict from the eldest until the size fits again
            while ((currentSize > maxSize) && iterator.hasNext())
            {
                Bitmap removed = iterator.next().getValue();
                iterator.remove();
                if (null != removed)
                {
                    currentSize -= removed.getWidth() * removed.getHeight();
                }
            }
        }
        return false;
    }
}
