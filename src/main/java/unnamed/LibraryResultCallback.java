/*
 * Holds a library session, controller, item id and library params. For each LibraryResult an async
 * chain passes in, it calls MediaLibraryService.MediaLibrarySession.Callback.a with those four
 * values and the result, and returns the PendingResult that call produces.
 */
package unnamed;

import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;

public final class LibraryResultCallback implements AsyncResultFunction {
    public final MediaSession.ControllerInfo controller;
    public final MediaLibraryService.MediaLibrarySession session;
    public final String id;
    public final MediaLibraryService.LibraryParams params;

    public LibraryResultCallback(MediaLibraryService.MediaLibrarySession mediaLibrarySession, MediaSession.ControllerInfo controllerInfo, String str, MediaLibraryService.LibraryParams libraryParams) {
        this.controller = controllerInfo;
        this.session = mediaLibrarySession;
        this.id = str;
        this.params = libraryParams;
    }

    @Override // unnamed.AsyncResultFunction
    public final PendingResult apply(Object obj) {
        LibraryResult libraryResult = (LibraryResult) obj;
        // The argument order here is controller, session, id, params, result, unlike the
        // constructor, which takes the session first.
        return MediaLibraryService.MediaLibrarySession.Callback.a(this.controller, this.session, this.id, this.params, libraryResult);
    }
}
