/*
 * Clears the pending snackbar message in the view model without showing it.
 */
package ru.dramerex.android.feature.auth.bottomsheet

internal fun AuthBottomSheet.clearSnackBarMessage() {
    viewModel.resetSnackBarMessage()
}
