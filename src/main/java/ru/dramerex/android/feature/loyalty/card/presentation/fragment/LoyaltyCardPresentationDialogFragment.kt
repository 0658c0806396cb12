/*
 * Dialog that shows a loyalty card's number and one-time code, plus a PDF417 barcode when one is
 * present. The first render uses the model that newInstance stores in the arguments. Each onResume
 * asks the view model for fresh card data and renders it again through initialize. Barcode drawing
 * is delayed so the ImageView has its laid-out size.
 */
package ru.dramerex.android.feature.loyalty.card.presentation.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import dagger.hilt.android.AndroidEntryPoint
import ru.dramerex.android.R

@AndroidEntryPoint
class LoyaltyCardPresentationDialogFragment :
    Hilt_LoyaltyCardPresentationDialogFragment(R.layout.dialog_loyalty_card_presentation) {

    companion object {

        private const val MODEL_KEY = "LOYALTY_CARD_MODEL"

        fun newInstance(
            model: LoyaltyCardPresentationModel
        ): LoyaltyCardPresentationDialogFragment {
            return LoyaltyCardPresentationDialogFragment().apply {
                // The model is read back with getSerializable, so it must be put in as a
                // Serializable; otherwise the cast in onViewCreated yields null and nothing is
                // drawn.
                arguments = bundleOf(Pair(MODEL_KEY, model))
            }
        }
    }

    private val viewModel: LoyaltyCardPresentationViewModel by viewModels()

    /**
     * These are bound in onViewCreated, so initialize must not run before then or the lateinit
     * access throws.
     */
    private lateinit var numberTextView: TextView
    private lateinit var otpTextView: TextView
    private lateinit var button: ImageView
    private lateinit var barcodeImage: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        numberTextView = view.findViewById<TextView>(R.id.loyalty_card_presentation_number_text_view)!!
        otpTextView = view.findViewById<TextView>(R.id.loyalty_card_presentation_otp_text_view)!!
        button = view.findViewById<ImageView>(R.id.loyalty_card_presentation_button)!!
        barcodeImage = view.findViewById<ImageView>(R.id.barcode_image)!!

        button.setOnClickListener { dismiss() }

        // If the argument is missing or has the wrong type, the views keep their layout defaults
        // until onResume fills them.
        val model = arguments?.getSerializable(MODEL_KEY) as? LoyaltyCardPresentationModel
        model?.let {
            initialize(model.number, model.code, model.barcode)
        }
    }

    override fun onResume() {
        super.onResume()

        // Each time the dialog resumes, the views are rendered again with whatever model the view
        // model delivers.
        viewModel.updateLoyaltyCard { loyaltyCardPresentationModel ->

            initialize(
                loyaltyCardPresentationModel.number,
                loyaltyCardPresentationModel.code,
                loyaltyCardPresentationModel.barcode
            )
        }
    }

    fun initialize(number: String, otp: String, barcode: String?) {

        numberTextView.text = number
        otpTextView.text = otp

        // A null or blank barcode sets the image to GONE, not INVISIBLE, so it takes no layout
        // space.
        if (!barcode.isNullOrBlank()) {
            barcodeImage.visibility = View.VISIBLE
            drawBarcode(barcodeImage, barcode)
        } else {
            barcodeImage.visibility = View.GONE
        }
    }

    private fun drawBarcode(barcodeImage: ImageView, content: String) {

        // Рисуем PDF417 по размеру View через 100 мс
        Handler().postDelayed({

            val multiWriter = MultiFormatWriter()

            try {
                // The requested size is the view's width and height at the moment the delayed task
                // runs.
                val bitMatrix = multiWriter.encode(
                    content,
                    BarcodeFormat.PDF_417,
                    barcodeImage.width,
                    barcodeImage.height
                )

                val barcodeEncoder = BarcodeEncoder()
                val bitmap = barcodeEncoder.createBitmap(bitMatrix)

                barcodeImage.setImageBitmap(bitmap)

            } catch (e: WriterException) {
                // An encoding failure is only logged, and the image stays visible without a new
                // bitmap.
                e.printStackTrace()
            }
        }, 100)
    }
}
