/*
 * Puts one dish in a new user's table cart through the API and opens the table link. It then adds
 * a comment to the dish in the dialog and checks that the server's cart item stores it.
 */
package ru.dramerex.android.feature.cart.comment

import android.view.View
import android.widget.EditText
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dramerex.android.R
import ru.dramerex.android.testing.AppDriver
import ru.dramerex.android.testing.MvpOrderSteps

@RunWith(RobolectricTestRunner::class)
class CartDishCommentDialogTest {

    @Test
    fun dishCommentIsSavedToTheTableCart() {
        val (_, token) = MvpOrderSteps.newUser()
        AppDriver.api("PUT", "cart/?cart_type=on_table&delivery_type=on_table&delivery_from=1", token, """[{"sku":1001,"count":1}]""")
        AppDriver.launch("https://cafe.example/eat/r1/t5")
        // The comment button may exist before it is shown, so topView's visibility check is part
        // of the wait.
        AppDriver.idleUntil { "Сырники со сметаной" in AppDriver.texts() && topView<View>(R.id.item_cart_comment_button) != null }

        topView<View>(R.id.item_cart_comment_button)!!.performClick()
        AppDriver.idleUntil { topView<EditText>(R.id.dish_comment_text) != null }
        topView<EditText>(R.id.dish_comment_text)!!.setText("Без сахара")
        AppDriver.click("Сохранить")

        AppDriver.idleUntil { "Без сахара" in AppDriver.texts() }
        // The first item of the on_table cart is the only dish put there.
        val item = JsonParser.parseString(AppDriver.api("GET", "cart/?cart_type=on_table", token)).asJsonObject["items"].asJsonArray[0].asJsonObject
        assertEquals("Без сахара", item["comment"].asString)
    }

    /**
     * Searches the window roots from last to first and returns the first shown view with the given
     * id, or null if there is none.
     */
    private fun <T : View> topView(id: Int): T? =
        AppDriver.roots().reversed().firstNotNullOfOrNull { it.findViewById<T>(id)?.takeIf { v -> v.isShown } }
}
