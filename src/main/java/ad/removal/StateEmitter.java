/*
 * Receives values for a RemoveAdViewModel and acts on them by kind. With kind 0 each value is a
 * ConnectionState: ordinal 0 is ignored, ordinal 1 puts a new DisconnectedState into the owner's
 * uiState, and any other ordinal reaches Branches.unreachable. Any other kind treats each value as
 * an AdHolder and passes it to RemoveAdViewModel.handleAdResult.
 */
package ad.removal;

import ad.model.AdHolder;

import connection.ConnectionState;

import util.Branches;

public final class StateEmitter implements rg.l {

    public final int kind;
    public final RemoveAdViewModel owner;

    public StateEmitter(RemoveAdViewModel o, int kind) {
        super();
        this.kind = kind;  // 0: connection state updates, otherwise ad results
        this.owner = o;
    }

    @Override
    public final Object emit(final Object input, final rf.c_2 c) {
        switch(kind){
            case 0:{

                switch (((ConnectionState)input).ordinal()) {
                    case 0: {
                        return mf.a0_2.a;
                    }
                    case 1: {
                        rg.l1 flow = owner.uiState;
                        DisconnectedState state = new DisconnectedState();
                        flow.j(null, state);
                        return mf.a0_2.a;
                    }
                    default: {
                        Branches.unreachable();
                        return null;
                    }
                }
            }

            default: {
                AdHolder ad = (AdHolder) input;
                Object result = RemoveAdViewModel.handleAdResult(owner, ad, c);
                // Only the COROUTINE_SUSPENDED marker is passed back unchanged; any other result
                // from handleAdResult becomes mf.a0_2.a, the same value the kind 0 branch returns.
                return (result == sf.a_2.COROUTINE_SUSPENDED) ? result : mf.a0_2.a;
            }
        }
    }
}
