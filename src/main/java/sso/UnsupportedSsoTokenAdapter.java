/*
 * A UseCase over SsoTokenParam whose execute always throws ClassCastException; the constructor
 * only forwards its int to UseCase.
 */
package sso;

import execution.ExecutionContext;

import usecase.UseCase;

public final class UnsupportedSsoTokenAdapter extends UseCase {
    @Override // usecase.UseCase
    public final Object execute(SsoTokenParam ssoTokenParam, ExecutionContext executionContext) {
        throw new ClassCastException();
    }

    public UnsupportedSsoTokenAdapter(int i) {
        super(i);
    }
}
