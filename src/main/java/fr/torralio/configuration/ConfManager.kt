package fr.torralio.configuration

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import javax.inject.Inject
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.ConfigUpdater
import unnamed.ConfigurationManager
import unnamed.ConfigurationOptions
import unnamed.ConfigurationProvider2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers.Default as DefaultDispatcher
import kotlinx.coroutines.Dispatchers.IO as IoDispatcher
import unnamed.Logger2
import unnamed.NotFoundError
import unnamed.PurchaseVerification
import unnamed.Result2

/**
 * Holds the current configuration and dispatches its changes to the observers.
 */
class ConfManager<T : PurchaseVerification> @Inject constructor(
    private val confRepository: ConfigurationProvider2<T>,
    val confDataUseCase: ConfigUpdater<T>,
    private val confSelector: ConfigurationManager,
    private val default: T
) : DefaultLifecycleObserver, LifecycleOwner {
    /**
     * Follows the whole process lifecycle, so onResume fires when the app returns to the
     * foreground, not per screen.
     */
    override val lifecycle: Lifecycle
        get() = ProcessLifecycleOwner.get().lifecycle

    private val scope: CoroutineScope = CoroutineScope(IoDispatcher)
    private val coroutineContext = DefaultDispatcher + Job()

    /**
     * Callbacks receive the old and new configuration after each assignment to confObservable.
     */
    val observers = mutableListOf<(T, T) -> Unit>()

    // Every new value assigned here is dispatched to the observers
    private var confObservable: T by ConfObservable(default, this)
    private val confLiveData = MutableLiveData<NotFoundError>()

    private var cachedConf: T? = null

    /** The configuration in use, as a property (the same as [getConf]). */
    @get:JvmName("currentConfiguration")
    val conf: T
        get() = getConf()

    /** The configuration last loaded; a new one set here is dispatched to the observers. */
    var currentConf: T?
        get() = cachedConf
        set(value) {
            cachedConf = value
            value?.let { confObservable = it }
        }

    /** The configuration a refresh last saved to the device. */
    var storedConf: T? = null

    /**
     * A failed initial load leaves the default in place and flags NotFoundError; setting value
     * here, unlike postValue, needs the main thread.
     */
    init {
        val conf = loadConf()
        if (conf == null) {
            confLiveData.value = NotFoundError()
        } else {
            cachedConf = conf
            confObservable = conf
        }
        // Registered after the first load so onResume never runs before a configuration attempt.
        lifecycle.addObserver(this)
    }

    private class ConfObservable<T:PurchaseVerification>(
        defaultConf: T,
        private val manager: ConfManager<T>
    ) :
        ObservableProperty<T>(defaultConf) {
        /**
         * Observers run on a new IO scope, so they are not on the assigning thread and may run
         * after the caller continues.
         */
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            Logger2.forest.info("Conf change, will dispatch change to observers")
            // A snapshot copy keeps observers added during dispatch from altering the list being
            // iterated.
            val observers = manager.observers.toMutableList()
            CoroutineScope(IoDispatcher).launch {
                observers.forEach { it(oldValue, newValue) }
            }
        }
    }

    /**
     * Loads only while nothing is cached; on success both the cache and the observable are set,
     * and failure returns default without caching, so the next call retries.
     */
    fun getConf(): T =
        cachedConf ?: loadConf().also { conf ->
            cachedConf = conf
            conf?.let { confObservable = it }
            if (conf == null) {
                confLiveData.postValue(NotFoundError())
            } else {
                confObservable = conf
                confLiveData.postValue(null)
            }
        } ?: run {
            default
        }

    /**
     * Loads the configuration from the repository, or returns null when it can't be loaded.
     */
    fun loadConf(): T? = when (val result = confRepository.createConfig(false)) {
                is Result2.Success -> result.value
                is Result2.Failure -> {
                    Logger2.forest.error("Initial conf can't be loaded. App is broken")
                    null
                }
            }


    /**
     * Switches to [configurationOptions] and updates the configuration on the IO scope; a first
     * attempt fetches it even when no update is due.
     */
    fun refresh(configurationOptions: ConfigurationOptions, firstAttempt: Boolean) {
        scope.launch(context = coroutineContext) {
            confDataUseCase.updateConfiguration(this@ConfManager, configurationOptions, firstAttempt)
        }
    }

    /**
     * Each time the application is resumed, requests a configuration update.
     */
    override fun onResume(owner: LifecycleOwner) {
        // The current options are read on the resume thread, then the update runs on the IO scope.
        super.onResume(owner)
        val configurationOptions = confSelector.currentConfiguration

        scope.launch(
            context = coroutineContext,
        ) {
            confDataUseCase.updateConfiguration(this@ConfManager, configurationOptions, false)
        }
    }
}
