/*
 * Turns a Dish DTO into a single list of image and video media for the dish pager and gallery,
 * ordered by sortOrder. Image URLs are built from the dish sku. Video URLs are taken as given.
 */
package ru.dramerex.android.v2.feature.dish.details.pager

import javax.inject.Inject
import ru.dramerex.android.service.dto.Dish

private const val IMAGE_URL_FORMAT = "https://images.menu.example/%d/%s/584x396.jpg"
private const val SINGLE_IMAGE_FORMAT = "https://images.menu.example/%d/584x396.jpg"

class DishMediaMapper @Inject constructor() {

    /**
     * Images come first, then videos, and a stable sort by sortOrder gives the final order. For
     * example, images with orders 2 and 1 plus a video with order 0 come back as the video, then
     * image 1, then image 2.
     */
    fun mapDishMedia(dish: Dish): List<DishMedia> {
        val imageUrls = mutableListOf<DishMedia>()

        // Добавляем изображения из additionalImages
        dish.additionalImages?.forEach { images ->
            val imageUrl = String.format(IMAGE_URL_FORMAT, dish.sku, images.folder)
            imageUrls.add(
                DishMedia(
                    url = imageUrl,
                    type = DishMediaType.Image,
                    sortOrder = images.sortOrder
                )
            )
        }

        // Если изображений нет, добавляем одно изображение на 0-й позиции
        if (imageUrls.isEmpty()) {
            // This runs only when additionalImages is null or empty. It uses just the sku with
            // sortOrder 0, so the result is never empty.
            val singleImageUrl = String.format(SINGLE_IMAGE_FORMAT, dish.sku)
            imageUrls.add(
                DishMedia(
                    url = singleImageUrl,
                    type = DishMediaType.Image,
                    sortOrder = 0
                )
            )
        }

        // Добавляем видео
        val videos = if (dish.cartVideosAvailable == true) {
            // Videos without a url are dropped, and a null sortOrder becomes 0.
            dish.cartVideos?.mapNotNull { video ->
                video.url?.let { videoUrl ->
                    DishMedia(
                        url = videoUrl,
                        type = DishMediaType.Video,
                        sortOrder = video.sortOrder ?: 0
                    )
                }
            } ?: emptyList()
        } else {
            emptyList()
        }
        // Because sortedBy is stable, an image and a video with equal sortOrder keep images ahead.
        imageUrls.addAll(videos)

        // Сортируем по sortOrder
        return imageUrls.sortedBy { it.sortOrder }
    }
}
