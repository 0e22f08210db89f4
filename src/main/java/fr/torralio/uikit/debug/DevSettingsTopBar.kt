/*
 * A Compose top bar for the dev settings screens, driven by the current section. The title is
 * centred across the full width. The navigation button either calls onFinish or pops the
 * NavController's back stack. A single flag, whether the section is the root, picks both the
 * action and the icon, so the two always match.
 */
package fr.torralio.uikit.debug

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import fr.torralio.uikit.R
import unnamed.UiKitTheme

/**
 * Top bar of the dev settings: the current section's title; back pops the section, or closes the
 * activity on the root section.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DevSettingsTopBar(
    navController: NavController,
    lastSection: DevSettingsSection?,
    onFinish: FinishActivityLambda,
) {
    // A null section counts as not home, so the button pops back.
    val isHomeDevSettings = lastSection?.isRootNavigation ?: false

    // The bar colours come from the theme's top-bar colours rather than the Material defaults.
    TopAppBar(
        title = {
            Text(
                text = lastSection?.title.orEmpty(),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
            )
        },
        navigationIcon = {
            IconButton(onClick = {
                if (isHomeDevSettings) {
                    // Reached only on the root section; the back stack is left untouched.
                    onFinish.invoke()
                } else {
                    // The Boolean result of popBackStack is not used here.
                    navController.popBackStack()
                }
            }) {
                // On the home screen the icon is a close glyph, elsewhere a back arrow. The
                // content description is the back label in both cases.
                Icon(
                    painter = if (isHomeDevSettings) {
                        painterResource(id = R.drawable.ic_close)
                    } else {
                        painterResource(id = R.drawable.ic_arrow_back)
                    },
                    modifier = Modifier.padding(
                        start = 4.dp,
                        end = 4.dp,
                        top = 4.dp,
                        bottom = 4.dp
                    ),
                    contentDescription = stringResource(R.string.testimonial_content_description_button_back),
                    tint = UiKitTheme.colors.onSurfaceUIColor
                )
            }
        },
        colors = UiKitTheme.colors.topBar.appBarColors,
    )
}
