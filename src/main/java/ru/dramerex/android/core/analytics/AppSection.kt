/*
 * Enumerates the app sections where an action that triggers analytics took place, and maps each
 * one to the Russian label sent as its analytics value.
 */
package ru.dramerex.android.core.analytics

/**
 * Раздел приложения в котором производилось действие которое дергает аналитику
 */
enum class AppSection {
    Home,
    RegularMenu,
    BezTarelokMenu,
    AeroMenu,
    SpecialMenu,
    OnTableMenu,
    DigitalMenu,
    Replace,
    OrderRepeat,
    GreenFlow,
    Template,
    Deeplink,
    Search,
    Compliments,
    PreferredDishes,
    AddToOrder,
    Cart,
    Dish,
    Order,
    Profile
    ;

    /**
     * The when lists every constant with no else branch, so a new constant will not compile until
     * it gets a label here. Reports see only these label strings, so renaming a constant leaves
     * its sent value unchanged.
     */
    fun toAnalyticValue() = when (this) {
        Home ->  "главная"
        RegularMenu -> "основное меню"
        BezTarelokMenu -> "меню без тарелок"
        AeroMenu -> "аэропорт"
        SpecialMenu -> "спецменю"
        OnTableMenu -> "за стол"
        DigitalMenu -> "цифровое"
        Replace -> "замена блюда"
        OrderRepeat -> "повтор заказа"
        GreenFlow -> "зеленый коридор"
        Template -> "шаблон"
        Deeplink -> "диплинк"
        Search -> "поиск"
        Compliments -> "комплименты"
        PreferredDishes -> "избранное"
        AddToOrder -> "добавьте к заказу"
        Cart -> "корзина"
        Dish -> "карточка блюда"
        Order -> "создание заказа"
        Profile -> "профиль"
    }

}
