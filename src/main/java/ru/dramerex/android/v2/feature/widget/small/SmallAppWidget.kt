/*
 * Builds the small home-screen widget layouts with Glance from one DataStore Preferences snapshot.
 * Each public entry point reads its own data: the preset list as JSON with image-path entries, or
 * a state from AppWidgetDeserializer with image-path entries whose key names carry an index. Every
 * entry point also reads WIDGET_FONT_SCALE_KEY, defaulting to 1.0. It then picks a layout, empty
 * stub or fallback view from what is present. Each tappable area starts an activity with an intent
 * from AppWidgetNavigation. Dish images are decoded from stored file paths with BitmapFactory
 * during composition, and the font scale is passed down to the text helpers.
 */
package ru.dramerex.android.v2.feature.widget.small

import android.content.Context
import android.graphics.BitmapFactory
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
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
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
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
import ru.dramerex.android.v2.feature.widget.AppWidgetActiveOrderState
import ru.dramerex.android.v2.feature.widget.AppWidgetDeserializer
import ru.dramerex.android.v2.feature.widget.AppWidgetNavigation
import ru.dramerex.android.v2.feature.widget.AppWidgetNewDishesState
import ru.dramerex.android.v2.feature.widget.AppWidgetPreset
import ru.dramerex.android.v2.feature.widget.AppWidgetRepeatOrderState
import ru.dramerex.android.v2.feature.widget.WIDGET_FONT_SCALE_KEY

/**
 * Small home-screen widget. Each placed instance shows the small layout for the state type stored
 * in its own Glance preferences (written by WidgetStateUpdater), and the loading content until a
 * first state arrives. The small size has no menu layout, so the common state shows the
 * invitation view, whose button opens the menu.
 */
class SmallAppWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val prefs = currentState<Preferences>()
            when (prefs[stringPreferencesKey("type")]) {
                "presetList" -> SmallWidgetOrderPresetsView(prefs)
                "repeatOrder" -> SmallWidgetRepeatOrderView(prefs)
                "activeOrder" -> SmallWidgetActiveOrderView(prefs)
                "newDishes" -> SmallWidgetSuggestedDishesView(prefs)
                "missYou", "common" -> WeMissYouView(preferences = prefs)
                else -> WidgetLoadingContent(fontScale = prefs[WIDGET_FONT_SCALE_KEY] ?: 1.0f)
            }
        }
    }
}

/**
 * Fixed 145dp size shared by the preset, suggested-dish and loading layouts below; only the height
 * is visible outside this file.
 */
private val widgetWidth = 145.dp
internal val widgetHeight = 145.dp

@Composable
fun SmallWidgetOrderPresetsView(prefs: Preferences) {
    // A missing key falls back to an empty JSON array, so the preset list parses to empty and the
    // add-preset view is shown.
    val presetsJson = prefs[stringPreferencesKey("presets")] ?: "[]"
    val presetListType = object : TypeToken<List<AppWidgetPreset>>() {}.type
    val presets: List<AppWidgetPreset> = Gson().fromJson(presetsJson, presetListType)

    // Group files by presetId: file names follow pattern preset_{presetId}_{index}.png
    val imageMap = prefs.asMap().asSequence()
        .filter { it.key.name.endsWith(".png") }
        .mapNotNull { entry ->
            val path = entry.value as? String ?: return@mapNotNull null
            // The key name is only searched for the pattern, not matched whole. For
            // "preset_12_0.png" group 1 is "12", so the path is filed under presetId 12. Within
            // each preset's list, paths keep the map's iteration order rather than the trailing
            // index.
            val match = Regex("""preset_(\d+)_\d+\.png""").find(entry.key.name) ?: return@mapNotNull null
            match.groupValues[1].toInt() to path
        }
        .groupBy({ it.first }, { it.second })

    // When no scale has been stored, 1.0f is passed to every text helper.
    val widgetFontScale: Float = prefs[WIDGET_FONT_SCALE_KEY] ?: 1.0f

    // Zero presets shows the create-preset call to action, and exactly one fills the whole widget.
    // Two or more are stacked as rows, and any beyond the third are dropped by take(3).
    when (presets.size) {
        0 -> AddPresetView(fontScale = widgetFontScale)
        // With size == 1, getOrNull(0) is always non-null here. A preset with no stored images
        // gets an empty list, not a missing entry.
        1 -> presets.getOrNull(0)?.let { preset ->
            SinglePreset(preset = preset, dishImages = imageMap[preset.presetId] ?: emptyList(), fontScale = widgetFontScale)
        }
        else -> MultiPresets(presets = presets.take(3), imageMap = imageMap, fontScale = widgetFontScale)
    }
}

@Composable
private fun AddPresetView(fontScale: Float) {
    // Fixed 145x145 frame with 4dp inner padding; the picture sits on top and the tappable badge
    // fills the rest.
    Column(
        modifier = GlanceModifier
            .width(widgetWidth)
            .height(widgetHeight)
            .background(
                imageProvider = ImageProvider(R.drawable.widget_background)
            )
            .padding(4.dp)
    ) {

        // Stretched with FillBounds to a 48dp-high strip across the padded width, ignoring the
        // drawable's aspect ratio.
        Image(
            provider = ImageProvider(R.drawable.img_widget_dishes),
            contentDescription = null,
            modifier = GlanceModifier
                .padding(horizontal = 2.dp)
                .fillMaxWidth()
                .height(48.dp),
            contentScale = ContentScale.FillBounds
        )

        // defaultWeight makes this column take all the height the 48dp image leaves. The whole
        // area, not just the text, starts the new-preset screen.
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .defaultWeight()
                .background(imageProvider = ImageProvider(R.drawable.widget_badge_background))
                .clickable(actionStartActivity(AppWidgetNavigation.createNewPreset())),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text content comes from a helper that receives only the font scale.
            AddPresetViewColumnContent(fontScale = fontScale)(this)
        }
    }
}

@Composable
private fun SinglePreset(modifier: GlanceModifier = GlanceModifier, preset: AppWidgetPreset, dishImages: List<String>, fontScale: Float) {
    // Outer frame with the widget background. The caller's modifier is applied here and is also
    // handed to the inner helper below.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(widgetHeight)
            .background(imageProvider = ImageProvider(R.drawable.widget_background))
            .padding(4.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The clickable sits on the full-size badge, so a tap anywhere inside the padded frame
        // opens this preset by its presetId.
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .background(imageProvider = ImageProvider(R.drawable.widget_badge_background))
                .padding(4.dp)
                .clickable(
                    onClick = actionStartActivity(
                        AppWidgetNavigation.showOrderPreset(preset.presetId)
                    )
                )
        ) {
            // The same caller modifier already used on the outer Box is passed through here again.
            SinglePresetContent(dishImages, preset, fontScale, modifier)
        }
    }
}

@Composable
private fun MultiPresets(modifier: GlanceModifier = GlanceModifier, presets: List<AppWidgetPreset>, imageMap: Map<Int, List<String>>, fontScale: Float) {
    // Rows are placed in a fixed-height column, and each row takes an equal share through
    // defaultWeight.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(widgetHeight)
            .background(imageProvider = ImageProvider(R.drawable.widget_background))
            .padding(4.dp)
    ) {
        // showDeliveryInfo is presets.size < 3: with two presets both rows get it, and with three
        // none do, since three rows leave less height each.
        presets.getOrNull(0)?.let { preset ->
            PresetItem(modifier = GlanceModifier.defaultWeight().fillMaxWidth(), preset = preset, dishImages = imageMap[preset.presetId] ?: emptyList(), showDeliveryInfo = presets.size < 3, fontScale = fontScale)
        }
        // This spacer is always drawn, even though the caller only reaches this layout with at
        // least two presets.
        Spacer(modifier = GlanceModifier.height(2.dp))
        presets.getOrNull(1)?.let { preset ->
            PresetItem(modifier = GlanceModifier.defaultWeight().fillMaxWidth(), preset = preset, dishImages = imageMap[preset.presetId] ?: emptyList(), showDeliveryInfo = presets.size < 3, fontScale = fontScale)
        }
        // The third row brings its own leading spacer, so no trailing gap appears when there are
        // only two presets.
        presets.getOrNull(2)?.let { preset ->
            Spacer(modifier = GlanceModifier.height(2.dp))
            PresetItem(modifier = GlanceModifier.defaultWeight().fillMaxWidth(), preset = preset, dishImages = imageMap[preset.presetId] ?: emptyList(), showDeliveryInfo = presets.size < 3, fontScale = fontScale)
        }
    }
}

@Composable
private fun PresetItem(
    modifier: GlanceModifier = GlanceModifier,
    preset: AppWidgetPreset,
    dishImages: List<String>,
    showDeliveryInfo: Boolean = true,
    fontScale: Float,
) {
    // The badge background and click target wrap the whole row. contentAlignment CenterStart
    // left-aligns the row vertically centred within the weighted height.
    Box(
        modifier = modifier
            .background(imageProvider = ImageProvider(R.drawable.widget_badge_background))
            .clickable(
                onClick = actionStartActivity(
                    AppWidgetNavigation.showOrderPreset(
                        presetId = preset.presetId
                    )
                )
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // Only horizontal padding is applied, so the row's height is whatever the parent weight
        // gives it.
        Row(
            modifier = GlanceModifier.padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Row content comes from a helper that receives the images, preset, font scale and
            // delivery-info flag.
            PresetItemRowContent(dishImages, preset, fontScale, showDeliveryInfo)
        }
    }
}

@Composable
fun GlancePresetImage(
    modifier: GlanceModifier = GlanceModifier,
    dishImages: List<String>,
    size: Dp = 36.dp,
) {
    // A list of one path gives a single image and two give an overlapped pair. Any other size,
    // including empty or more than three, goes to the three-image layout, which draws only the
    // first two paths plus its badge.
    when (dishImages.size) {
        1 -> dishImages.firstOrNull()?.let {
            GlanceSingleDishImage(modifier = modifier, imagePath = it, size = size)
        }
        2 -> TwoDishImages(modifier = modifier, dishImages = dishImages, dishSize = size)
        else -> ThreeDishImages(modifier = modifier, dishImages = dishImages, dishSize = size)
    }
}

@Composable
fun GlanceSingleDishImage(
    modifier: GlanceModifier = GlanceModifier,
    imagePath: String,
    size: Dp = 46.dp
) {
    // The file is decoded on every composition; the path is the value stored in preferences.
    val bitmap = BitmapFactory.decodeFile(imagePath)
    Box(modifier = modifier) {
        // FillBounds forces the bitmap into a size x size square whatever its aspect ratio.
        Image(
            provider = bitmap?.let { ImageProvider(it) }
                ?: ImageProvider(R.drawable.placeholder_dish),
            contentDescription = null,
            modifier = GlanceModifier
                .width(size)
                .height(size),
            contentScale = ContentScale.FillBounds
        )
    }
}

@Composable
private fun TwoDishImages(
    modifier: GlanceModifier = GlanceModifier,
    dishImages: List<String>,
    dishSize: Dp = 36.dp,
) {
    // Children of a Glance Box are stacked, so the later image is drawn over the earlier one.
    Box(modifier = modifier) {
        // The first image is shifted right by a third of its size (36dp gives 12dp). The second,
        // drawn at the left edge on top, then overlaps about two thirds of it.
        dishImages.getOrNull(0)?.let { path ->
            GlanceSingleDishImage(
                modifier = GlanceModifier.padding(start = dishSize / 3f),
                imagePath = path,
                size = dishSize
            )
        }
        // Drawn last with no offset, so it covers the left part of the shifted first image.
        dishImages.getOrNull(1)?.let { path ->
            GlanceSingleDishImage(imagePath = path, size = dishSize)
        }
    }
}

@Composable
private fun ThreeDishImages(
    modifier: GlanceModifier = GlanceModifier,
    dishImages: List<String>,
    dishSize: Dp = 36.dp,
) {
    Box(modifier = modifier) {
        // Both images get 4dp of top padding, leaving room above them inside the Box.
        dishImages.getOrNull(0)?.let { path ->
            GlanceSingleDishImage(
                modifier = GlanceModifier.padding(top = 4.dp),
                imagePath = path,
                size = dishSize
            )
        }
        // Shifted right by three quarters of the size (36dp gives 27dp), so it overlaps the first
        // image by a quarter.
        dishImages.getOrNull(1)?.let { path ->
            GlanceSingleDishImage(
                modifier = GlanceModifier.padding(start = dishSize * 3f / 4f, top = 4.dp),
                imagePath = path,
                size = dishSize
            )
        }
        // The badge is drawn last so it sits on top of both images; its contents come from a
        // helper given the full list and size.
        Box(modifier = GlanceModifier.padding(bottom = 4.dp)) {
            ThreeDishImagesItemContent(dishImages, dishSize)()
        }
    }
}

@Composable
fun SmallWidgetRepeatOrderView(prefs: Preferences) {
    // If the decoded state is missing or of another type, the function returns and nothing is
    // composed.
    val state = AppWidgetDeserializer.deserialize(prefs) as? AppWidgetRepeatOrderState ?: return
    val order = state.order

    // Only keys like "repeatOrder_3.png" are kept, and the number becomes the sort key. For keys
    // with indexes 2 and 0 the result is [path0, path2], whatever order the map holds them in.
    val dishImages = prefs.asMap().asSequence().mapNotNull { entry ->
        val name = entry.key.name
        val index = Regex("""repeatOrder_(\d+)\.png""").find(name)?.groupValues?.get(1)?.toInt() ?: return@mapNotNull null
        val path = entry.value as? String ?: return@mapNotNull null
        index to path
    }.sortedBy { it.first }.map { it.second }.toList()

    val widgetFontScale: Float = prefs[WIDGET_FONT_SCALE_KEY] ?: 1.0f

    // A repeat-order state without an order falls back to the invitation view, which reads the
    // same preferences itself.
    if (order == null) {
        WeMissYouView(preferences = prefs)
    } else {
        // A tap anywhere on the card outside the button opens the deeplink with null; the button
        // below has its own action.
        Column(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(imageProvider = ImageProvider(R.drawable.widget_background))
                .clickable(
                    onClick = actionStartActivity(
                        intent = AppWidgetNavigation.openDeeplink(null)
                    )
                )
                .padding(14.dp)
        ) {
            GreenChannelOrderImages(
                modifier = GlanceModifier
                    .fillMaxWidth(),
                images = dishImages,
                fontScale = widgetFontScale,
            )
            // The delivery-name row is left out entirely when the name is empty, so no 4dp gap is
            // added.
            if (order.deliveryName.isNotEmpty()) {
                Row(
                    modifier = GlanceModifier.padding(top = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    with(SmallWidgetRepeatOrderViewRowContent(order, widgetFontScale)) { invoke() }
                }
            }
            // Plain prompt text sized through nonScaledBy with the stored widget font scale.
            Text(
                text = "Cделать предзаказ на завтра?",
                modifier = GlanceModifier.padding(top = 6.dp, bottom = 6.dp),
                style = TextStyle(
                    color = ColorProvider(R.color.widget_primary_text),
                    fontSize = 11.sp.nonScaledBy(widgetFontScale),
                    fontWeight = FontWeight.Medium
                )
            )

            // Full-width 36dp button; its click opens the details of this order by orderNumber,
            // not the generic deeplink of the card.
            Box(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .height(36.dp)
                    .background(imageProvider = ImageProvider(R.drawable.main_button_enabled_background_v2))
                    .clickable(
                        onClick = actionStartActivity(
                            intent = AppWidgetNavigation.showOrderDetails(order.orderNumber)
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                SmallWidgetRepeatOrderViewTextContent(widgetFontScale)()
            }
        }
    }
}

@Composable
private fun GreenChannelOrderImages(modifier: GlanceModifier = GlanceModifier, images: List<String>, fontScale: Float) {
    // Fixed 38dp image size handed to the helper that lays out the order images, together with the
    // font scale.
    val dishImageSize = 38.dp
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The inner Box groups the helper's children so the outer Box can centre them as one unit.
        Box {
            GreenChannelOrderImagesContent(images, dishImageSize, fontScale)()
        }
    }
}

@Composable
internal fun DishCountItem(modifier: GlanceModifier = GlanceModifier, count: Int, size: Dp = 40.dp, fontScale: Float) {
    // The caller's modifier is placed on an outer wrapper, so padding or offsets passed in do not
    // change the size x size tile.
    Box(
        modifier = modifier
    ) {
        // Square tile of the given size (40dp by default) with the count background; the count
        // text is centred inside.
        Box(
            modifier = GlanceModifier
                .width(size)
                .height(size)
                .background(imageProvider = ImageProvider(R.drawable.widget_dish_count_item_bg)),
            contentAlignment = Alignment.Center
        ) {
            DishCountItemContent(count, fontScale)()
        }
    }
}

@Composable
fun SmallWidgetActiveOrderView(prefs: Preferences) {
    // Any state that is not an active-order state, or has no order, leads to the empty stub below.
    val state = AppWidgetDeserializer.deserialize(prefs)
    val activeOrder = (state as? AppWidgetActiveOrderState)?.order
    // With no stored image key the path is an empty string, and that string is passed on to the
    // content helper.
    val orderImagePath = prefs[stringPreferencesKey("activeOrder.png")] ?: ""
    val widgetFontScale: Float = prefs[WIDGET_FONT_SCALE_KEY] ?: 1.0f

    if (activeOrder == null) {
        ActiveOrderEmptyStub(fontScale = widgetFontScale)
    } else {
        // A tap anywhere on the card opens the details for this order's orderNumber.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .background(imageProvider = ImageProvider(R.drawable.widget_active_order_bg))
                .clickable(actionStartActivity(AppWidgetNavigation.showOrderDetails(activeOrder.orderNumber)))
        ) {
            Column(
                modifier = GlanceModifier.fillMaxWidth()
            ) {
                // All rows inside the card come from a helper given the order, image path and font
                // scale.
                with(ActiveOrderContent(activeOrder, orderImagePath, widgetFontScale)) { invoke() }
            }
        }
    }
}

@Composable
internal fun ActiveOrderImageItem(modifier: GlanceModifier = GlanceModifier, imagePath: String, dishCount: String, fontScale: Float) {
    // Decoded from the given path on every composition.
    val bitmap = BitmapFactory.decodeFile(imagePath)
    // 40dp box with content anchored top-end. The 36dp image is pushed down and left by 4dp
    // padding (36 + 4 = 40), so the count badge drawn after it overlaps the image's top-right
    // corner.
    Box(
        modifier = modifier.size(40.dp),
        contentAlignment = Alignment.TopEnd
    ) {
        Image(
            provider = bitmap?.let { ImageProvider(it) }
                ?: ImageProvider(R.drawable.placeholder_dish),
            contentDescription = null,
            modifier = GlanceModifier.padding(top = 4.dp, end = 4.dp).width(36.dp).height(36.dp),
            contentScale = ContentScale.FillBounds
        )
        // Only the height is fixed at 14dp; the badge width follows the count text.
        Box(
            modifier = GlanceModifier
                .background(imageProvider = ImageProvider(R.drawable.widget_active_order_dish_count_bg))
                .height(14.dp),
            contentAlignment = Alignment.Center
        ) {
            ActiveOrderImageItemContent(dishCount, fontScale)()
        }
    }
}

@Composable
internal fun ActiveOrderStatus(modifier: GlanceModifier = GlanceModifier, orderStatus: Int, isDelivery: Boolean) {
    // Status codes are grouped: 2 and 6 draw the same ready image, 3 and 8 the same finish image,
    // and any unlisted code falls to the unknown branch.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
        when (orderStatus) {
            0 -> ActiveOrderAwaitingProcessStatus()
            1 -> ActiveOrderProcessingStatus(isDelivery)
            2,6 -> ActiveOrderReadyStatus(isDelivery)
            3,8 -> ActiveOrderFinishStatus(isDelivery)
            else -> ActiveOrderUnknownStatus()
        }
    }
}

@Composable
private fun ActiveOrderAwaitingProcessStatus() {
    // Every status image is forced to 122x30dp with FillBounds, so all statuses take the same
    // space.
    Image(
        provider = ImageProvider(R.drawable.img_widget_order_status_awaiting_process),
        contentDescription = null,
        modifier = GlanceModifier.width(122.dp).height(30.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderProcessingStatus(isDelivery: Boolean) {
    // Delivery and pickup orders get different artwork for the same stage, chosen by isDelivery.
    Image(
        provider = ImageProvider(
            if (isDelivery) R.drawable.img_widget_order_status_delivery_processing
            else R.drawable.img_widget_order_status_pickup_processing
        ),
        contentDescription = null,
        modifier = GlanceModifier.width(122.dp).height(30.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderReadyStatus(isDelivery: Boolean) {
    Image(
        provider = ImageProvider(
            if (isDelivery) R.drawable.img_widget_order_status_delivery_ready
            else R.drawable.img_widget_order_status_pickup_ready
        ),
        contentDescription = null,
        modifier = GlanceModifier.width(122.dp).height(30.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderFinishStatus(isDelivery: Boolean) {
    Image(
        provider = ImageProvider(
            if (isDelivery) R.drawable.img_widget_order_status_delivery_finish
            else R.drawable.img_widget_order_status_pickup_finish
        ),
        contentDescription = null,
        modifier = GlanceModifier.width(122.dp).height(30.dp),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
private fun ActiveOrderUnknownStatus() {
    // Draws nothing but reserves the same 122x30dp area as the image statuses, so the surrounding
    // layout keeps its size for unmapped codes.
    Box(
        modifier = GlanceModifier.width(122.dp).height(30.dp),
    ) {
    }
}

@Composable
private fun ActiveOrderEmptyStub(fontScale: Float) {
    // Same background and card shape as the active-order view, but a tap opens the deeplink with
    // null.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(imageProvider = ImageProvider(R.drawable.widget_active_order_bg))
            .clickable(actionStartActivity(AppWidgetNavigation.openDeeplink(null)))
    ) {
        // 16dp padding around content supplied by a helper that receives only the font scale.
        Column(
            modifier = GlanceModifier.fillMaxWidth().padding(16.dp)
        ) {
            ActiveOrderEmptyStubColumnContent(fontScale)(this)
        }
    }
}

@Composable
internal fun WeMissYouView(preferences: Preferences) {
    // Reads the font scale itself, since callers pass only the preferences.
    val widgetFontScale: Float = preferences[WIDGET_FONT_SCALE_KEY] ?: 1.0f

    // The whole card opens the deeplink with null, while the button below opens the regular menu.
    // Vertical and horizontal padding are applied as two separate modifiers, giving 14dp and 8dp.
    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .background(ImageProvider(R.drawable.widget_active_order_bg))
            .clickable(actionStartActivity(AppWidgetNavigation.openDeeplink(null)))
            .padding(vertical = 14.dp)
            .padding(horizontal = 8.dp)
    ) {
        // Empty full-width Box with no height set, placed before the two text lines.
        Box(
            modifier = GlanceModifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
        }

        // Heading at 11sp with Medium weight; the line below uses 10sp and Normal weight, both
        // passed through nonScaledBy with the same scale.
        Text(
            text = "Мы соскучились по вам!",
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 11.sp.nonScaledBy(widgetFontScale),
                fontWeight = FontWeight.Medium
            )
        )
        Text(
            text = "Вы давно не делали заказов в приложении",
            modifier = GlanceModifier.padding(top = 4.dp, bottom = 6.dp),
            style = TextStyle(
                color = ColorProvider(R.color.widget_primary_text),
                fontSize = 10.sp.nonScaledBy(widgetFontScale),
                fontWeight = FontWeight.Normal
            )
        )

        // Full-width 36dp button with its own click action, separate from the card's.
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .height(36.dp)
                .background(imageProvider = ImageProvider(R.drawable.main_button_enabled_background_v2))
                .clickable(actionStartActivity(AppWidgetNavigation.openRegularMenu())),
            contentAlignment = Alignment.Center
        ) {
            WeMissYouViewTextContent(widgetFontScale)()
        }
    }
}

@Composable
fun SmallWidgetSuggestedDishesView(prefs: Preferences) {
    // A state that is missing or not a new-dishes state ends the function with nothing composed.
    val state = AppWidgetDeserializer.deserialize(prefs) as? AppWidgetNewDishesState ?: return

    // The number in "dish_<n>.png" becomes the map key and is later looked up by a dish's sku. A
    // repeated number keeps the last entry seen by toMap.
    val dishImages: Map<Int, String> = prefs.asMap().asSequence().mapNotNull { entry ->
        val name = entry.key.name
        val index = Regex("""dish_(\d+)\.png""").find(name)?.groupValues?.get(1)?.toInt() ?: return@mapNotNull null
        val path = entry.value as? String ?: return@mapNotNull null
        index to path
    }.toMap()

    val widgetFontScale: Float = prefs[WIDGET_FONT_SCALE_KEY] ?: 1.0f
    // Only the first dish in the state is shown; an empty dish list gives the plain background
    // branch.
    val dish = state.dishes.firstOrNull()
    val imagePath = dish?.let { dishImages[it.sku] }
    // Without a stored path, or when decoding returns null, the image below falls back to
    // placeholder_dish.
    val bitmap = imagePath?.let { BitmapFactory.decodeFile(it) }

    // BottomCenter alignment stacks the name text over the lower part of the full-size image.
    Box(
        modifier = GlanceModifier,
        contentAlignment = Alignment.BottomCenter
    ) {
        if (dish != null) {
            // The image itself carries the click, opening the details for this dish's sku; the
            // image fills the fixed 145x145 size with FillBounds.
            Image(
                provider = bitmap?.let { ImageProvider(it) }
                    ?: ImageProvider(R.drawable.placeholder_dish),
                contentDescription = null,
                modifier = GlanceModifier.height(widgetHeight)   // Размер блюда
                    .width(widgetWidth)
                    .clickable(actionStartActivity(AppWidgetNavigation.showDishDetails(dish.sku))),
                contentScale = ContentScale.FillBounds
            )

            // White text with 16dp bottom padding and at most two lines, so long names are cut
            // rather than growing past the image.
            Text(
                text = dish.name,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 6.dp),
                style = TextStyle(
                    color = ColorProvider(Color(0xFFFFFFFF)),
                    fontSize = 12.sp.nonScaledBy(widgetFontScale),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                maxLines = 2
            )
        } else {
            // With no dish, an empty box with the standard widget background keeps the widget at
            // full height.
            Box(
                modifier = GlanceModifier
                    .fillMaxSize()
                    .height(widgetHeight)
                    .background(ImageProvider(R.drawable.widget_background))
            ) { }
        }
    }
}

@Composable
fun WidgetLoadingContent(fontScale: Float) {
    // Transparent full-width box at the fixed widget height, centring its content.
    Box(
        modifier = GlanceModifier
            .fillMaxWidth()
            .height(widgetHeight)
            .background(Color.Transparent),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Loading indicator contents come from a helper that receives only the font scale.
            with(WidgetLoadingContentColumnContent(fontScale)) { invoke() }
        }
    }
}
