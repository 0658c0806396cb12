/*
 * Builds one shared Gson with custom handling for dates, several payment and card response types,
 * the home menu enum and @SerializeNull fields. It then wraps that same instance in a Retrofit
 * converter factory, so HTTP bodies are parsed and written with the same rules.
 */
package ru.dramerex.android.core.di.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.Date
import javax.inject.Singleton
import retrofit2.converter.gson.GsonConverterFactory
import ru.dramerex.android.core.converters.DateTimeConverter
import ru.dramerex.android.service.dto.HomeMenuItemType
import ru.dramerex.android.service.dto.SafeHomeMenuItemEnumAdapter
import ru.dramerex.android.service.dto.card.CloudCardResponse
import ru.dramerex.android.service.dto.card.CloudCardResponseDeserializer
import ru.dramerex.android.service.dto.card.ThreeDSResponse
import ru.dramerex.android.service.dto.card.ThreeDSResponseDeserializer
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponse
import ru.dramerex.android.service.dto.order.payment.CheckOrderPaymentResponseDeserializer

@Module
class GsonModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Adapters registered directly for a type are consulted before the date-pattern adapters
        // that setDateFormat adds. As a result, java.util.Date values go through DateTimeConverter
        // and not through the "yyyy-MM-dd" pattern.
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateTimeConverter())
            .registerTypeAdapterFactory(SerializableAsNullConverter())
            .registerTypeAdapter(CloudCardResponse::class.java, CloudCardResponseDeserializer())
            .registerTypeAdapter(ThreeDSResponse::class.java, ThreeDSResponseDeserializer())
            .registerTypeAdapter(
                CheckOrderPaymentResponse::class.java,
                CheckOrderPaymentResponseDeserializer()
            )
            .registerTypeAdapter(
                HomeMenuItemType::class.java,
                SafeHomeMenuItemEnumAdapter()
            )
            .setDateFormat("yyyy-MM-dd")
            .create()
    }

    /**
     * Takes the singleton Gson above, so Retrofit converts with exactly the adapters registered
     * there.
     */
    @Provides
    @Singleton
    fun provideGsonConverterFactory(gson: Gson): GsonConverterFactory {
        return GsonConverterFactory.create(gson)
    }

}
