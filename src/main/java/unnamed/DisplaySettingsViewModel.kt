/*
 * Exposes the text size, text-size toggle and night mode settings as LiveData, each read from the
 * storage service under a prefixed key. Construction posts the current values once, then a storage
 * change listener re-reads whichever setting changed and sets its LiveData directly. A night mode
 * change also clears the image caches before observers hear of it. The getters fall back to
 * defaults when a stored value is missing or unusable.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.SettingsConfiguration as AppConfiguration

class DisplaySettingsViewModel @Inject constructor(
    val storageService: DefaultStorageService,
    val settingsConfiguration: AppConfiguration,
    dispatcher: AppDispatchers
) {

    /**
     * Its own Job, so disk cache clears launched below run on the IO dispatcher apart from any
     * caller's scope.
     */
    val coroutineContext: CoroutineContext = dispatcher.io + Job()

    val textSizeEnabledKey = storageService.keyPrefix() + TEXT_SIZE_ENABLED_KEY
    val textSizeKey = storageService.keyPrefix() + TEXT_SIZE_KEY
    val nightModeKey = storageService.keyPrefix() + NIGHT_MODE_KEY

    val textSizeLiveData = MutableLiveData<TextSize>()
    val textSizeEnabledLiveData = MutableLiveData<Boolean>()
    val nightModeLiveData = MutableLiveData<NightMode>()

    /**
     * Fallback used when the toggle is off, the stored class is unknown or no items are
     * configured; it must stay above init, because the getters called there read it.
     */
    val defaultTextSize = TextSize(size = 16, clazz = "s4", default = true)

    init {
        // postValue is used here because construction may happen off the main thread.
        textSizeLiveData.postValue(textSize)
        textSizeEnabledLiveData.postValue(isTextSizeEnabled)
        nightModeLiveData.postValue(nightMode)
        // The listener sets .value, so it has to be called on the main thread.
        storageService.addChangeListener { key ->
            when {
                key == textSizeKey -> textSizeLiveData.value = textSize
                key == textSizeEnabledKey -> textSizeEnabledLiveData.value = isTextSizeEnabled
                key == nightModeKey -> {
                    // Night mode changed: clear the in-memory image caches before notifying observers
                    val glide = settingsConfiguration.getGlideRequestManager()
                    // Glide's memory clearing has to run on the main thread, so this fails early
                    // on any other thread.
                    MainThreadCheck.assertMainThread()
                    glide.clearMemory()
                    glide.bitmapPool.clearMemory()
                    glide.arrayPool.clearMemory()
                    // The disk cache may only be cleared off the main thread.
                    CoroutineScope(coroutineContext).launch {
                        glide.clearDiskCache()
                    }
                    // Observers are told only after the memory caches are cleared; the disk clear
                    // may still be running.
                    nightModeLiveData.value = nightMode
                }
            }
        }
    }

    val textSize: TextSize
        get() {
            // With the toggle off, any stored class is ignored.
            if (isTextSizeEnabled) {
                val storedSize = storageService.read(
                    textSizeKey,
                    defaultTextSize.clazz,
                    String::class
                )
                val clazz = storedSize ?: defaultTextSize.clazz
                val listOfSize = settingsConfiguration.getSettingsItems()
                val availableSizes = listOfSize ?: listOf(defaultTextSize)
                // For example, a stored "s6" that is not among the configured items falls through,
                // the key is rewritten to "s4" and the default is returned.
                availableSizes.find { it.clazz == clazz }?.let {
                    return it
                }
                StorageWriter.write(storageService, textSizeKey, defaultTextSize.clazz)
            }
            return defaultTextSize
        }

    val nightMode: NightMode
        get() = try {
            // A missing value gives SYSTEM; an unknown name makes valueOf throw, which the catch
            // also turns into SYSTEM.
            storageService.read(
                nightModeKey,
                null as String?,
                String::class
            )?.let { NightMode.valueOf(it) } ?: NightMode.SYSTEM
        } catch (exception: Exception) {
            NightMode.SYSTEM
        }

    /**
     * Defaults to false when the key is absent.
     */
    val isTextSizeEnabled: Boolean
        get() = storageService.read(textSizeEnabledKey, false, Boolean::class) ?: false

    companion object {
        private const val TEXT_SIZE_ENABLED_KEY = ".settings.preference_text_size_enable"
        private const val TEXT_SIZE_KEY = ".settings.preference_text_size_class"
        private const val NIGHT_MODE_KEY = ".settings.preference_night_mode"
    }
}
