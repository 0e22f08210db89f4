package unnamed

import fr.torralio.foundation.features_configuration.NotificationSection

interface NotificationService {
    fun registerListener(listener: ConfObserver<List<NotificationSection>>)

    fun getSections(): List<NotificationSection>

    fun setFirst(title: String, newArticleMessage: String)

    fun setSecond(title: String, newArticleMessage: String)

    /**
     * Takes a mutable java.util.ArrayList but returns a read-only List.
     */
    fun filterSections(sections: java.util.ArrayList<NotificationSection>): List<NotificationSection>
}
