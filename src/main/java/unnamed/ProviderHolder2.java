/*
 * Holds five assignable providers; getPublicationProvider returns the AnalyticsTracker from
 * settingsProvider and throws NullPointerException while that field is unset.
 */
package unnamed;

public final class ProviderHolder2 {

    public ck0<AppUpdaterNavigator> publicationProvider;
    public ck0<AppUpdateManager> issueProvider;
    public ck0<AnalyticsTracker> settingsProvider;
    public ck0<IconedItem> pageProvider;
    public ck0<AppUpdaterHost> tagProvider;

    public final AnalyticsTracker getPublicationProvider() {
        return this.settingsProvider.get();
    }
}
