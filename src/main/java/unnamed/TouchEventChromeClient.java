/*
 * Turns console messages from page scripts into native touch handling. A message containing
 * touchStart records the time and stops the parent view from intercepting touches. A message
 * containing touchEnd schedules a TouchReleaseRunnable after 100 ms. If the press lasted under 80
 * ms, it also schedules a TapDispatchRunnable with the index parsed from the message's last word.
 * Every console message still goes on to the default handling.
 */
package unnamed;

import android.os.Handler;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class TouchEventChromeClient extends WebChromeClient {
   /**
    * Wall-clock milliseconds of the latest touchStart; it stays 0 until one arrives, so a touchEnd
    * without a start never passes the 80 ms test.
    */
   public long lastTouchStartTime;
   public final TemplateWebView.Listener listener;
   public final TemplateWebView webView;

   public TouchEventChromeClient(TemplateWebView webView, TemplateWebView.Listener listener) {
      super();
      this.webView = webView;
      this.listener = listener;
   }

   @Override
   public final boolean onConsoleMessage(ConsoleMessage message) {
      String text = message.message();
      if (text == null) {
         return super.onConsoleMessage(message);
      } else {
         // touchStart is tested first, so a message containing both words counts as a start.
         if (text.contains("touchStart")) {
            this.lastTouchStartTime = System.currentTimeMillis();
            // Stops the enclosing parent from taking over the gesture while the page handles it.
            this.webView.getParent().requestDisallowInterceptTouchEvent(true);
         } else if (text.contains("touchEnd")) {
            (new Handler()).postDelayed(new TouchReleaseRunnable(this, 0), 100L);
            // A short press counts as a tap on the index given at the end of the message
            if (System.currentTimeMillis() - this.lastTouchStartTime < 80L) {
               // For example, "touchEnd 3" splits into ["touchEnd", "3"] and gives index 3, and a
               // press of 50 ms qualifies while one of 120 ms does not.
               String[] parts = text.split(" ");

               try {
                  int index = Integer.parseInt(parts[parts.length - 1]);
                  TemplateWebView.Listener listener = this.listener;
                  Handler handler = this.webView.handler;
                  // Clears everything pending on the web view's handler, so in a burst of quick
                  // taps only the last index is dispatched.
                  handler.removeCallbacksAndMessages(null);
                  handler.postDelayed(new TapDispatchRunnable(this.webView, listener, index), 100L);
               } catch (NumberFormatException e) {
                  // No numeric index: the tap is ignored
               }
            }
         }

         return super.onConsoleMessage(message);
      }
   }

   /**
    * Returning true after calling result.confirm() suppresses every JS alert dialog.
    */
   @Override
   public final boolean onJsAlert(WebView view, String url, String alertMessage, JsResult result) {
      result.confirm();
      return true;
   }
}
