/*
 * Transform handed to combine in LoginViewModel. For each pair of user data and ad-removed flag,
 * it yields true when the user is LoggedIn with premium or the flag is set. Example: a user that
 * is not LoggedIn, with the flag false, gives false.
 */
package app.login.state;

import com.dorvira.altoolslogin.MelberaUserData;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;

public final class PremiumStateCollector extends SuspendLambda implements Function3<Object, Object, Object, Object> {

  public MelberaUserData user;
  public boolean premium;

  public PremiumStateCollector(int arity, Continuation continuation) {
    super(arity, continuation);
  }

  @Override
  public final Object invoke(Object param1, Object param2, Object param3) {
    MelberaUserData user = (MelberaUserData) param1;
    boolean isAdRemoved = (Boolean) param2;
    Continuation continuation = (Continuation) param3;
    // Each call gets a fresh instance carrying its own arguments, and invokeSuspend runs at once
    // because it never suspends.
    PremiumStateCollector collector = new PremiumStateCollector(3, continuation);
    collector.user = user;
    collector.premium = isAdRemoved;
    return collector.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    MelberaUserData user = this.user;
    boolean premium = this.premium;
    // Rethrows if the coroutine was resumed with a failure; on the normal path Unit is passed.
    ResultKt.throwOnFailure(result);
    boolean userPremium = user instanceof MelberaUserData.LoggedIn && ((MelberaUserData.LoggedIn) user).getPremium();
    return userPremium || premium;
  }
}
