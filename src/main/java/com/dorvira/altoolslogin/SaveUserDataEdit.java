/*
 * Suspend block that runs on MutablePreferences to store or clear the login fields. create makes a
 * fresh copy holding the preferences in L$0, and invoke runs that copy once. invokeSuspend writes
 * six keys for a logged-in user, removes the same six for a logged-out one, and otherwise calls
 * mf.c_2.n() and returns null.
 */
package com.dorvira.altoolslogin;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SaveUserDataEdit extends SuspendLambda implements Function2 {
    public Object L$0;
    public final MelberaUserData $userData;

    public SaveUserDataEdit(MelberaUserData melberaUserData, Continuation continuation) {
        super(2, continuation);
        this.$userData = melberaUserData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveUserDataEdit saveUserDataEdit = new SaveUserDataEdit(this.$userData, continuation);
        // The preferences must be stored here, because invokeSuspend casts L$0 back to
        // MutablePreferences.
        saveUserDataEdit.L$0 = obj;
        return saveUserDataEdit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((SaveUserDataEdit) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke passes Unit, so this only throws when the block is resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.L$0;
        MelberaUserData melberaUserData = this.$userData;
        if (melberaUserData instanceof MelberaUserData.LoggedIn) {
            // The id is boxed as a Long, so userIdKey has to be a Long key.
            mutablePreferences.set(MelberaUserDataStore.userIdKey, new Long(((MelberaUserData.LoggedIn) melberaUserData).getId()));
            mutablePreferences.set(MelberaUserDataStore.loginIdKey, ((MelberaUserData.LoggedIn) this.$userData).getLoginId());
            mutablePreferences.set(MelberaUserDataStore.userNameKey, ((MelberaUserData.LoggedIn) this.$userData).getUserName());
            mutablePreferences.set(MelberaUserDataStore.isPremiumKey, ((MelberaUserData.LoggedIn) this.$userData).getPremium());
            mutablePreferences.set(MelberaUserDataStore.isAiSubscriberKey, ((MelberaUserData.LoggedIn) this.$userData).isAiSubscriber());
            mutablePreferences.set(MelberaUserDataStore.isExpiredPasswordKey, ((MelberaUserData.LoggedIn) this.$userData).getPasswordExpired());
            return Unit.INSTANCE;
        }
        if (!Intrinsics.areEqual(melberaUserData, MelberaUserData.NotLoggedIn.INSTANCE)) {
            mf.c_2.n();
            return null;
        }
        // These six removals mirror the six writes above. A key added to one branch must also be
        // added to the other, or a logout leaves it behind.
        mutablePreferences.remove(MelberaUserDataStore.userIdKey);
        mutablePreferences.remove(MelberaUserDataStore.loginIdKey);
        mutablePreferences.remove(MelberaUserDataStore.userNameKey);
        mutablePreferences.remove(MelberaUserDataStore.isPremiumKey);
        mutablePreferences.remove(MelberaUserDataStore.isAiSubscriberKey);
        mutablePreferences.remove(MelberaUserDataStore.isExpiredPasswordKey);
        return Unit.INSTANCE;
    }
}
