/*
 * Two-argument callback that copies a text value and a Boolean flag into JoinViewModel state. Kind
 * 0 stores the text in idState and any other kind stores it in passwordState; both kinds store the
 * flag in marketingAgreedState and return Unit.
 */
package join;

import kotlin.jvm.functions.Function2;

public final class EmailInputListener implements Function2 {
    public final JoinFragment fragment;
    public final int kind;

    public EmailInputListener(JoinFragment joinFragment, int i) {
        this.kind = i;
        this.fragment = joinFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        String str = (String) obj;
        Boolean valueOf = (Boolean) obj2;
        // Both arguments are cast and null-checked with getClass() before either state is written,
        // so a null flag or text throws NullPointerException and leaves the view model unchanged.
        valueOf.getClass();
        switch (i) {
            case 0:
                str.getClass();
                this.fragment.getViewModel().idState.setValue(str);
                this.fragment.getViewModel().marketingAgreedState.setValue(valueOf);
                break;
            default:
                str.getClass();
                this.fragment.getViewModel().passwordState.setValue(str);
                this.fragment.getViewModel().marketingAgreedState.setValue(valueOf);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
