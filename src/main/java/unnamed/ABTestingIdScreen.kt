/*
 * Renders a toggle row and a numeric text field, both drawn from viewModel.state and updated by
 * assigning a new ABTestingIdScreenState to viewModel.mutableState. Tapping the row and flipping
 * the switch run the same handler: it writes the negated current flag through
 * configuration.setBooleanSetting, then takes isActive from whether
 * configuration.getAbTestingVariant() returns non-null, not from the written value. The text field
 * stores the parsed id through setIntegerSetting and keeps the current isActive.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import unnamed.UiKitOutlinedTextField as OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/**
 * Settings screen for toggling the AB testing id and entering a custom integer id; every edit goes
 * through the repository first, then the state is rebuilt.
 */
@Composable
fun ABTestingIdScreen(innerPadding: PaddingValues, viewModel: ABTestingIdViewModel) {
    // Read once per composition; the click and change lambdas capture this snapshot, so the
    // negation they write is based on the state at the last recomposition.
    val uiState = viewModel.state.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable {
                    // The setting is written before the state is rebuilt, and isActive then comes
                    // from getAbTestingVariant(), so the switch ends up on only if a variant is
                    // returned after the write.
                    viewModel.configuration.setBooleanSetting(!uiState.isActive)
                    viewModel.mutableState.value =
                        ABTestingIdScreenState(
                            viewModel.configuration.getAbTestingVariant() != null,
                            viewModel.mutableState.value.customABTestingId
                        )
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Activer AB testing Id",
                    color = UiKitTheme.colors.text.primary,
                    style = MaterialTheme.typography.titleLarge
                )
                Spacer(modifier = Modifier.weight(1f))
                // The Boolean passed to onCheckedChange is ignored; the handler repeats the row's
                // logic so both controls behave the same way.
                Switch(
                    checked = uiState.isActive,
                    onCheckedChange = {
                        viewModel.configuration.setBooleanSetting(!uiState.isActive)
                        viewModel.mutableState.value =
                            ABTestingIdScreenState(
                                viewModel.configuration.getAbTestingVariant() != null,
                                viewModel.mutableState.value.customABTestingId
                            )
                    }
                )
            }
            // A null id shows as an empty field. Input is trimmed and parsed: " 42 " gives 42,
            // while "", "12a" or a value past Int range such as "9999999999" gives null, which is
            // stored and empties the field on the next composition.
            OutlinedTextField(
                variant = ButtonStyle.PRIMARY,
                value = uiState.customABTestingId?.toString() ?: "",
                onValueChange = { text ->
                    val abId = text.trim().toIntOrNull()
                    viewModel.configuration.setIntegerSetting(abId)
                    viewModel.mutableState.value =
                        ABTestingIdScreenState(
                            viewModel.mutableState.value.isActive,
                            abId
                        )
                },
                modifier = Modifier.fillMaxWidth(),
                styles = outlinedTextFieldTypography(DefaultFontType.DEFAULT_SYSTEM_FONT),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                label = ABTestingIdComposables.label
            )
        }
    }
}
