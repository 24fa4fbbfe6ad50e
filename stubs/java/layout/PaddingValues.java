/*
 * Stand-in for Coil-compose's constraints size resolver (not on the class path): the flow of layout
 * constraints that the image size waits on (null until the first layout).
 */
package layout;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PaddingValues {
    public final MutableStateFlow<Object> sizeFlow = StateFlowKt.MutableStateFlow(null);
}
