package ru.dramerex.android.service.dto.card

import ru.dramerex.android.service.dto.CardResponse

/** Используется при получении списка карт */
data class CardListResponse(val cards: List<CardResponse>) : CloudCardResponse()
