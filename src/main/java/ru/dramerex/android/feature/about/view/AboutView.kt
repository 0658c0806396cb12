/*
 * Binds the about screen layout, forwards user input to AboutPresenter and exposes setters that
 * the presenter uses to push data back. Listeners and the adapter are attached in onViewBinded;
 * after that the presenter calls setVersion, populateList and setLogoResource. List rows are drawn
 * by a BaseAdapter with a single ClickableItem creator, and row clicks go to
 * presenter.onItemClicked. The version text, the cfm logo and the cfm name all copy the version.
 */
package ru.dramerex.android.feature.about.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ru.dramerex.android.R
import ru.dramerex.android.core.android.mvp.view.BaseView
import ru.dramerex.android.core.android.recyclerview.BaseAdapter
import ru.dramerex.android.core.android.recyclerview.BaseItemModel
import ru.dramerex.android.feature.about.presenter.AboutPresenter
import ru.dramerex.android.feature.profile.redesign.recycler.clickable.ClickableItemListener
import ru.dramerex.android.feature.profile.redesign.recycler.clickable.ClickableItemModel
import ru.dramerex.android.feature.profile.redesign.recycler.clickable.ClickableItemViewHolderCreator

class AboutView @Inject constructor() :
    BaseView<AboutPresenter>() {

    private val toolbar: Toolbar by bind(R.id.about_toolbar)
    private val recyclerView: RecyclerView by bind(R.id.about_recycler_view)
    private val versionTextView: TextView by bind(R.id.about_app_version)
    private val logo: ImageView by bind(R.id.about_umojo_logo)
    private val cfmLogo: ImageView by bind(R.id.cfmLogo)
    private val cfmName: TextView by bind(R.id.cfmName)

    /**
     * This is built together with the view, but the listener reads presenter only when a row is
     * clicked, by which point binding has happened.
     */
    private val adapter: BaseAdapter = BaseAdapter(
        listOf(ClickableItemViewHolderCreator()),
        object : ClickableItemListener {
            override fun onItemClicked(model: ClickableItemModel) {
                presenter.onItemClicked(model)
            }
        }
    )

    override fun onViewBinded(rootView: View, presenter: AboutPresenter) {
        super.onViewBinded(rootView, presenter)
        toolbar.setNavigationOnClickListener { presenter.onBackPressed() }
        // The adapter is attached here so that rows later submitted through populateList have an
        // adapter to render them.
        recyclerView.adapter = adapter

        logo.setOnClickListener { presenter.onLogoClicked() }
        cfmLogo.setOnClickListener { presenter.onCopyVersionInfo() }
        cfmName.setOnClickListener { presenter.onCopyVersionInfo() }
        versionTextView.setOnClickListener { presenter.onCopyVersionInfo() }

        // Pads the root so content sits below the status bar and above the navigation bar. The
        // insets are returned rather than consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
            val navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(top = insets.top, bottom = navigationBars.bottom)
            // The background colour is set again on every insets dispatch.
            rootView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.activity_background
                )
            )

            windowInsets
        }
    }

    fun setVersion(version: String) {
        versionTextView.text = version
    }

    fun populateList(model: List<BaseItemModel>) {
        adapter.submitList(model)
    }

    /**
     * Expects a drawable resource id, such as UMojoBlinkStates.image.
     */
    fun setLogoResource(image: Int) {
        logo.setImageResource(image)
    }
}
