/*
 * Draws a centered horizontal row of pager marks. The mark whose index equals selectedIndex gets
 * the theme's active color, and every other mark gets the inactive color. DotsIndicator draws
 * totalDots plain circles. MediaPagerIndicator draws one mark per media entry: a circle for an
 * image and a tinted play icon for a video. Both add a spacer after every mark except the last, so
 * gaps appear only between marks.
 */
package ru.dramerex.android.v2.core.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.dramerex.android.R
import ru.dramerex.android.v2.core.ui.theme.AppTheme
import ru.dramerex.android.v2.feature.dish.details.pager.DishMediaType

@Composable
fun DotsIndicator(
  modifier: Modifier = Modifier,
  totalDots: Int,
  selectedIndex: Int,
  dotSize: Dp = 8.dp,
  activeDotColor: Color = AppTheme.colors.activeDotIndicator,
) {
  LazyRow(
    horizontalArrangement = Arrangement.Center,
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
  ) {
    // If totalDots is zero or negative, the row is empty. If selectedIndex falls outside 0 until
    // totalDots, every dot stays inactive.
    items(totalDots) { index ->
      if (index == selectedIndex) {
        Box(
          modifier = Modifier
            .size(dotSize)
            .clip(CircleShape)
            .background(activeDotColor)
        )
      } else {
        Box(
          modifier = Modifier
            .size(dotSize)
            .clip(CircleShape)
            .background(AppTheme.colors.inactiveDotIndicator)
        )
      }
      // A Spacer with 2.dp of horizontal padding on each side is 4.dp wide. Leaving it off after
      // the last dot keeps the centered row balanced.
      if (index != totalDots - 1) {
        Spacer(modifier = Modifier.padding(horizontal = 2.dp))
      }
    }
  }
}

@Composable
fun MediaPagerIndicator(
  modifier: Modifier = Modifier,
  items: List<DishMediaType>,
  selectedIndex: Int,
  dotSize: Dp = 8.dp
) {
  LazyRow(
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The media type picks the shape, while the active or inactive color depends only on the
    // position matching selectedIndex.
    itemsIndexed(items = items) { index, item ->
      when (item) {
        DishMediaType.Image -> {
          ImageItem(
            dotSize = dotSize,
            color = if (index == selectedIndex) {
              AppTheme.colors.activeDotIndicator
            } else {
              AppTheme.colors.inactiveDotIndicator
            },
          )
        }

        DishMediaType.Video -> {
          VideoItem(
            dotSize = dotSize,
            color = if (index == selectedIndex) {
              AppTheme.colors.activeDotIndicator
            } else {
              AppTheme.colors.inactiveDotIndicator
            },
          )
        }
      }
      // This is the same between-marks gap rule as in DotsIndicator, counted against the list
      // size.
      if (index != items.size - 1) {
        Spacer(modifier = Modifier.padding(horizontal = 2.dp))
      }
    }
  }
}

@Composable
private fun ImageItem(
  dotSize: Dp,
  color: Color = AppTheme.colors.inactiveDotIndicator,
) {
  Box(
    modifier = Modifier
      .size(dotSize)
      .clip(CircleShape)
      .background(color),
  )
}

@Composable
private fun VideoItem(
  dotSize: Dp,
  color: Color = AppTheme.colors.inactiveDotIndicator,
) {
  Icon(
    modifier = Modifier.size(4.dp + dotSize),
    imageVector = ImageVector.vectorResource(id = R.drawable.ic_play),
    contentDescription = null,
    tint = color,
  )
}
