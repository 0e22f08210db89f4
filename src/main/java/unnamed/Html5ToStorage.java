/*
 * Returns a folder for one publication id under a fixed subfolder of the base storage directory,
 * creating each missing level first.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class Html5ToStorage {

    public static File getPublicationDirectory(Context context, long l)
    {
        File baseDir = StorageDirectories.getBaseDirectory(context);
        File html5Dir = new File(baseDir, "HTML5TO");
        // The parent is made before the child because mkdir creates only one level and cannot
        // create the child under a missing parent.
        if (!html5Dir.exists())
            html5Dir.mkdir();
        File publicationDir = new File(html5Dir, StringFormatter.concat(l, ""));
        if (!publicationDir.exists())
            publicationDir.mkdir();
        return publicationDir;
    }
}
