/*
 * Shows the view model's notification items in a scrolling list inside the padded screen area,
 * drawing each with EnvironmentItem. It also shows the view model's snackbar message through the
 * given host state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun EnvironmentScreen(
    innerPadding: PaddingValues,
    snackBarHostState: SnackbarHostState,
    viewModel: BottomBarViewModel,
) {
    val notificationsAlert = viewModel.state.value
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val notificationsItems = notificationsAlert.items
            LazyColumn {
                items(notificationsItems) { item ->
                    EnvironmentItem(item, viewModel)
                }
            }
        }
    }

    // Keyed on the message, so the effect restarts only when the message changes, cancelling the
    // previous showSnackbar wait; the same text twice in a row is shown once.
    LaunchedEffect(key1 = viewModel.snackbarMessage.value) {
        // A null message means there is nothing to show, so the effect ends at once.
        val errorMessage = viewModel.snackbarMessage.value ?: return@LaunchedEffect
        snackBarHostState.showSnackbar(errorMessage)
    }
}
