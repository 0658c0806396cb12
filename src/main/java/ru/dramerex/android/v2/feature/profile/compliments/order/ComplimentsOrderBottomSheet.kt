/*
 * Renders a modal bottom sheet for a compliment order: a top bar with the order number, the
 * ordered dishes, how the order is served, a hint to show the screen to a waiter, and a close
 * button. ComplimentsOrderBottomSheet only decides whether the sheet exists and passes the state
 * to ComplimentsOrderBottomSheetContent, which places a scrolling middle section between a fixed
 * top bar and a fixed footer. Dishes, restaurant name and delivery type all come from one
 * ComplimentsBottomSheetState. Both the close button and a swipe or outside tap call the same
 * onDismissRequest, and the sheet is composed only while visible is true, so hiding it depends on
 * the caller updating visible there.
 */
package ru.dramerex.android.v2.feature.profile.compliments.order

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dramerex.android.R
import ru.dramerex.android.core.storage.address.DeliveryType
import ru.dramerex.android.feature.restaurant.details.fragment.menu.recyclerview.item.DishItemModel
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.core.ui.widgets.CfmRedesignTopBar
import ru.dramerex.android.v2.core.ui.widgets.CfmWidgetPrimaryButton
import ru.dramerex.android.v2.feature.profile.compliments.cart.ComplimentDishItem

@Composable
fun ComplimentsOrderBottomSheet(
	visible: Boolean,
	state: ComplimentsBottomSheetState,
	onDismissRequest: () -> Unit = { },
) {
	// Created outside the if so the sheet state survives visible toggling; skipPartiallyExpanded
	// makes the sheet open fully, with no half-height stop.
	val modalBottomSheetState = rememberModalBottomSheetState(
		skipPartiallyExpanded = true
	)
	if (visible) {
		// The empty dragHandle draws no handle, and statusBarsPadding keeps the expanded sheet
		// below the status bar.
		ModalBottomSheet(
			onDismissRequest = onDismissRequest,
			modifier = Modifier.statusBarsPadding(),
			sheetState = modalBottomSheetState,
			containerColor = AppTheme.colors.background,
			dragHandle = {},
		) {
			ComplimentsOrderBottomSheetContent(
				state = state,
				onDismissRequest = onDismissRequest
			)
		}
	}
}

@Composable
fun ComplimentsOrderBottomSheetContent(
	state: ComplimentsBottomSheetState,
	onDismissRequest: () -> Unit = { }
) {
	Box(
		Modifier
			.fillMaxSize()
			.background(AppTheme.colors.background)
	) {
		Column(
			Modifier.fillMaxSize()
		) {
			CfmRedesignTopBar(Modifier.padding(top = 6.dp), "Заказ № ${state.orderNumber}", false)
			// weight(1f) gives this column only the height left between the top bar and the
			// footer, so only this part scrolls and the close button stays pinned at the bottom.
			Column(
				Modifier
					.weight(1f)
					.fillMaxWidth()
					.padding(horizontal = 5.dp)
					.verticalScroll(rememberScrollState())
			) {
				OrderItemsRow(
					Modifier.fillMaxWidth(),
					state.items
				)
				DeliveryItem(
					Modifier
						.padding(horizontal = 20.dp)
						.padding(top = 20.dp),
					state.restaurantName,
					state.deliveryType
				)
				WaiterHint(
					Modifier
						.padding(horizontal = 20.dp)
						.padding(top = 20.dp)
				)
			}
			// Kept outside the scrolling column so the divider and close button are always
			// visible.
			Column(Modifier.fillMaxWidth()) {
				HorizontalDivider(Modifier.fillMaxWidth(), color = AppTheme.colors.horizontalDivider)
				CfmWidgetPrimaryButton(
					"Закрыть",
					Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 40.dp),
					AppTheme.colors.tertiaryButtonBg,
					AppTheme.colors.primary,
					shape = RoundedCornerShape(10.dp),
					onClick = onDismissRequest
				)
			}
		}
	}
}

@Composable
private fun OrderItemsRow(
	modifier: Modifier = Modifier,
	list: List<DishItemModel>,
) {
	val density = LocalDensity.current
	val padding = 5.dp
	// Half the screen width in dp, used as the fixed card width; for example, a 360dp-wide screen
	// gives 180dp cards.
	val width = LocalConfiguration.current
		.screenWidthDp.dp
		.div(2)
	// Up to two items share one row; longer lists scroll horizontally
	if (list.size <= 2) {
		val boxHeight = remember {
			mutableStateOf(0.dp)
		}
		val first = list.getOrNull(0)
		val second = list.getOrNull(1)
		Row(
			modifier
				.fillMaxWidth()
				.padding(horizontal = padding)
				.onGloballyPositioned {
					// Converts the row's measured pixel height to dp using the current density on
					// each layout pass.
					boxHeight.value = with(density) {
						it.size.height.toDp()
					}
				},
			horizontalArrangement = Arrangement.spacedBy(
				padding, Alignment.CenterHorizontally
			)
		) {
			// With an empty list both items are null, so the row draws no cards but still takes
			// its padding. A single item gets the fixed half-screen width and is centred by the
			// CenterHorizontally arrangement.
			if (first != null) {
				ComplimentDishItem(
					modifier = Modifier.then(
						if (second == null) {
							// With two items each card takes weight 1f, splitting the row width
							// minus the 5dp gap evenly.
							Modifier.width(width)
						} else Modifier.weight(1f)
					),
					first,
					false,
				)
			}
			if (second != null) {
				ComplimentDishItem(
					modifier = Modifier.weight(1f),
					second,
					false,
				)
			}
		}
	} else {
		// Three or more items each keep the half-screen width, so about two fit on screen and the
		// rest are reached by scrolling. Edge padding comes from the theme instead of the 5dp gap.
		LazyRow(
			modifier.fillMaxWidth(),
			contentPadding = PaddingValues(
				start = AppTheme.dimensions.paddingHorizontal,
				end = AppTheme.dimensions.paddingHorizontal
			),
			horizontalArrangement = Arrangement.spacedBy(padding)
		) {
			items(list) {
				ComplimentDishItem(Modifier
					.width(width), it, false)
			}
		}
	}

}

@Composable
private fun DeliveryItem(
	modifier: Modifier = Modifier,
	restaurantName: String?,
	type: DeliveryType
) {
	// The table-order title is always shown, while the restaurant line and the packing row each
	// depend on their own input.
	Column(
		modifier.fillMaxWidth()
	) {
		Text(
			"Заказ за стол",
			style = AppTheme.typography.suisseBodyMedium,
			color = AppTheme.colors.redesignPrimaryText
		)
		if (restaurantName != null) {
			Text(
				"Ресторан «$restaurantName»",
				Modifier.padding(top = 6.dp),
				style = AppTheme.typography.suisseSubheadNormal.copy(
					lineHeight = 18.sp
				),
				color = AppTheme.colors.redesignSecondaryText
			)
		}
		// The packing row appears only for DeliveryType.DELIVERY; any other type shows just the
		// title and restaurant.
		if (type == DeliveryType.DELIVERY) {
			Row(
				Modifier
					.padding(top = 20.dp),
				horizontalArrangement = Arrangement.spacedBy(8.dp),
				verticalAlignment = Alignment.CenterVertically
			) {
				Icon(
					ImageVector.vectorResource(id = R.drawable.ic_cart_2),
					null,
					tint = AppTheme.colors.redesignPrimaryText,
					modifier = Modifier.size(24.dp)
				)
				Text(
					"Упаковать блюда",
					style = AppTheme.typography.suisseBodyMedium,
					color = AppTheme.colors.redesignPrimaryText
				)
			}
		}
	}
}

@Composable
private fun WaiterHint(
	modifier: Modifier = Modifier,
) {
	// clip comes before background so the fill gets rounded corners, and the padding after
	// background keeps the icon and text inside the tinted area.
	Row(
		modifier
			.fillMaxWidth()
			.clip(RoundedCornerShape(20.dp))
			.background(AppTheme.colors.tertiaryButtonBg)
			.padding(vertical = 15.dp, horizontal = 20.dp),
		horizontalArrangement = Arrangement.spacedBy(8.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		Icon(
			ImageVector.vectorResource(id = R.drawable.ic_gift),
			null,
			tint = AppTheme.colors.primary,
			modifier = Modifier.size(24.dp)
		)
		Text(
			"Покажите этот экран официанту, чтобы получить комплимент",
			style = AppTheme.typography.suisseSubheadMedium,
			color = AppTheme.colors.primary
		)
	}
}
