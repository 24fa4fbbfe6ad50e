/*
 * An app-own merged Function0 (kind selects the value it makes), written from its only caller: app.resource.ResourceHolder
 * builds its lazy state holder (the first commit's flow.StateHolder) from kind 12, an empty MutableStateFlow.
 */
package lambdas;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.StateFlowKt;

public final class IndexedFunction implements Function0<Object> {
    public final int kind;

    public IndexedFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return StateFlowKt.MutableStateFlow(null);
    }
}
