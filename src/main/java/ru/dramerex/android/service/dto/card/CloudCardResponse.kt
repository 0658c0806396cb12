package ru.dramerex.android.service.dto.card

/**
 * Ответ от облака на добавление и получение списка карт.
 * Добавление карты возвращает информацию о 3DS. Получение списка карт просто возвращает карты.
 */
sealed class CloudCardResponse
