/*
 * Draws the forgot or reset password screen in Compose from the view model's model flow, choosing
 * one of three layouts by the model's subtype. Each new request error becomes a dialog through
 * onError. The field layout keeps its own text state, seeded from the view model's userInput. It
 * hands every edit to onInput and every submit to the callback carried by the model. The column is
 * capped at the configured width, or fills the width when none is configured.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.torralio.settings.features.settings.ViewState

/**
 * Body of the forgot/reset password screen: draws the view model's current model (the e-mail or
 * new password field, the loader or success step, the "e-mail sent" step) and shows a request's
 * error in a dialog ([onError]).
 */
@Composable
fun ForgotPasswordContent(
    viewState: ViewState?,
    settingsConfiguration: SettingsConfiguration,
    settingsStringConfiguration: SettingsStringConfiguration,
    settingsSchemeService: SettingsSchemeService,
    viewModel: ForgotPasswordViewModel,
    onInput: (String) -> Unit,
    onError: (DialogData) -> Unit,
) {
    // collectAsState recomposes the body each time updateModel sets a new model, and a null model
    // draws nothing.
    val model by viewModel.model.collectAsState()
    val error by viewModel.inputError.collectAsState()
    // The effect is keyed on the error value, so onError runs once for each different non-null
    // error and not on every recomposition. The null that each new request sets only resets the
    // key, so a later equal error opens the dialog again.
    LaunchedEffect(error) {
        error?.let { onError(DialogData(it)) }
    }
    // The configured maximum is in pixels and goes through DensityUtils.pxToDp before it becomes a
    // Dp. With no maximum, the column takes the full width.
    val maxWidth = settingsConfiguration.getMaxWidthForScreen()?.let { DensityUtils.pxToDp(it).dp }
    Column(
        Modifier.then(if (maxWidth != null) Modifier.widthIn(max = maxWidth) else Modifier.fillMaxWidth()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reading model into a local lets the smart cast hold in each branch, because the
        // delegated property could return a different value on each read.
        when (val state = model) {
            is ForgotPasswordUiModel.ListItemState -> FieldContent(state, viewModel.userInput, onInput)
            is ForgotPasswordUiModel.LoadingState -> {
                // Only LOADING shows the spinner. Any other status shows the state's image in the
                // same 48 dp slot.
                if (state.status == LoaderStatus.LOADING) {
                    CircularProgressIndicator(Modifier.size(48.dp))
                } else {
                    Image(painterResource(state.imageRes), contentDescription = null, modifier = Modifier.size(48.dp))
                }
                Text(state.message, textAlign = TextAlign.Center)
            }
            is ForgotPasswordUiModel.SentEmailState -> {
                // An image id of 0 means no image, so painterResource is never called with it.
                if (state.imageRes != 0) Image(painterResource(state.imageRes), contentDescription = null)
                Text("Un e-mail de r\u00e9initialisation a \u00e9t\u00e9 envoy\u00e9 \u00e0 ${state.email}", textAlign = TextAlign.Center)
                // Both buttons only forward the tap to the state's callback; this composable does
                // no navigation itself.
                Button(onClick = { state.callback.onBackToLoginScreenButtonClicked() }, Modifier.fillMaxWidth()) {
                    Text("Retour \u00e0 la connexion")
                }
                OutlinedButton(onClick = { state.callback.onBackToPreviousAppButtonClicked() }, Modifier.fillMaxWidth()) {
                    Text("Ouvrir ma messagerie")
                }
            }
            null -> {}
        }
    }
}

/** The field of a [ForgotPasswordUiModel.ListItemState], its description and its submit button. */
@Composable
private fun FieldContent(state: ForgotPasswordUiModel.ListItemState, input: String, onInput: (String) -> Unit) {
    // Both states are keyed on the field type, so moving from the e-mail field to the password
    // field starts with a fresh text and a hidden password. For the same type, the text survives
    // recomposition, and input is read only when the state is first created.
    val text = remember(state.field.type) { mutableStateOf(input) }
    val passwordVisible = remember(state.field.type) { mutableStateOf(false) }
    // submit reads text.value when it runs, so the keyboard action and the button both send the
    // latest text. The callback's type picks the onSubmit to call, and the password one also
    // receives the field type.
    val submit: () -> Unit = {
        when (val callback = state.callback) {
            is EmailFieldContract.EmailFieldCallback -> callback.onSubmit(text.value)
            is ChangePasswordContract.ChangePasswordCallback -> callback.onSubmit(text.value, state.field.type)
        }
    }
    Text(state.description, textAlign = TextAlign.Center)
    // Each edit updates the local state first so the field shows it, then reports it through
    // onInput.
    OutlinedTextField(
        value = text.value,
        onValueChange = {
            text.value = it
            onInput(it)
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(state.field.label) },
        trailingIcon = { ForgotPasswordContent(state.field, text, passwordVisible)() },
        visualTransformation = if (state.field.type == TextFieldConfig.Type.PASSWORD && !passwordVisible.value) {
            // The text is masked only for a PASSWORD field while the visibility flag, which the
            // trailing icon receives, is off.
            PasswordVisualTransformation()
        } else {
            VisualTransformation.None
        },
        keyboardOptions = state.field.keyboardOptions,
        keyboardActions = KeyboardActions(onAny = { submit() }),
        singleLine = true,
    )
    // The button runs the same submit as the keyboard action.
    Button(onClick = { submit() }, Modifier.fillMaxWidth()) {
        Text("Valider")
    }
}
