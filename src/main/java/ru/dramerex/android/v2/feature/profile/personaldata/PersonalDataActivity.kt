/*
 * Hosts the personal data Compose screen and connects its callbacks to the activity. Back finishes
 * the activity, and a data change sets RESULT_OK. The birthday click opens a date picker dialog,
 * and the date the user picks goes to the view model. The activity subscribes to the application
 * in onCreate and unsubscribes in onDestroy. Between the two calls, a ForceRefreshScreenEvent
 * reloads data through the view model's mountData on the main thread.
 */
package ru.dramerex.android.v2.feature.profile.personaldata

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar
import ru.dramerex.android.core.android.application.DramerexApplication
import ru.dramerex.android.core.android.view.show
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerDialog
import ru.dramerex.android.feature.loyalty.date.picker.dialog.DatePickerModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.error.connection.ForceRefreshScreenEvent

@AndroidEntryPoint
class PersonalDataActivity : Hilt_PersonalDataActivity() {

    /**
     * Scoped to this activity, so the same instance is handed to the Compose screen and used by
     * the dialog and event callbacks.
     */
    private val viewModel by viewModels<PersonalDataScreenViewModel>()

    companion object {
        fun startActivity(context: FragmentActivity) {
            val intent = Intent(context, PersonalDataActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // Subscribes before content is set, and is paired with the unsubscribe in onDestroy so
        // events stop reaching a destroyed activity.
        DramerexApplication.self.subscribe(this)

        setContent {
            AppTheme {
                PersonalDataScreen(
                    viewModel = viewModel,
                    onBackPressed = { finish() },
                    onDateSelected = ::showBirthdayDatePickerDialog,
                    onSaveClicked = ::onDataChanged
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        DramerexApplication.self.unsubscribe(this);
    }

    private fun showBirthdayDatePickerDialog(datePickerModel: DatePickerModel) {
        DatePickerDialog
            .newInstance(datePickerModel)
            .apply {
                // The listener receives the chosen date as epoch milliseconds, which a
                // default-time-zone Calendar turns into a Date for the view model.
                addOnPositiveButtonClickListener {
                    val calendar = Calendar
                        .getInstance()
                        .apply { timeInMillis = it }

                    viewModel.updateBirthdayDate(calendar.time)
                }
            }
            .show(supportFragmentManager)
    }

    fun onDataChanged() {
        // Sets RESULT_OK with an empty Intent, and repeated calls leave the same result.
        setResult(RESULT_OK, Intent())
    }

    /**
     * The MAIN thread mode delivers the event on the UI thread, and the event's content is ignored
     * because any event means a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForceRefreshScreenEventReceived(@Suppress("UNUSED_PARAMETER") event: ForceRefreshScreenEvent) {
        viewModel.mountData()
    }
}
