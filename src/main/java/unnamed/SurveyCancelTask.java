/*
 * Cancels a survey by running a JavaScript call in the host's web view, read at run time; when
 * that view is null nothing happens.
 */
package unnamed;

public final class SurveyCancelTask implements Runnable {
  public final SurveyWebViewHost owner;
  public final long surveyId;

  public SurveyCancelTask(SurveyWebViewHost owner, long surveyId) {
    this.owner = owner;
    this.surveyId = surveyId;
  }

  @Override
  public final void run() {
    WebViewWrapper webView = this.owner.webView;
    if (webView != null) {
      StringBuilder sb = new StringBuilder();
      // For surveyId 42 the script is "javascript:TwipeER.cancelSurvey(42)".
      sb.append("javascript:TwipeER.cancelSurvey(");
      sb.append(this.surveyId);
      sb.append(")");

      webView.evaluateJavascript(sb.toString());
    }
  }
}
