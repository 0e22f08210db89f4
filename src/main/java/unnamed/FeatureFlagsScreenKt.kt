/*
 * Renders a debug screen for feature flags: a master opt-in switch, a text field and button to add
 * a custom flag, switches for four predefined flags, a read-only list of user flags, and the list
 * of added flags with switches to remove them. Each control reads the view model's current UI
 * state. Each change goes back through setOptIn or updateHeaders, which receive the whole new tag
 * collection rather than a single addition or removal. The screen itself keeps only the text being
 * typed. Error messages the view model exposes are shown in the supplied snackbar host.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun FeatureFlagsScreen(
    innerPadding: PaddingValues,
    snackBarHostState: SnackbarHostState,
    viewModel: DebugConfigurationViewModel,
) {
    // Every handler below computes its new value from this snapshot, so toggles and additions are
    // based on the tags as they were when the screen last composed.
    val uiState = viewModel.uiStateView.value
    // Holds the custom flag being typed; remember keeps it across recompositions but it is not
    // passed to the view model until the add button is pressed.
    var state by remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clicking anywhere on the row and clicking the switch both send the negation of the
        // current enabled value, so either gesture flips the opt-in.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = {
                viewModel.setOptIn(!uiState.enabled)
            }).padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                "Activer les feature flags",
                color = UiKitTheme.instance.colors.text.primary,
                style = MaterialTheme.typography.titleLarge
            )
            Switch(checked = uiState.enabled, onCheckedChange = {
                viewModel.setOptIn(!uiState.enabled)
            })
        }

        // The input is trimmed on every edit, so a space typed at the start or end is removed at
        // once. For example, typing "beta " leaves "beta".
        UiKitOutlinedTextField(
            variant = ButtonStyle.PRIMARY,
            value = state,
            onValueChange = { state = it.trim() },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            styles = outlinedTextFieldTypography(DefaultFontType.DEFAULT_SYSTEM_FONT),
            placeholder = { Text("Feature flag") },
        )

        // Blank input is ignored. Otherwise the typed text is appended to the current tags. For
        // example, tags {"gam"} with input "beta" gives {"gam", "beta"}.
        UiKitButton(
            variant = ButtonVariant2.PRIMARY,
            onClick = {
                if (state.isNotBlank()) {
                    viewModel.updateHeaders(uiState.tags + state)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        ) {
            Text("Ajouter")
        }

        Text(
            "Feature flags prédéfinis :",
            color = UiKitTheme.instance.colors.text.primary,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            style = MaterialTheme.typography.titleLarge
        )

        val predefinedFlags = listOf(
            "gam",
            "gam-tools",
            "check-secured-access",
            "check-secured-access-android",
        )

        // Each predefined flag toggles by membership: if it is already in the tags it is
        // subtracted, otherwise it is added. A flag typed by hand with the same name shows as
        // switched on here.
        for (flag in predefinedFlags) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = {
                    if (uiState.tags.contains(flag)) {
                        viewModel.updateHeaders(uiState.tags - flag)
                    } else {
                        viewModel.updateHeaders(uiState.tags + flag)
                    }
                }).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    flag,
                    modifier = Modifier.weight(1f),
                    color = UiKitTheme.instance.colors.text.primary,
                    style = MaterialTheme.typography.bodyLarge
                )
                // The switch repeats the row's click logic rather than using the checked value the
                // callback receives.
                Switch(checked = uiState.tags.contains(flag), onCheckedChange = {
                    if (uiState.tags.contains(flag)) {
                        viewModel.updateHeaders(uiState.tags - flag)
                    } else {
                        viewModel.updateHeaders(uiState.tags + flag)
                    }
                })
            }
        }

        // The section is drawn only when userFlags is non-null and has entries. These flags have
        // no switches, so this screen cannot change them.
        if (!uiState.userFlags.isNullOrEmpty()) {
            Text(
                "Feature flags de l'utilisateur :",
                color = UiKitTheme.instance.colors.text.primary,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                style = MaterialTheme.typography.titleLarge
            )
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // The null check above is what allows the non-null assertion here.
                items(uiState.userFlags!!.toList()) { flag ->
                    Text(flag)
                }
            }
        }

        Text(
            "Feature flags ajoutés :",
            color = UiKitTheme.instance.colors.text.primary,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
            style = MaterialTheme.typography.titleLarge
        )

        // "Aucuns" stands in for the list when no tags have been added.
        if (uiState.tags.isEmpty()) {
            Text(
                "Aucuns",
                color = UiKitTheme.instance.colors.text.primary,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                style = MaterialTheme.typography.bodyLarge
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(uiState.tags.toList()) { flag ->
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            flag,
                            modifier = Modifier.weight(1f),
                            color = UiKitTheme.instance.colors.text.primary,
                            style = MaterialTheme.typography.bodyLarge
                        )
                        // Every row comes from the tags themselves, so this switch always starts
                        // checked, and turning it off removes that flag.
                        Switch(checked = uiState.tags.contains(flag), onCheckedChange = {
                            viewModel.updateHeaders(uiState.tags - flag)
                        })
                    }
                }
            }
        }
    }

    // Keyed on the message, so the effect restarts only when the message value changes. Posting
    // the same text twice in a row does not show a second snackbar. A null message shows nothing.
    LaunchedEffect(viewModel.errorMessageView.value) {
        val error = viewModel.errorMessageView.value
        if (error != null) {
            snackBarHostState.showSnackbar(error)
        }
    }
}
