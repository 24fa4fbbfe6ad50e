package bus

import events.BusEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/*
 * The request buses that ads.mrec.ResumableTask cases 2-6 post to (open, close, refresh, update,
 * other actions): one shared flow each, which the screens that handle those requests collect.
 */

object OpenBus {
    val events = MutableSharedFlow<BusEvent>()
}

object CloseBus {
    val events = MutableSharedFlow<BusEvent>()
}

object RefreshBus {
    val events = MutableSharedFlow<BusEvent>()
}

object UpdateBus {
    val events = MutableSharedFlow<BusEvent>()
}

object ActionBus {
    val events = MutableSharedFlow<BusEvent>()
}
