/*
 * Holds the find-account result read once from the saved-state handle: the account id, a copy of
 * the social account list and the required ci value.
 */
package app.login3;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class FindAccountResultViewModel extends ViewModel {
    public final String accountId;
    public final List socialAccounts;
    public final String ci;

    public FindAccountResultViewModel(@NotNull SavedStateHandle savedStateHandle) {
        savedStateHandle.getClass();
        this.accountId = (String) savedStateHandle.get("find_account_result_account_id_key");
        List list = (List) savedStateHandle.get("find_account_result_social_account_list_key");
        // A list that is present is copied with toList; an absent one stays null.
        this.socialAccounts = list != null ? CollectionsKt.toList((Iterable) list) : null;
        Object obj = savedStateHandle.get("find_account_result_ci_key");
        // ci must be present: a missing value throws NullPointerException when the view model is
        // created.
        obj.getClass();
        this.ci = (String) obj;
    }
}
