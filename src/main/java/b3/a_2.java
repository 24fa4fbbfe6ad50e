/*
 * An app-own merged holder class, written from its only caller (app.ui.ListenerAdapter kind 14, which builds it from the
 * application context with kind 0 and hands it out as its provided value). It holds what it is built with; nothing reads
 * more of it.
 */
package b3;

public final class a_2 {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
