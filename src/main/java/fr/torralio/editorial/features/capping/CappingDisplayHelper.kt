/*
 * A lifecycle observer, built by injection, that holds settings, scheme, capping and night-mode
 * collaborators and a list of CappingState LiveData. Once it is added to a Lifecycle, the
 * lifecycle calls its annotated private methods by reflection on ON_START, ON_RESUME and ON_PAUSE.
 */
package fr.torralio.editorial.features.capping

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import fr.torralio.embeddedcontent.EmbeddedContentManager
import javax.inject.Inject
import unnamed.CappingListener
import unnamed.CappingState
import unnamed.EditorialSchemeService
import com.squareup.moshi.Moshi
import unnamed.NightModeSettings
import unnamed.WebViewSettings

class CappingDisplayHelper @Inject constructor(
    private val lmdEditorialModuleConfiguration: WebViewSettings,
    private val lmdEditorialSchemeService: EditorialSchemeService,
    private val cappingManager: CappingListener,
    embeddedContentManager: EmbeddedContentManager,
    private val userSettingsService: NightModeSettings,
    moshi: Moshi,
) : LifecycleObserver {

    private val liveDataList = arrayListOf<MutableLiveData<CappingState>>()

    /**
     * Runs on each ON_RESUME and pairs with stopSession, which runs on ON_PAUSE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun startSession() {
        cappingManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun stopSession() {
        cappingManager
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
    }
}
