/*
 * Keeps the suspended state of SsoRepository.requestSsoToken. savedRepository and savedValue hold
 * values across suspension. On resume, invokeSuspend stores the value, sets label's top bit, and
 * re-enters requestSsoToken with a null argument.
 */
package sso;

import suspending.BaseContinuationImpl;

public final class ProxyContinuation extends BaseContinuationImpl {
    public final SsoRepository repository;
    public Object result;
    public SsoRepository savedRepository;
    public Object savedValue;
    public int label;

    public ProxyContinuation(SsoRepository ssoRepository, BaseContinuationImpl baseContinuationImpl) {
        super(baseContinuationImpl);
        this.repository = ssoRepository;
    }

    @Override // suspending.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.requestSsoToken(null, this);
    }
}
