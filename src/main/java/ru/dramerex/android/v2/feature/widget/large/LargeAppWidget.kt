/*
 * Glance home-screen widget that shows the same BasicWidgetContent for every placed instance,
 * ignoring its id.
 */
package ru.dramerex.android.v2.feature.widget.large

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ext.nonScaledBy
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrder
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrderState
import ru.dramerex.android.v2.feature.widget.AppWidgetCommonState
import ru.dramerex.android.v2.feature.widget.AppWidgetDeserializer
import ru.dramerex.android.v2.feature.widget.AppWidgetMenuItem
import ru.dramerex.android.v2.feature.widget.AppWidgetNavigation
import ru.dramerex.android.v2.feature.widget.AppWidgetNewDishesState
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset
import ru.dramerex.android.v2.feature.widget.AppWidgetRepeatOrderState
import ru.dramerex.android.v2.feature.widget.WIDGET_FONT_SCALE_KEY
import ru.dramerex.android.v2.feature.widget.small.GlanceSingleDishImage
import ru.dramerex.android.v2.feature.widget.small.WidgetLoadingContent

class LargeAppWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Suspends while Glance keeps this widget's session alive, recomposing its content.
        provideContent {
            BasicWidgetContent()
        }
    }

}

/**
 * Picks the large layout for the state type stored in this instance's Glance preferences (written
 * by WidgetStateUpdater); until a first state arrives it shows the loading content.
 */
@Composable
private fun BasicWidgetContent() {
    val prefs = currentState<Preferences>()
    val fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1f
    when (prefs[stringPreferencesKey("type")]) {
        "common" -> LargeWidgetCommonView(prefs)
        "presetList" -> LargeWidgetOrderPresetsView(prefs)
        "repeatOrder" -> LargeWidgetRepeatOrderView(prefs)
        "activeOrder" -> LargeWidgetActiveOrderView(prefs)
        "newDishes" -> LargeWidgetSuggestedDishesView(prefs)
        "missYou" -> WeMissYouView(fontScale)
        else -> WidgetLoadingContent(fontScale)
    }
}

/*
 * Glance composables that lay out parts of a large home-screen widget. One row shows the order
 * image block with an optional time badge. A column shows the delivery type and address. Another
 * row shows the status text and a status indicator. A common row shows an image, a fixed label and
 * a search icon. They are RowScope or ColumnScope extensions, so the caller places them inside its
 * own Row or Column and passes one fontScale, which every text size is run through with
 * nonScaledBy. They only read the AppWidgetActiveOrder they are given and keep no state.
 */

/**
 * Puts the order image block at the left, then a weighted spacer pushes the time badge to the
 * right edge of the row.
 */
@Composable
fun RowScope.ActiveOrderRow(order: AppWidgetActiveOrder, image: String, fontScale: Float) {
    Box(modifier = GlanceModifier.padding(start = 12.dp, top = 12.dp)) {
        LargeWidgetActiveOrderViewItem(image = image, order = order, fontScale = fontScale)()
    }

    // defaultWeight is reachable because this is a RowScope extension; the spacer takes all
    // leftover width.
    Spacer(GlanceModifier.defaultWeight())

    // A blank time (empty or whitespace only) drops the whole badge, so the row holds just the
    // image block and the spacer.
    if (order.time.isNotBlank()) {
        Box(modifier = GlanceModifier.padding(start = 6.dp, top = 16.dp)) {
            // The outer box offsets the badge; the inner box draws the drawable background behind
            // padded text, which gives the badge its shape.
            Box(
                modifier = GlanceModifier
                    .background(ImageProvider(R.drawable.widget_order_time_bg))
                    .padding(horizontal = 13.dp, vertical = 9.dp)
            ) {
                Text(
                    text = order.time,
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 10.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1
                )

            }
        }
    }
}

/**
 * Always shows the delivery type line; the address line with its icon appears only when there is
 * an address.
 */
@Composable
fun ColumnScope.ActiveOrderDetails(order: AppWidgetActiveOrder, fontScale: Float) {
    Text(
        text = order.deliveryType,
        modifier = GlanceModifier,
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 14.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium
        ),
        maxLines = 1
    )

    // Uses isNotEmpty, unlike the time check above, so an address made only of spaces still shows
    // this row.
    if (order.address.isNotEmpty()) {
        Row(modifier = GlanceModifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // Delivery orders get the geo marker icon; every other order gets the mini logo.
            val iconRes = when {
                order.isDelivery -> R.drawable.ic_geo_marker
                else -> R.drawable.ic_minilogo
            }

            // The icon is tinted with the same color resource as the text beside it, so the two
            // match.
            Image(
                provider = ImageProvider(iconRes),
                contentDescription = null,
                modifier = GlanceModifier.size(10.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text))
            )

            Text(
                text = order.address,
                modifier = GlanceModifier.padding(start = 4.dp),
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 10.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Normal
                ),
                maxLines = 1
            )
        }
    }
}

/**
 * The status text takes the remaining width through defaultWeight, so ActiveOrderStatus stays at
 * its own size at the end. maxLines = 1 keeps a long status from growing the row.
 */
@Composable
fun RowScope.ActiveOrderStatusRow(order: AppWidgetActiveOrder, fontScale: Float) {
    Text(
        text = order.status,
        modifier = GlanceModifier.defaultWeight(),
        style = TextStyle(
            color = ColorProvider(R.color.widget_primary_text),
            fontSize = 10.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium
        ),
        maxLines = 1
    )

    ActiveOrderStatus(orderStatus = order.orderStatus, isDelivery = order.isDelivery)
}

/**
 * Depends on no order; only fontScale is needed.
 */
@Composable
fun RowScope.LargeWidgetCommonRow(fontScale: Float) {
    Image(
        provider = ImageProvider(R.drawable.ic_dramerex_rounded),
        contentDescription = null,
        modifier = GlanceModifier.width(24.dp).height(24.dp),
        contentScale = ContentScale.Fit
    )

    // The weighted label fills the space between the two fixed-size images, which keeps the search
    // icon at the right end.
    Text(
        text = "Поиск блюд",
        modifier = GlanceModifier.defaultWeight().padding(horizontal = 8.dp),
        style = TextStyle(
            color = ColorProvider(Color(0xFF798180)),
            fontSize = 12.sp.nonScaledBy(fontScale),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        ),
        maxLines = 1
    )

    Image(
        provider = ImageProvider(R.drawable.ic_search_2),
        contentDescription = null,
        modifier = GlanceModifier.width(20.dp).height(20.dp),
        contentScale = ContentScale.Fit
    )
}

/*
 * Renders the large home-screen widget variants with Glance from a single Preferences snapshot:
 * order presets, repeat order, active order, suggested dishes and a common menu view. Each public
 * entry point reads its state either from JSON under a known key or through AppWidgetDeserializer.
 * It also collects local image file paths from preference keys whose names follow a per-variant
 * pattern, such as preset_<id>_<n>.png or dish_<sku>.png. When there is nothing to show it
 * branches to a placeholder layout; otherwise it builds rows and columns from the private
 * composables below. Most font sizes go through nonScaledBy with the stored widget font scale,
 * which defaults to 1 when the key is absent, and taps start activities built by
 * AppWidgetNavigation.
 */

/**
 * Fixed height shared by the add-preset row, the multi-preset row and both suggested-dish tiles,
 * so these layouts come out at the same 145dp.
 */
private val widgetHeight = 145.dp

/**
 * Entry point for the presets variant. It parses the preset list from the JSON string under the
 * "presets" key, and the "[]" default means a missing key yields an empty list and therefore the
 * add-preset layout. Preset images are gathered separately from the same Preferences and keyed by
 * preset id, so each card can look up its own pictures.
 */
@Composable
fun LargeWidgetOrderPresetsView(prefs: Preferences) {
    val presetsStr = prefs[stringPreferencesKey("presets")] ?: "[]"
    // The anonymous TypeToken subclass keeps the generic List<AppWidgetPreset> type at runtime, so
    // Gson builds AppWidgetPreset objects rather than untyped maps.
    val presets = Gson().fromJson<List<AppWidgetPreset>>(
        presetsStr,
        object : TypeToken<List<AppWidgetPreset>>() {}.type
    )

    // Builds presetId to a list of image paths. For a key named preset_12_3.png holding a path
    // string, regex group 1 is 12, so that path is added under key 12; the second number is
    // matched but not kept. Entries whose value is not a String, or whose name lacks the pattern,
    // are dropped. groupBy keeps paths in the order the map yields them, and no sort is applied.
    val images = prefs.asMap().asSequence()
        .filter { (key, _) -> key.name.endsWith(".png") }
        .mapNotNull { (key, value) ->
            val stringValue = value as? String ?: return@mapNotNull null
            val matchResult = Regex("preset_(\\d+)_\\d+\\.png").find(key.name) ?: return@mapNotNull null
            matchResult.groupValues[1].toInt() to stringValue
        }
        .groupBy({ it.first }, { it.second })
    // A missing font-scale value falls back to 1, and this one value is passed to every text
    // below.
    val fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1f
    // With no presets only the add-preset card is shown; otherwise MultiPresetsView splits the
    // first preset from the rest.
    if (presets.isEmpty()) {
        AddPresetView(fontScale)
    } else {
        MultiPresetsView(presets, images, fontScale)
    }
}

/**
 * Empty-state layout: a fixed 140dp illustration on the left and, filling the remaining width, a
 * badge that opens the new-preset screen.
 */
@Composable
private fun AddPresetView(fontScale: Float) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(widgetHeight)
            .background(ImageProvider(R.drawable.widget_background))
            .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            provider = ImageProvider(R.drawable.img_widget_large_dishes),
            contentDescription = null,
            modifier = GlanceModifier
                .width(140.dp)
                .height(140.dp),
            contentScale = ContentScale.FillBounds
        )
        // defaultWeight makes this column take all the width left after the 140dp image, and the
        // click target covers the whole badge rather than only the icon or the text.
        Column(
            modifier = GlanceModifier
                .fillMaxHeight()
                .defaultWeight()
                .background(ImageProvider(R.drawable.widget_badge_background))
                .clickable(actionStartActivity(AppWidgetNavigation.createNewPreset())),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_plus_circle),
                contentDescription = null,
                modifier = GlanceModifier.size(36.dp),
                colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_secondary_text)),
            )
            Text(
                text = "Добавить избранное",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_secondary_text),
                    fontSize = 14.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
                modifier = GlanceModifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp)
            )
        }
    }
}

/**
 * Splits presets into one large card on the left and a column on the right. The first element, in
 * stored order, gets the full card; the others fill the column sorted by presetId from highest to
 * lowest, followed by a new-preset tile. For ids [5, 2, 9], preset 5 fills the left card and the
 * column shows 9, then 2, then the add tile. Both halves use defaultWeight, so they split the
 * width evenly.
 */
@Composable
private fun MultiPresetsView(
    presets: List<AppWidgetPreset>,
    dishesImages: Map<Int, List<String>>,
    fontScale: Float
) {
    // drop(1) gives the presets after the first; for a single preset it is empty, and the column
    // holds only the new-preset tile.
    val otherPresets = presets.drop(1)
    Row(
        modifier = GlanceModifier
            .fillMaxSize()
            .height(widgetHeight)
            .background(ImageProvider(R.drawable.widget_background))
    ) {
        // getOrNull guards the empty case, although the caller comes here only with at least one
        // preset.
        presets.getOrNull(0)?.run {
            FullPreset(
                modifier = GlanceModifier.defaultWeight(),
                preset =  this,
                dishImages = dishesImages[presetId].orEmpty(),
                fontScale = fontScale
            )
        }
        Column(
            modifier = GlanceModifier
                .defaultWeight()
                .fillMaxHeight()
                .padding(end = 4.dp, bottom = 4.dp, top = 4.dp),
        ) {
            // Every list item and the add tile carry defaultWeight, so the column height is shared
            // equally: with two other presets, each of the three rows gets a third of the height.
            for (item in otherPresets.sortedByDescending { it.presetId }) {
                PresetItem(
                    preset = item,
                    modifier = GlanceModifier
                        .defaultWeight()
                        .padding(bottom = 4.dp),
                    dishImages = dishesImages[item.presetId].orEmpty(),
                    fontScale = fontScale
                )
            }
            NewPresetItem(
                modifier = GlanceModifier
                    .defaultWeight(),
                fontScale = fontScale
            )
        }
    }
}

/**
 * Large clickable card for one preset: dish images with the green channel overlay on top, and the
 * preset name below limited to two lines. Tapping anywhere on the card opens that preset by its
 * presetId.
 */
@Composable
private fun FullPreset(
    modifier: GlanceModifier = GlanceModifier,
    preset: AppWidgetPreset,
    dishImages: List<String>,
    fontScale: Float
) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(ImageProvider(R.drawable.widget_badge_background))
                .clickable(actionStartActivity(AppWidgetNavigation.showOrderPreset(preset.presetId))),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            GreenChannelOrderImages(
                dishImages = dishImages,
                modifier = GlanceModifier.padding(top = 4.dp, bottom = 4.dp),
                dishSize = 60.dp
            )
            Text(
                text = preset.presetName,
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 14.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
                maxLines = 2,
                modifier = GlanceModifier.padding(bottom = 4.dp),
            )
        }
    }
}

/**
 * Stacks three layers in one Box, each later child drawn over the earlier ones. The first layer
 * holds the dish images, centred across the width. The second is a 40dp gradient strip at the
 * start edge, 12dp taller than a dish. The third is the green channel icon at the end edge, sized
 * like a dish with 4dp end padding.
 */
@Composable
internal fun GreenChannelOrderImages(
    modifier: GlanceModifier = GlanceModifier,
    dishImages: List<String>,
    dishSize: Dp = 60.dp
) {
    Box(modifier = modifier) {
        Box(
            modifier = GlanceModifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // One, two or three paths each get their own arrangement. Larger counts fall to the
            // else branch, which keeps only the first path; for an empty list firstOrNull is null
            // and nothing is drawn.
            when (dishImages.size) {
                1 -> GlanceSingleDishImage(imagePath = dishImages[0], size = dishSize)
                2 -> TwoOrderDishImages(dishImages = dishImages, dishSize = dishSize)
                3 -> ThreeOrderDishImages(dishImages = dishImages, dishSize = dishSize)
                else -> dishImages.firstOrNull()?.let { GlanceSingleDishImage(imagePath = it, size = dishSize) }
            }
        }
        Box(
            modifier = GlanceModifier
                .height(dishSize + 12.dp)
                .width(40.dp)
                .background(ImageProvider(R.drawable.widget_gradient_bg))
        ) {}
        Box(
            modifier = GlanceModifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            Image(
                provider = ImageProvider(R.drawable.ic_green_channel),
                contentDescription = null,
                modifier = GlanceModifier
                    .padding(end = 4.dp)
                    .size(dishSize)
            )
        }
    }
}

/**
 * Overlaps two dish images in a Box. The first is shifted right by a third of the dish size, 20dp
 * for a 60dp dish. The second is drawn afterwards at the start edge, so it sits on top of the left
 * part of the first. getOrNull skips any missing entry.
 */
@Composable
internal fun TwoOrderDishImages(
    modifier: GlanceModifier = GlanceModifier,
    dishImages: List<String>,
    dishSize: Dp
) {
    Box(modifier) {
        dishImages.getOrNull(0)?.run {
            GlanceSingleDishImage(
                modifier = GlanceModifier.padding(start = dishSize / 3f),
                imagePath = this,
                size = dishSize
            )
        }
        dishImages.getOrNull(1)?.run {
            GlanceSingleDishImage(
                imagePath = this,
                size = dishSize
            )
        }
    }
}

/**
 * Places the first path with a 4dp top offset and the second shifted right by one and a third dish
 * sizes, which is 80dp for a 60dp dish. It then draws a TwoOrderDishImages block from the third
 * path inside a 4dp bottom padding. Because Box draws children in order, that later block lies
 * over the images placed before it.
 */
@Composable
internal fun ThreeOrderDishImages(
    modifier: GlanceModifier = GlanceModifier,
    dishImages: List<String>,
    dishSize: Dp
) {
    Box(modifier = modifier) {
        dishImages.getOrNull(0)?.run {
            GlanceSingleDishImage(
                modifier = GlanceModifier.padding(top = 4.dp),
                imagePath = this,
                size = dishSize
            )
        }
        dishImages.getOrNull(1)?.run {
            GlanceSingleDishImage(
                modifier = GlanceModifier.padding(top = 4.dp, start = dishSize * 1 + dishSize / 3f),
                imagePath = this,
                size = dishSize
            )
        }
        Box(modifier = GlanceModifier.padding(bottom = 4.dp)) {
            TwoOrderDishImages(
                dishImages = dishImages.drop(2),
                dishSize = dishSize
            )
        }
    }
}

/**
 * Compact row for a secondary preset: a 35dp thumbnail area and the preset name on a single line.
 * The whole row, padded 6dp on both sides, opens that preset by its presetId.
 */
@Composable
internal fun PresetItem(
    modifier: GlanceModifier = GlanceModifier,
    preset: AppWidgetPreset,
    dishImages: List<String>,
    fontScale: Float
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_badge_background))
            .clickable(actionStartActivity(AppWidgetNavigation.showOrderPreset(preset.presetId)))
            .padding(horizontal = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = GlanceModifier
                .width(35.dp)
                .fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            // Same count rule as GreenChannelOrderImages: one to three paths each pick a thumbnail
            // layout (PresetItemImages sizes it by the count), zero draws nothing, and four or
            // more show only the first.
            when (dishImages.size) {
                1 -> PresetItemImages(dishImages)()
                2 -> PresetItemImages(dishImages)()
                3 -> PresetItemImages(dishImages)()
                else -> dishImages.firstOrNull()?.let { PresetItemImages(listOf(it))() }
            }
        }
        Text(
            text = preset.presetName,
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium
            ),
            modifier = GlanceModifier.padding(start = 6.dp),
            maxLines = 1
        )
    }
}

/**
 * Tile shown last in the right-hand preset column. It starts the same create-preset flow as the
 * empty-state badge, with a smaller icon and font.
 */
@Composable
internal fun NewPresetItem(modifier: GlanceModifier = GlanceModifier, fontScale: Float) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_badge_background))
            .clickable(actionStartActivity(AppWidgetNavigation.createNewPreset())),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            provider = ImageProvider(R.drawable.ic_plus_circle),
            contentDescription = null,
            modifier = GlanceModifier.size(28.dp),
            colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_secondary_text)),
        )
        Text(
            text = "Новый шаблон",
            style = TextStyle(
                color = ColorProvider(R.color.widget_secondary_text),
                fontSize = 11.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            modifier = GlanceModifier
                .padding(top = 8.dp)
                .padding(horizontal = 4.dp)
        )
    }
}

/**
 * Entry point for the repeat-order variant. If the deserialized state is not an
 * AppWidgetRepeatOrderState, the function returns without emitting anything. A state whose order
 * is null shows WeMissYouView. Otherwise the dish images, the order name and a repeat call to
 * action are shown, and the whole row opens the app through openDeeplink(null).
 */
@Composable
fun LargeWidgetRepeatOrderView(
    prefs: Preferences,
) {
    val state = AppWidgetDeserializer.deserialize(prefs) as? AppWidgetRepeatOrderState
        ?: return
    val order = state.order
    // Collects image paths from keys like repeatOrder_<n>.png and sorts them by n as a number, not
    // as text: repeatOrder_10.png, repeatOrder_2.png and repeatOrder_0.png give paths in the order
    // 0, 2, 10. Keys that do not match and values that are not Strings are skipped.
    val dishImages: List<String> = prefs.asMap().asSequence()
        .mapNotNull { entry ->
            val result = Regex("repeatOrder_(\\d+)\\.png").find(entry.key.name)
                ?: return@mapNotNull null
            val id = result.groupValues[1]
            id.toInt() to (entry.value as? String ?: return@mapNotNull null)
        }
        .sortedBy { it.first }
        .map { it.second }
        .toList()
    val fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1f
    if (order == null) {
        WeMissYouView(fontScale)
    } else {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(ImageProvider(R.drawable.widget_background))
                .clickable(
                    actionStartActivity(AppWidgetNavigation.openDeeplink(null))
                )
                .padding(horizontal = 16.dp, vertical = 30.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both columns take defaultWeight, so the images and the call-to-action text split the
            // row evenly, with a 10dp spacer between them.
            Column(
                modifier = GlanceModifier.defaultWeight()
            ) {
                GreenChannelOrderImages(
                    dishImages = dishImages,
                    modifier = GlanceModifier.padding(end = 4.dp, bottom = 4.dp),
                    dishSize = 60.dp,
                )
                Spacer(modifier = GlanceModifier.height(8.dp))
                Text(
                    text = order.deliveryName,
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 11.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ),
                )
            }
            Spacer(modifier = GlanceModifier.width(10.dp))
            Column(
                modifier = GlanceModifier.defaultWeight()
            ) {
                Text(
                    text = "Вы заказывали",
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 12.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Medium,
                    ),
                )
                Spacer(modifier = GlanceModifier.height(4.dp))
                Text(
                    text = "Повторить",
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 24.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Start
                    ),
                )
                Spacer(modifier = GlanceModifier.height(12.dp))
                // No size modifier is set, so the button image is laid out at its own size.
                Image(
                    provider = ImageProvider(R.drawable.ic_repeat_order_button),
                    contentDescription = "Повторить",
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }
}

/**
 * Fallback shown when there is no order to repeat: an illustration in the left half and two blocks
 * of text in the right, each half taking defaultWeight. Tapping anywhere opens the app with a null
 * deeplink.
 */
@Composable
internal fun WeMissYouView(fontScale: Float) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_active_order_bg))
            .clickable(actionStartActivity(AppWidgetNavigation.openDeeplink(null)))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = GlanceModifier
                .defaultWeight()
                .padding(horizontal = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                provider = ImageProvider(R.drawable.img_widget_active_order_dishes),
                modifier = GlanceModifier
                    .width(140.dp)
                    .height(110.dp),
                contentScale = ContentScale.FillBounds,
                contentDescription = "Скоро поедим"
            )
        }
        Spacer(modifier = GlanceModifier.width(10.dp))
        Column(
            modifier = GlanceModifier.defaultWeight(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "Вы давно у нас не были",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 18.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium
                ),
            )
            Spacer(modifier = GlanceModifier.height(12.dp))
            Text(
                text = "Если проголодаетесь —\nнажмите здесь, чтобы открыть\nприложение",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 12.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Normal
                ),
            )
        }
    }
}

/**
 * Entry point for the active-order variant. Unlike the other entry points it does not return early
 * on a state of another type: both a failed cast and a null order lead to ActiveOrderEmptyStub.
 * The single dish image path comes from the activeOrder.png key, and orEmpty turns a missing key
 * into an empty string before it reaches ActiveOrderImageItem.
 */
@Composable
fun LargeWidgetActiveOrderView(prefs: Preferences) {
    val state = AppWidgetDeserializer.deserialize(prefs) as? AppWidgetActiveOrderState
    val order = state?.order
    val imagesPath = prefs.get(stringPreferencesKey("activeOrder.png")).orEmpty()
    val fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1f

    if (order == null) {
        ActiveOrderEmptyStub(fontScale)
    } else {
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(ImageProvider(R.drawable.widget_active_order_bg))
                .clickable(
                    actionStartActivity(AppWidgetNavigation.showOrderDetails(order.orderNumber))
                )
        ) {
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(end = 16.dp)
            ) {
                ActiveOrderImageItem(
                    imagePath = imagesPath,
                    dishCount = order.dishCount.toString(),
                    fontScale = fontScale
                )
                Column {
                    // A delivery order gets the delivery images; every other order selects the
                    // pickup images.
                    ActiveOrderStatus(
                        orderStatus = order.orderStatus,
                        isDelivery = order.isDelivery
                    )
                }
            }
            Column(
                modifier = GlanceModifier
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = GlanceModifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Заказ #${order.orderNumber}",
                        style = TextStyle(
                            color = ColorProvider(R.color.widget_secondary_text),
                            fontSize = 12.sp.nonScaledBy(fontScale),
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Start,
                        )
                    )
                }
            }
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp),
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = order.orderPrice.removeSuffix(".0"),
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 14.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Start,
                    )
                )
            }
            Spacer(modifier = GlanceModifier.height(16.dp))
        }
    }
}

/**
 * Placeholder shown when no active order is available. The 24sp number and the 12sp question text
 * use fixed sizes without nonScaledBy, while the status hint is scaled like the other widget
 * texts. The whole column opens the app with a null deeplink.
 */
@Composable
private fun ActiveOrderEmptyStub(fontScale: Float) {
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_active_order_bg))
            .clickable(actionStartActivity(AppWidgetNavigation.openDeeplink(null)))
            .padding(16.dp)
    ) {
        Row(
            modifier = GlanceModifier.fillMaxWidth()
        ) {
            Image(
                provider = ImageProvider(R.drawable.coin_dramerex),
                modifier = GlanceModifier.size(34.dp),
                contentDescription = "Бонус",
            )
            // The weighted spacer pushes the number to the end edge, across from the coin image.
            Spacer(modifier = GlanceModifier.defaultWeight())
            Text(
                text = "25",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End
                )
            )
        }
        Text(
            text = "Тут будет статус заказа",
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 14.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium
            ),
            modifier = GlanceModifier
                .padding(top = 16.dp, bottom = 18.dp),
            maxLines = 2
        )
        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = "Уже когда-то заказывали?",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                ),
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .defaultWeight()
                    .padding(end = 4.dp),
                maxLines = 2
            )
            Image(
                provider = ImageProvider(R.drawable.img_widget_download_app),
                contentDescription = "Скачать приложение",
                modifier = GlanceModifier.size(104.dp)
            )
        }
    }
}

/**
 * Shows a picture decoded from the file at imagePath, 42dp inside a 46dp box, with a dish-count
 * badge over it. The Box aligns its children to the top end, and the picture's 4dp top and end
 * padding shifts it toward the bottom start. The badge is drawn afterwards, so it overlaps the
 * picture's top end corner.
 */
@Composable
internal fun ActiveOrderImageItem(
    modifier: GlanceModifier = GlanceModifier,
    imagePath: String,
    dishCount: String,
    fontScale: Float
) {
    val bitmap = BitmapFactory.decodeFile(imagePath)
    Box(
        modifier = modifier.size(46.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        bitmap?.let {
            Image(
                provider = ImageProvider(it),
                contentDescription = null,
                modifier = GlanceModifier
                    .padding(top = 4.dp, end = 4.dp)
                    .width(42.dp)
                    .height(42.dp),
                contentScale = ContentScale.FillBounds
            )
        }
        Box(
            modifier = GlanceModifier.background(ImageProvider(R.drawable.widget_active_order_dish_count_bg))
                .height(20.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = GlanceModifier.fillMaxHeight().padding(start = 4.dp, end = 5.dp, bottom = 1.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    provider = ImageProvider(R.drawable.ic_close_gray),
                    modifier = GlanceModifier.width(8.dp),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(ColorProvider(R.color.widget_primary_text))
                )
                Spacer(modifier = GlanceModifier.width(4.dp))
                Text(
                    dishCount,
                    style = TextStyle(
                        color = ColorProvider(R.color.widget_primary_text),
                        fontSize = 12.sp.nonScaledBy(fontScale),
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }
}

/**
 * Maps the numeric order status to a status image: 0 to awaiting process, 1 to processing, 2 and 6
 * to ready, and 3 and 8 to finish. The last three have delivery and pickup variants, chosen by
 * isDelivery. Any other code gets an empty placeholder of about the same size, so the row keeps
 * its layout.
 */
@Composable
internal fun ActiveOrderStatus(
    modifier: GlanceModifier = GlanceModifier,
    orderStatus: Int,
    isDelivery: Boolean,
) {
    Box(modifier = modifier) {
        when (orderStatus) {
            0 -> ActiveOrderAwaitingProcessStatus()
            1 -> ActiveOrderProcessingStatus(isDelivery)
            2, 6 ->
                ActiveOrderReadyStatus(isDelivery)
            3, 8 ->
                ActiveOrderFinishStatus(isDelivery)
            else -> ActiveOrderUnknownStatus()
        }
    }
}

@Composable
private fun ActiveOrderAwaitingProcessStatus() {
    Image(
        provider = ImageProvider(R.drawable.img_widget_order_status_awaiting_process),
        contentDescription = null,
        modifier = GlanceModifier
            .width(150.dp)
            .height(38.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderProcessingStatus(isDelivery: Boolean) {
    // Picks the delivery or pickup drawable; as in the other status images, it is stretched to a
    // fixed 150 by 38dp with FillBounds.
    val path = if (isDelivery) R.drawable.img_widget_order_status_delivery_processing else R.drawable.img_widget_order_status_pickup_processing
    Image(
        provider = ImageProvider(path),
        contentDescription = null,
        modifier = GlanceModifier
            .width(150.dp)
            .height(38.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderReadyStatus(isDelivery: Boolean) {
    val path =
        if (isDelivery) R.drawable.img_widget_order_status_delivery_ready else R.drawable.img_widget_order_status_pickup_ready
    Image(
        provider = ImageProvider(path),
        contentDescription = null,
        modifier = GlanceModifier
            .width(150.dp)
            .height(38.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderFinishStatus(isDelivery: Boolean) {
    val path =
        if (isDelivery) R.drawable.img_widget_order_status_delivery_finish else R.drawable.img_widget_order_status_pickup_finish
    Image(
        provider = ImageProvider(path),
        contentDescription = null,
        modifier = GlanceModifier
            .width(150.dp)
            .height(38.dp),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Empty box that reserves the space of a status image, so an unknown status does not collapse the
 * row.
 */
@Composable
private fun ActiveOrderUnknownStatus() {
    Box(
        modifier = GlanceModifier.width(148.dp).height(38.dp),
    ) {}
}

/**
 * Entry point for the suggested-dishes variant; it returns with no content unless the state is
 * AppWidgetNewDishesState. Only the first two dishes of state.dishes are shown, side by side with
 * equal weight, and each opens its own dish details by sku. A missing dish is replaced by an empty
 * box with the same weight and height, so a single dish still takes only the left half.
 */
@Composable
fun LargeWidgetSuggestedDishesView(prefs: Preferences) {
    val state = AppWidgetDeserializer.deserialize(prefs) as? AppWidgetNewDishesState
        ?: return
    // Maps dish sku to image path from keys like dish_42.png, where group 1 gives sku 42. If two
    // keys yield the same sku, toMap keeps the last one. A dish whose sku has no entry gets a null
    // imagePath.
    val items = prefs.asMap().asSequence().mapNotNull { entry ->
        val matcher = Regex("dish_(\\d+)\\.png").find(entry.key.name) ?: return@mapNotNull null
        val dishSku = matcher.groupValues[1].toInt()
        val image = entry.value as? String ?: return@mapNotNull null
        dishSku to image
    }.toMap()
    val fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1f
    val firstDish = state.dishes.getOrNull(0)
    val secondDish = state.dishes.getOrNull(1)
    Row(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_background))
            .padding(4.dp)
    ) {
        if (firstDish != null) {
            DishItem(
                modifier = GlanceModifier
                    .defaultWeight()
                    .height(widgetHeight)
                    .clickable(
                        actionStartActivity(AppWidgetNavigation.showDishDetails(firstDish.sku))
                    ),
                imagePath = items[firstDish.sku],
                name = firstDish.name,
                fontScale = fontScale
            )
        } else {
            Box(
                modifier = GlanceModifier
                    .defaultWeight()
                    .height(widgetHeight),
            ) {}
        }
        Spacer(modifier = GlanceModifier.width(4.dp))
        if (secondDish != null) {
            DishItem(
                modifier = GlanceModifier
                    .defaultWeight()
                    .height(widgetHeight)
                    .clickable(
                        actionStartActivity(AppWidgetNavigation.showDishDetails(secondDish.sku))
                    ),
                imagePath = items[secondDish.sku],
                name = secondDish.name,
                fontScale = fontScale
            )
        } else {
            Box(
                modifier = GlanceModifier
                    .defaultWeight()
                    .height(widgetHeight),
            ) {}
        }
    }
}

/**
 * Dish picture decoded from a file path and stretched over the whole tile, with the name laid over
 * its bottom edge in at most two lines. Box draws the text after the image, so the text appears on
 * top.
 */
@Composable
private fun DishItem(
    modifier: GlanceModifier,
    imagePath: String?,
    name: String,
    fontScale: Float
) {
    val bitmap = BitmapFactory.decodeFile(imagePath)
    Box(modifier = modifier, contentAlignment = Alignment.BottomCenter) {
        bitmap?.let {
            Image(
                provider = ImageProvider(it),
                contentDescription = null,
                modifier = GlanceModifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
        Text(
            text = name,
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .padding(horizontal = 6.dp),
            style = TextStyle(
                color = ColorProvider(Color(0xFFFFFFFF)),
                fontSize = 12.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            maxLines = 2
        )
    }
}

/**
 * Entry point for the common variant; it returns with no content unless the state is
 * AppWidgetCommonState. It draws a search row of three fixed labels and then one equal-width cell
 * for each item in state.menu. Clicks are nested: the search row opens search, each menu cell
 * opens its own universal link, and the rest of the column opens the app with a null deeplink.
 */
@Composable
fun LargeWidgetCommonView(prefs: Preferences) {
    val state = AppWidgetDeserializer.deserialize(prefs)
        as? AppWidgetCommonState
        ?: return
    val menuItems = state.menu
    // Maps menu item id to image path from keys like menu_item_7.png. toIntOrNull drops a key
    // whose digits do not fit in an Int rather than throwing, unlike the other variants, which
    // call toInt.
    val imagePaths = prefs.asMap().asSequence().mapNotNull { (key,value) ->
        val matcher = Regex("menu_item_(\\d+)\\.png").find(key.name) ?: return@mapNotNull null
        val menuItemId = matcher.groupValues[1].toIntOrNull() ?: return@mapNotNull null
        val image = value as? String ?: return@mapNotNull null
        menuItemId to image
    }.toMap()
    val fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1f
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_background))
            .clickable(actionStartActivity(AppWidgetNavigation.openDeeplink(null)))
            .padding(16.dp)
    ) {
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(ImageProvider(R.drawable.widget_badge_background))
                .clickable(actionStartActivity(AppWidgetNavigation.showSearch()))
                .padding(12.dp)
                .padding(end = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Кафе Пример",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 12.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(modifier = GlanceModifier.width(16.dp))
            Text(
                text = "Кофе и ваниль",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 12.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium
                )
            )
            Spacer(modifier = GlanceModifier.width(16.dp))
            Text(
                text = "Глазированные десерты",
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 12.sp.nonScaledBy(fontScale),
                    fontWeight = FontWeight.Medium
                )
            )
        }
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 10.dp),
        ) {
            // Each item is wrapped in a 2dp spacer on both sides, so neighbours are 4dp apart and
            // the outer items sit 2dp from the edges. An item with no stored image gets an empty
            // path.
            for (menuItem in menuItems) {
                Spacer(modifier = GlanceModifier.width(2.dp))
                CommonViewItem(
                    modifier = GlanceModifier.defaultWeight(),
                    item = menuItem,
                    imagePath =  imagePaths[menuItem.id] ?: "",
                    fontScale = fontScale
                )
                Spacer(modifier = GlanceModifier.width(2.dp))
            }
        }
    }
}

/**
 * Menu cell with a 50dp picture and a one-line title below it. The title uses the item's own
 * textColor when that parses, otherwise the widget primary text color.
 */
@Composable
internal fun CommonViewItem(
    modifier: GlanceModifier = GlanceModifier,
    item: AppWidgetMenuItem,
    imagePath: String,
    fontScale: Float
) {
    val textColor = item.textColor?.parseColor()
    // BitmapFactory.decodeFile returns null when the file cannot be decoded. The bitmap?.let below
    // then leaves the 50dp box empty but still sized, so titles stay aligned across cells.
    val bitmap = BitmapFactory.decodeFile(imagePath)
    Column(
        modifier = modifier
            .clickable(actionStartActivity(AppWidgetNavigation.openDeeplink(item.universalLink))),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = GlanceModifier
                .width(50.dp)
                .height(50.dp)
        ) {
            bitmap?.let {
                Image(
                    provider = ImageProvider(it),
                    contentDescription = null,
                    modifier = GlanceModifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
        Text(
            text = item.title.orEmpty(),
            style = TextStyle(
                color = if (textColor != null) ColorProvider(textColor) else ColorProvider(R.color.widget_primary_text),
                fontSize = 9.sp.nonScaledBy(fontScale),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            ),
            modifier = GlanceModifier
                .padding(top = 2.dp)
                .width(50.dp),
            maxLines = 1
        )
    }
}

// Returns null in case of error
private fun String.parseColor(): Color? {
    // android.graphics.Color.parseColor accepts strings such as #RRGGBB or #AARRGGBB and throws
    // IllegalArgumentException for others. runCatching turns that exception into null, so an
    // unparsable textColor falls back to the default color.
    return runCatching { Color(android.graphics.Color.parseColor(this)) }.getOrNull()
}
