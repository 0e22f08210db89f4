/*
 * Inflates its layout, reads the illustration from its arguments, loads the image for the current
 * light or dark theme, and writes the caption line. A missing argument still reaches the loader as
 * null and leaves the caption empty.
 */
package unnamed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdarix.courrierinternationallemag.R
import fr.torralio.foundation.illustration.ReusableIllustration
import fr.torralio.uikit.illustration.ReusableIllustrationView

/**
 * One illustration of an article shown full screen with its caption and credits, as the
 * "illustration" deep link opens it (argument "illustration").
 */
class FullscreenIllustrationFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fullscreen_illustration, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val illustration = arguments?.getParcelableCompat<ReusableIllustration>("illustration")
        // Only the night bits of uiMode count. "dark" is chosen only when night mode is on; "no"
        // or undefined gives "light".
        val nightMode = if (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
        ReusableIllustrationView.loadIllustration(view.findViewById(R.id.fullscreen_illustration_image), illustration, nightMode)
        // Only the parts present are joined. Caption "A" and credits "B" give "A - B", one part
        // alone shows with no separator, and neither gives empty text.
        view.findViewById<TextView>(R.id.fullscreen_illustration_caption).text =
            listOfNotNull(illustration?.caption, illustration?.credits).joinToString(" - ")
    }
}
