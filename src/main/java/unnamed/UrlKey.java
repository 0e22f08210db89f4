/*
 * A cache key for a URL given either as a string or as a URL object; its header options are always
 * HeaderPresets.DEFAULT in both constructors. The cache key is the string, or the URL's toString
 * when no string was given, and it feeds equals, hashCode, toString and the digest bytes. getUrl
 * builds a separately encoded URL. The digest bytes, the hash and the parsed URL are each computed
 * on first use and then cached.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

public final class UrlKey implements DigestKey {
   @androidx.annotation.Nullable
   public final String stringUrl;
   @androidx.annotation.Nullable
   public final URL url;
   public final UrlHeaders options;
   @androidx.annotation.Nullable
   public URL parsedUrl;
   @androidx.annotation.Nullable
   public String resolvedUrl;
   @androidx.annotation.Nullable
   public volatile byte[] cacheKeyBytes;
   public int hash;

   /**
    * Rejects a null or empty string. The string is stored as given and is encoded only inside
    * getUrl.
    */
   public UrlKey(String s) {
      UrlHeaders headers = HeaderPresets.DEFAULT;
      url = null;
      if (TextUtils.isEmpty(s)) {
         throw new IllegalArgumentException("Must not be null or empty");
      } else {
         stringUrl = s;
         Checks.checkNotNull(headers, "Argument must not be null");
         options = headers;
      }
   }

   public UrlKey(URL url) {
      UrlHeaders headers = HeaderPresets.DEFAULT;
      Checks.checkNotNull(url, "Argument must not be null");
      this.url = url;
      stringUrl = null;
      Checks.checkNotNull(headers, "Argument must not be null");
      this.options = headers;
   }

   @Override
   public final void updateDigest(@NonNull MessageDigest digest) {
      // Computed on the first call and reused afterwards. The cache key never changes, so
      // concurrent first calls that both compute it produce the same bytes.
      if (cacheKeyBytes == null) {
         cacheKeyBytes = this.getCacheKey().getBytes(CHARSET);
      }

      digest.update(cacheKeyBytes);
   }

   public final String getCacheKey() {
      String key;
      if ((key = stringUrl) == null) {
         URL source;
         Checks.checkNotNull(source = url, "Argument must not be null");
         key = source.toString();
      }

      return key;
   }

   /**
    * The first call encodes the raw string and parses it, and the parsed URL is cached for later
    * calls. If parsing throws MalformedURLException, only the encoded string stays cached, and the
    * next call tries the parse again.
    */
   public final URL getUrl() throws MalformedURLException {
      URL result;
      if ((result = parsedUrl) == null) {
         if (TextUtils.isEmpty(resolvedUrl)) {
            String raw;
            if (TextUtils.isEmpty(raw = stringUrl)) {
               URL source;
               Checks.checkNotNull(source = url, "Argument must not be null");
               raw = source.toString();
            }

            resolvedUrl = Uri.encode(raw, "@#&=*+-_.,:!?()/~'%;$");
         }

         result = new URL(resolvedUrl);
         parsedUrl = result;
      }

      return result;
   }

   @Override
   public final boolean equals(Object other) {
      boolean same = false;
      if (other instanceof UrlKey) {
         UrlKey otherKey = (UrlKey) other;
         same = false;
         // Keys match when both the cache key strings and the options are equal, so a string key
         // and a URL key with the same text are equal.
         if (getCacheKey().equals(otherKey.getCacheKey())) {
            same = false;
            if (options.equals(otherKey.options)) {
               same = true;
            }
         }
      }

      return same;
   }

   @Override
   public final int hashCode() {
      // 0 marks the hash as not yet computed. A key whose real hash is 0 is recomputed on each
      // call, with the same result every time.
      if (hash == 0) {
         int keyHash = getCacheKey().hashCode();
         hash = keyHash;
         hash = keyHash * 31 + options.values.hashCode();
      }

      return hash;
   }

   @Override
   public final String toString() {
      return getCacheKey();
   }
}
