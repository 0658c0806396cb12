/*
 * Loads the delivery zones once, when the view model is created, and exposes the zones, the load
 * status and the last error message as state flows for the UI. Selection lives inside the zone
 * list itself. selectZone and unselectZone replace the whole list with copies whose selected
 * flags are recomputed, so collectors always receive a new list value. The web page address and
 * the starting camera position are computed once, at construction, from the injected providers.
 */
package ru.dramerex.android.v2.feature.deliveryzones

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.CameraPosition
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.dramerex.android.core.android.build.BuildWrapper
import ru.dramerex.android.feature.address.create.maps.data.DefaultCameraPositionProvider
import ru.dramerex.android.feature.restaurant.pick.service.DeliveryZone
import ru.dramerex.android.v2.service.RefsService
import ru.alneria.sdk.map.MapObjectManager

class DeliveryZonesViewModel @Inject constructor(
    private val buildWrapper: BuildWrapper,
    private val defaultCameraPositionProvider: DefaultCameraPositionProvider,
    private val refsService: RefsService
) : ViewModel() {

    private val _viewModelModeFlow: MutableStateFlow<Mode> = MutableStateFlow(Mode.Idle)
    private val _lastErrorFlow: MutableStateFlow<String> = MutableStateFlow("")
    private val _zonesFlow: MutableStateFlow<List<DeliveryZone>> = MutableStateFlow(listOf())

    val viewModelMode: StateFlow<Mode> = _viewModelModeFlow
    val lastError: StateFlow<String> = _lastErrorFlow
    val zones: StateFlow<List<DeliveryZone>> = _zonesFlow

    val deliveryInfoWebViewUrl: String = "${buildWrapper.baseUrl}/web/delivery_cost"
    val defaultCameraPosition: CameraPosition = defaultCameraPositionProvider.provideDefaultCameraPosition()

    var mapObjectsMnager: MapObjectManager? = null

    init {
        loadZones()
    }

    private fun loadZones() {
        viewModelScope.launch {
            runCatching {
                // Loading is set inside runCatching, before the suspending call. A failure of
                // getDeliveryZones therefore goes to onFailure, which switches the mode to Error.
                _viewModelModeFlow.value = Mode.Loading
                refsService.getDeliveryZones()
            }.onFailure {
                // An exception with a null message still yields a non-empty error text.
                _lastErrorFlow.value = it.message ?: "Unknown Error"
                _viewModelModeFlow.value = Mode.Error
            }.onSuccess {
                _zonesFlow.value = it
                _viewModelModeFlow.value = Mode.Idle
            }

        }
    }


    fun unselectZone() {
        // Every zone is cleared, and the list keeps its length and order.
        _zonesFlow.value = _zonesFlow.value.map { it.copy(selected = false) }
    }

    fun selectZone(zone: DeliveryZone) {
        // Zones are matched by name, not by identity. With zones A and B, selectZone(B) leaves A
        // unselected and B selected, and any zone sharing B's name would be selected too.
        _zonesFlow.value = _zonesFlow.value.map { it.copy(selected = zone.name == it.name) }
    }

    enum class Mode {
        Idle, Loading, Error
    }

}
