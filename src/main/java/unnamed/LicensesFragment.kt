/*
 * Shows a bundled HTML page of open source licences in a WebView placed under a toolbar. onAttach
 * injects the configuration, navigator and error builder, onCreateView inflates the layout and
 * adds the WebView, and onViewCreated installs and styles the toolbar before loading the page. The
 * WebView is built in onCreateView but loaded only in onViewCreated, so the load is skipped
 * whenever building it failed and webView stayed null.
 */
package unnamed

import android.content.Context
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.evdarix.courrierinternationallemag.R
import javax.inject.Inject

/**
 * Affiche un WebView local (assets/templates/libraries.html) dans un Fragment.
 */
class LicensesFragment : Fragment() {

    @Inject lateinit var settingsConfiguration: SettingsConfiguration
    @Inject lateinit var navigator: SettingsNavigator
    @Inject lateinit var errorBuilder: ErrorBuilder

    private lateinit var toolbar: MaterialToolbar
    private var webView: WebView? = null

    companion object {
    }

    /**
     * Injection runs here so that the injected fields are set before onCreateView reads
     * errorBuilder and onViewCreated reads settingsConfiguration.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSettingsSchemeComponent.builder()
            .appComponent(AppComponentProvider.get(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View {
        setHasOptionsMenu(false)
        val v = inflater.inflate(R.layout.fragment_libraries, container, false)
        toolbar = v.findViewById(R.id.toolbar_libraries)

        try {
            val wv = WebView(requireContext())
            // A height of 0 with top and bottom constraints stretches the WebView over the space
            // between the toolbar and the bottom of the parent.
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0
            )
            lp.topToBottom = R.id.toolbar_libraries
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            wv.layoutParams = lp
            (v as? android.view.ViewGroup)?.addView(wv)
            webView = wv
        } catch (e: Exception) {
            // If building the WebView throws, the error is logged, wrapped for display and shown
            // in a dialog that cannot dismiss itself, and the layout is still returned without a
            // WebView.
            Logger.forest.error(e)
            val error = AppError.create(
                errorBuilder,
                e
            )
            val wrapped = TrackedError.ErrorFactory.createWrappedError(
                errorBuilder,
                error
            )
            val dialog = DialogFactory.create(
                requireContext(),
                wrapped.getTitle(),
                wrapped.getDisplayMessage(),
                allowSelfDismiss = false,
                buttonCallback = ViewLifecycleLauncher(this)
            )
            dialog.show()
        }
        return v
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val act = activity as? AppCompatActivity
        act?.setSupportActionBar(toolbar)
        act?.supportActionBar?.setDisplayShowHomeEnabled(true)
        act?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        act?.supportActionBar?.title = "Licences Open Source"
        // Removes any items left in the toolbar menu before the settings style is applied.
        toolbar.menu.clear()
        SettingsScreenStyler.applyToolbarStyle(settingsConfiguration, this, toolbar)


        // The ?. calls turn both lines into no-ops when the WebView could not be created.
        webView?.settings?.javaScriptEnabled = true
        webView?.loadUrl("file:///android_asset/templates/libraries.html")
    }
}
