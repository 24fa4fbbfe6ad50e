/*
 * Serves as one callback type for several observed values: whatever arrives, invoke calls
 * updateJoinEnabled on the stored view model. The kind set at construction only chooses which type
 * the argument is cast to.
 */
package join;

import com.dorvira.altoolslogin.domain.entity.IamportCertInfo;

import melbera.login.model.JoinTerms;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultHandler implements Function1<Object, Object> {
    public final JoinViewModel viewModel;
    /**
     * Kinds 0 to 5 name a specific argument type; 6 and any other number fall to the JoinTerms
     * case.
     */
    public final int kind;

    public ResultHandler(JoinViewModel viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Each cast throws ClassCastException before updateJoinEnabled runs if the kind
                // does not match the value's type; null passes every cast.
                IdStatus it = (IdStatus) obj;
                this.viewModel.updateJoinEnabled();
                // The values are unused and the result is always Unit.
                return Unit.INSTANCE;
            case 1:
                String it2 = (String) obj;
                this.viewModel.updateJoinEnabled();
                return Unit.INSTANCE;
            case 2:
                String it3 = (String) obj;
                this.viewModel.updateJoinEnabled();
                return Unit.INSTANCE;
            case 3:
                Boolean it4 = (Boolean) obj;
                this.viewModel.updateJoinEnabled();
                return Unit.INSTANCE;
            case 4:
                IamportCertInfo it5 = (IamportCertInfo) obj;
                this.viewModel.updateJoinEnabled();
                return Unit.INSTANCE;
            case 5:
                Boolean bool = (Boolean) obj;
                this.viewModel.updateJoinEnabled();
                return Unit.INSTANCE;
            default:
                JoinTerms it6 = (JoinTerms) obj;
                this.viewModel.updateJoinEnabled();
                return Unit.INSTANCE;
        }
    }
}
