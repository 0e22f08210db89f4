/*
 * Adapts one stored target to two callbacks: the Batch listener casts it to Context, the media3
 * Consumer to MediaController, so each instance serves only the role matching its target's type.
 */
package unnamed;

import android.content.Context;

import androidx.media3.common.util.Consumer;
import androidx.media3.session.MediaController;

public final class BatchMediaBinder implements Consumer, com.batch.android.e.c0.c {
  public final Object target;

  public BatchMediaBinder(Object target) {
    this.target = target;
  }

  @Override
  public final void a(com.batch.android.e.c0 item) {
    com.batch.android.b.f.c((Context) this.target, item);
  }

  @Override
  public final void accept(Object obj) {
    MediaController.a((MediaController) this.target, (MediaController.Listener) obj);
  }
}
