/*
 * Builds the shared incitement overlay: a themed surface with a one-line centred title, a close
 * button and a slot for case-specific content, plus three previews that fill that slot with
 * authentication, redirect and subscription content. UiKitIncitementLayout gets the screen size
 * class from the current context, picks shape and background colour from the UiKit composition
 * locals by display mode, and picks width and placement by size class. It then stacks
 * HeaderContent above the caller's content inside one Column. The layout holds no state; it only
 * forwards the close click to the caller.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import unnamed.DeviceInfo.ContainerStyle as Size2
import unnamed.AuthenticationIncitementLayoutState as AuthenticationContentState
import unnamed.SubscriptionIncitementLayoutState as SubscriptionIncitementState

/**
 * Previews des trois cas d'usage de [UiKitIncitementLayout].
 */

@Composable
@Preview
fun AuthenticationIncitementLayoutPreview() {
    // The size class resolved here is only handed to the content as containerStyle;
    // UiKitIncitementLayout makes its own getSize call with the same context.
    val screenSize = ScreenSizeResolver.getSize(LocalContext.current)
    val authenticationState = AuthenticationContentState(
        titleText = "Ajouter à vos sélections",
        subtitleText = "Connectez-vous pour ajouter l’article à vos sélections.",
        loginButtonText = "Se connecter",
        signupButtonText = "S’inscrire gratuitement",
    )

    // Each preview uses BOTTOM_SHEET mode, zero padding and no-op callbacks. The header title is
    // passed apart from the state's titleText, so the same string is written twice.
    UiKitIncitementLayout(
        innerPadding = PaddingValues(0.dp),
        layoutMode = DisplayMode.BOTTOM_SHEET,
        titleText = "Ajouter à vos sélections",
        onCloseButtonClick = {}
    ) {
        AuthenticationIncitementContent(
            containerStyle = screenSize,
            state = authenticationState,
            onLoginButtonClick = {},
            onSignupButtonClick = {},
        )
    }
}

@Composable
@Preview
fun RedirectIncitementLayoutPreview() {
    val screenSize = ScreenSizeResolver.getSize(LocalContext.current)
    // footerUnderlinedText is a substring of footerText, and onFooterLinkClick is the callback
    // supplied for that footer link.
    val redirectState = RedirectIncitementLayoutState(
        titleText = "Votre offre d'abonnement",
        subtitleText = "Vous êtes actuellement abonné(e) à une offre souscrite depuis le site internet du\u00a0Journal Exemple.",
        actionButtonText = "Changer votre offre sur le site internet",
        footerText =
            "Pour plus d'informations, vous pouvez consulter la FAQ ou contacter le service client par téléphone au (+33) 01 23 45 67 89 (prix d'un appel local depuis la France), du lundi au vendredi, de 9h à 19h, et le samedi, de 9h à 17h (heure de Paris).",
        footerUnderlinedText = "consulter la FAQ",
    )
    UiKitIncitementLayout(
        innerPadding = PaddingValues(0.dp),
        layoutMode = DisplayMode.BOTTOM_SHEET,
        titleText = "Votre offre d'abonnement",
        onCloseButtonClick = {}
    ) {
        RedirectIncitementContent(
            containerStyle = screenSize,
            state = redirectState,
            onActionButtonClick = {},
            onFooterLinkClick = {},
        )
    }
}

@Composable
@Preview
fun SubscriptionIncitementLayoutPreview() {
    val screenSize = ScreenSizeResolver.getSize(LocalContext.current)
    // loginUnderlinedText is a substring of loginText, and showLoginLink is set to true for this
    // preview.
    val subscriptionState = SubscriptionIncitementState(
        titleText = "Écouter cet article",
        subtitleText = "Cet article est réservé\u00a0à nos abonnés. Abonnez-vous gratuitement pendant 7 jours pour l'écouter.",
        subscriptionButtonText = "Démarrer un essai gratuit",
        loginText = "Déjà abonné ? Connectez-vous",
        loginUnderlinedText = "Connectez-vous",
        showLoginLink = true,
    )

    UiKitIncitementLayout(
        innerPadding = PaddingValues(0.dp),
        layoutMode = DisplayMode.BOTTOM_SHEET,
        titleText = "Écouter cet article",
        onCloseButtonClick = {}
    ) {
        SubscriptionIncitementContent(
            containerStyle = screenSize,
            state = subscriptionState,
            onSubscriptionButtonClick = {},
            onLoginButtonClick = {},
        )
    }
}

/**
 * Gabarit partage : header (titre + bouton de fermeture),
 * contenu specifique au cas d'usage, et fond unifie.
 *
 * @param innerPadding Padding fourni par le conteneur hote.
 * @param layoutMode Mode d'affichage : determine la couleur de fond et la
 *                   geometrie des coins.
 * @param titleText Titre du header, adapte a chaque cas d'usage.
 * @param onCloseButtonClick Lambda sans parametre appelee au clic du bouton de fermeture.
 * @param content Contenu specifique au cas d'usage, declare dans la [ColumnScope]
 *                de la zone de contenu.
 */
@Composable
fun UiKitIncitementLayout(
    innerPadding: PaddingValues,
    layoutMode: DisplayMode,
    titleText: String,
    onCloseButtonClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The size class decides the surface width and its vertical placement here, and the header's
    // top spacing in HeaderContent.
    val screenSize = ScreenSizeResolver.getSize(LocalContext.current)
    // Shape and background are switched on the same layoutMode, so in this layout a modal and a
    // bottom sheet differ only in corner geometry and colour.
    val shape = when (layoutMode) {
        DisplayMode.MODAL -> LocalUiKitShapes.current.modalContainerShape
        DisplayMode.BOTTOM_SHEET -> LocalUiKitShapes.current.bottomSheetContainerShape
    }
    val containerColor = when (layoutMode) {
        DisplayMode.MODAL -> LocalUiKitColors.current.background.modalPrimary
        DisplayMode.BOTTOM_SHEET -> LocalUiKitColors.current.background.bottomSheetPrimary
    }
    // XS to M fill the width. L and XL are capped at 480dp, so on a 900dp-wide screen the surface
    // is 480dp wide, while on a 400dp screen it would be 400dp.
    val containerModifier = when (screenSize) {
        Size2.XS, Size2.S, Size2.M -> Modifier.fillMaxWidth()
        Size2.L, Size2.XL -> Modifier.widthIn(max = 480.dp)
    }
    // With the width rules above, small sizes sit against the bottom edge like a sheet and large
    // sizes float in the middle of the screen.
    val contentAlignment = when (screenSize) {
        Size2.XS, Size2.S, Size2.M -> Alignment.BottomCenter
        Size2.L, Size2.XL -> Alignment.Center
    }

    // consumeWindowInsets comes before padding so that the host insets already applied here as
    // padding are marked consumed and not applied a second time by inset-aware descendants.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .consumeWindowInsets(innerPadding)
            .padding(innerPadding),
        contentAlignment = contentAlignment,
    ) {
        // contentColor sets the default colour for everything drawn inside, the caller's content
        // included.
        Surface(
            modifier = containerModifier,
            shape = shape,
            color = containerColor,
            contentColor = UiKitTheme.colors.text.primary,
        ) {
            // The caller's content runs with this Column as its receiver, so callers get a
            // ColumnScope, while the nodes it emits are children of the inner Box, which fills the
            // remaining width and height below the header.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                content = {
                    HeaderContent(
                        screenSize = screenSize,
                        titleText = titleText,
                        onCloseButtonClick = onCloseButtonClick
                    )

                    // Contenu specifique a chaque cas d'usage.
                    Box(
                        modifier = Modifier.fillMaxWidth().fillMaxSize(),
                        content = { this@Column.content() }
                    )
                }
            )
        }
    }
}

/**
 * Header partage : contient le titre centre et le bouton pour fermer le composant.
 *
 * @param screenSize Taille de l'ecran pour adapter l'espacement du header.
 * @param titleText Titre a afficher. Varie selon le cas d'usage.
 * @param onCloseButtonClick Lambda sans parametre appelee au clic du bouton de fermeture.
 */
@Composable
private fun HeaderContent(
    screenSize: Size2,
    titleText: String,
    onCloseButtonClick: () -> Unit
) {
    val colors = UiKitTheme.colors.text
    val textStyle = LocalTextStyles.current.getStyle(screenSize)
    val iconColor = UiKitTheme.colors.chip.primary
    // This value sizes the spacer placed above the header row. It gives 32dp of top space on L and
    // XL, and none on smaller sizes, where the surface is anchored to the bottom.
    val bottomSpace = when (screenSize) {
        Size2.XS, Size2.S, Size2.M -> 0.dp
        Size2.L, Size2.XL -> 32.dp
    }

    Spacer(modifier = Modifier.height(bottomSpace))
    // Title and close button share one 48dp-high Box. The title is centred across the full width,
    // kept to one line with an ellipsis, and pushed 4dp down from the top of the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = titleText,
            modifier = Modifier
                .padding(top = 4.dp)
                .align(Alignment.Center),
            color = colors.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle
        )

        // Because padding(end = 20.dp) comes after size(48.dp), the padding is taken from inside
        // the 48dp square rather than added outside it, so the button stays flush with the right
        // edge.
        IconButton(
            onClick = onCloseButtonClick,
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp)
        ) {
            IconCloseContent(
                iconColor = iconColor
            )
        }
    }
    // A fixed 12dp gap separates the header from the content on every size class.
    Spacer(modifier = Modifier.height(12.dp))
}
