package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public final class AssetUriLoader extends UriRequestHandler {
    public final Object assetsLock = new Object();
    public AssetManager assets;
    public final Context context;

    public AssetUriLoader(Context context) {
        this.context = context;
    }

    @Override
    public final boolean canHandle(UriRequest request) {
        Uri uri = request.uri;
        // isEmpty is checked first so get(0) never runs on a URI with no path segments.
        return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final UriRequestHandler.Result load(UriRequest request, int i) throws IOException {
        // The outer check skips the lock once assets is set; the inner check stops two threads
        // that both passed the outer one from each calling getAssets.
        if (this.assets == null) {
            synchronized (this.assetsLock) {
                if (this.assets == null) {
                    this.assets = this.context.getAssets();
                }
            }
        }
        // Strip the "file:///android_asset/" prefix to get the asset path.
        return new UriRequestHandler.Result(Sources.fromInputStream(this.assets.open(request.uri.toString().substring(22))), ImageLoader.LoadedFrom.DISK);
    }
}
