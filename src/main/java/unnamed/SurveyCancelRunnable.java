/*
 * Runnable that asks the owner's web bridge to evaluate a JavaScript call cancelling one survey,
 * identified by its id and token. It does nothing when the bridge is null.
 */
package unnamed;

public final class SurveyCancelRunnable implements Runnable {
    public final ContextHolder owner;
    public final long surveyId;
    public final String surveyToken;

    public SurveyCancelRunnable(final ContextHolder owner, final long surveyId, final String surveyToken) {
        this.owner = owner;
        this.surveyId = surveyId;
        this.surveyToken = surveyToken;
    }

    @Override
    public final void run() {
        JavascriptBridge viewVisitor = this.owner.webBridge;
        if (viewVisitor != null) {
            // For example, id 12 and token t1 produce javascript:TwipeER.cancelSurvey(12,'t1'),
            // with the token placed between single quotes.
            viewVisitor.evaluate("javascript:TwipeER.cancelSurvey(" + this.surveyId + ",'" + this.surveyToken + "')");
        }
    }
}
