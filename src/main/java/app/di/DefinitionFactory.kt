/*
 * Turns a numeric kind into a constructed object for the dependency container. invoke casts its
 * two arguments to a Scope and a ParametersHolder, and a when on kind picks one constructor whose
 * arguments are filled through scope.resolve with no qualifier. Many resolved types are ones that
 * other kinds here build, so asking for a view model such as kind 20 pulls in a graph of flows,
 * repositories and APIs. Only kinds 21, 23 and 28 read the parameters, and any kind outside 0 to
 * 28 yields an SsoTokenApi created from a qualified Retrofit.
 */
package app.di

import account.api.AccountApi
import account.api.AccountRemoteSource
import account.api.AccountRepository
import account.api.CertificationApi
import account.api.LoginFlow
import account.api.LogoutFlow
import account.api.SessionStore
import account.api.SubscriptionBenefitRepository
import activity.ActivityHolder
import analytics.AnalyticsTracker
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.auth.social.AccountCheckFlow
import app.auth.social.AccountUnlinkFlow
import app.auth.social.CertificationCheck
import app.auth.social.EmailLookupAction
import app.auth.social.EmailLookupLambda
import app.auth.social.ErrorDialogShower
import app.auth.social.JoinFlow
import app.auth.social.LoginParams
import app.auth.social.ReplaceSnsAccount
import app.auth.social.ResetPasswordFlow
import app.auth.social.SnsJoinFlow
import app.auth.social.SnsLinkNotLoggedInLambda
import app.auth.social.SocialLinkFlow
import app.auth.social.SocialTokenFlow
import app.auth.social.TokenRefreshLambda
import app.auth.social.UseCaseParams
import app.auth.social.UserIdLookupLambda
import app.holder2.AppComponent
import app.login.AdItemList
import app.login.KakaoLoginProvider
import app.login.MessageHolder
import app.login.NaverAdapter
import app.login2.JoinUiState
import app.login3.FindAccountResultViewModel
import app.login4.LoginViewModel
import app.model.SessionViewModel
import app.network2.MemberApi
import app.network2.SsoTokenApi
import app.network2.SubscriptionBenefitApi
import app.passwordreset.ResetPasswordViewModel
import app.screen.AccountViewModel
import auth.storage.TokenStore
import com.dorvira.altoolslogin.MelberaConfig
import com.dorvira.tortedor.R
import di.ParametersHolder
import function.BiFunction
import join.JoinViewModel
import retrofit2.Retrofit
import scope.Scope
import settings.AccountSettingsViewModel
import token.TokenRefreshHandler

/**
 * Builds the instance for one dependency definition, chosen by [kind],
 * from the resolving scope and the definition parameters.
 */
class DefinitionFactory(@JvmField val kind: Int) : BiFunction<Any?, Any?, Any?> {
    override fun invoke(scopeAny: Any?, paramsAny: Any?): Any? {
        // Both casts throw ClassCastException if the container passes other types, even for kinds
        // that never touch the parameters.
        val scope = scopeAny as Scope
        val params = paramsAny as ParametersHolder
        // For example, DefinitionFactory(1), registered by CoreModule2, lands on branch 1 and
        // resolves MelberaConfig, MemberApi and TokenStore in that order. DefinitionFactory(29),
        // or a negative kind, matches no branch and takes else.
        return when (kind) {
            0 -> SubscriptionBenefitRepository(
                scope.resolve<SubscriptionBenefitApi>(null, null, SubscriptionBenefitApi::class)
            )
            1 -> AccountRepository(
                scope.resolve<MelberaConfig>(null, null, MelberaConfig::class),
                scope.resolve<MemberApi>(null, null, MemberApi::class),
                scope.resolve<TokenStore>(null, null, TokenStore::class)
            )
            // Builds the list of social login adapters, Kakao first and Naver second, and
            // AdItemList receives them in that order. A missing string resource makes getString
            // throw Resources.NotFoundException.
            2 -> {
                val context = scope.resolve<Context>(null, null, Context::class)
                val config = scope.resolve<MelberaConfig>(null, null, MelberaConfig::class)
                val analytics = scope.resolve<AnalyticsTracker>(null, null, AnalyticsTracker::class)
                val adapters = ArrayList<Any>()
                adapters.add(
                    KakaoLoginProvider(
                        context,
                        MessageHolder(
                            context.getString(R.string.al_kakao_client_id),
                            0
                        ),
                        analytics
                    )
                )
                // Naver takes its client id and client name from string resources, but its key
                // from MelberaConfig, so MelberaConfig must be resolvable here.
                adapters.add(
                    NaverAdapter(
                        context,
                        AppComponent(
                            context.getString(R.string.al_naver_client_id),
                            config.getNcsKey(),
                            context.getString(R.string.al_naver_client_name)
                        ),
                        analytics
                    )
                )
                AdItemList(adapters)
            }
            3 -> ResetPasswordFlow(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            // Kinds 4, 10, 13 and 16 take the same three arguments: AccountApi,
            // AccountRemoteSource and SessionStore. CoreModule2 registers all three as root-scope
            // singletons, so these flows can share one instance of each when resolved from that
            // scope.
            4 -> ReplaceSnsAccount(
                scope.resolve<AccountApi>(null, null, AccountApi::class),
                scope.resolve<AccountRemoteSource>(null, null, AccountRemoteSource::class),
                scope.resolve<SessionStore>(null, null, SessionStore::class)
            )
            // UseCaseParams and LoginParams (kind 7) both start from LoginFlow and AccountApi.
            // Kind 25 later resolves UseCaseParams for SessionViewModel.
            5 -> UseCaseParams(
                scope.resolve<LoginFlow>(null, null, LoginFlow::class),
                scope.resolve<AccountApi>(null, null, AccountApi::class),
                scope.resolve<AccountRepository>(null, null, AccountRepository::class)
            )
            // Kind 26 wraps a TokenRefreshLambda in a TokenRefreshHandler, so both rest on
            // CertificationApi.
            6 -> TokenRefreshLambda(scope.resolve<CertificationApi>(null, null, CertificationApi::class))
            7 -> LoginParams(
                scope.resolve<LoginFlow>(null, null, LoginFlow::class),
                scope.resolve<AccountApi>(null, null, AccountApi::class),
                scope.resolve<AccountRemoteSource>(null, null, AccountRemoteSource::class),
                scope.resolve<SessionStore>(null, null, SessionStore::class),
                scope.resolve<LogoutFlow>(null, null, LogoutFlow::class)
            )
            // Kinds 3, 8, 9, 11, 12, 14, 17 and 19 each need only AccountRepository, the object
            // that kind 1 builds.
            8 -> JoinFlow(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            9 -> AccountCheckFlow(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            10 -> SocialTokenFlow(
                scope.resolve<AccountApi>(null, null, AccountApi::class),
                scope.resolve<AccountRemoteSource>(null, null, AccountRemoteSource::class),
                scope.resolve<SessionStore>(null, null, SessionStore::class)
            )
            11 -> UserIdLookupLambda(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            12 -> AccountUnlinkFlow(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            13 -> SocialLinkFlow(
                scope.resolve<AccountApi>(null, null, AccountApi::class),
                scope.resolve<AccountRemoteSource>(null, null, AccountRemoteSource::class),
                scope.resolve<SessionStore>(null, null, SessionStore::class)
            )
            14 -> SnsJoinFlow(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            // Kinds 20, 21, 23, 24 and 27 all resolve ErrorDialogShower, so those view models need
            // an ActivityHolder to be resolvable.
            15 -> ErrorDialogShower(scope.resolve<ActivityHolder>(null, null, ActivityHolder::class))
            16 -> SnsLinkNotLoggedInLambda(
                scope.resolve<AccountApi>(null, null, AccountApi::class),
                scope.resolve<AccountRemoteSource>(null, null, AccountRemoteSource::class),
                scope.resolve<SessionStore>(null, null, SessionStore::class)
            )
            17 -> EmailLookupAction(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            18 -> CertificationCheck(
                scope.resolve<AccountRepository>(null, null, AccountRepository::class),
                scope.resolve<CertificationApi>(null, null, CertificationApi::class)
            )
            19 -> EmailLookupLambda(scope.resolve<AccountRepository>(null, null, AccountRepository::class))
            // LoginViewModel resolves eight collaborators in argument order. The first seven are
            // the types that kinds 10, 19, 17, 7, 16, 4 and 15 build, so one request reaches
            // AccountRepository, the account APIs and the session store.
            20 -> LoginViewModel(
                scope.resolve<SocialTokenFlow>(null, null, SocialTokenFlow::class),
                scope.resolve<EmailLookupLambda>(null, null, EmailLookupLambda::class),
                scope.resolve<EmailLookupAction>(null, null, EmailLookupAction::class),
                scope.resolve<LoginParams>(null, null, LoginParams::class),
                scope.resolve<SnsLinkNotLoggedInLambda>(null, null, SnsLinkNotLoggedInLambda::class),
                scope.resolve<ReplaceSnsAccount>(null, null, ReplaceSnsAccount::class),
                scope.resolve<ErrorDialogShower>(null, null, ErrorDialogShower::class),
                scope.resolve<LogoutFlow>(null, null, LogoutFlow::class)
            )
            21 -> {
                // SavedStateHandle comes from the call's parameters, not the scope, so the caller
                // must pass one when asking for JoinViewModel. Kinds 23 and 28 follow the same
                // rule.
                val savedStateHandle = params.get<SavedStateHandle>(SavedStateHandle::class)
                JoinViewModel(
                    savedStateHandle,
                    scope.resolve<MelberaConfig>(null, null, MelberaConfig::class),
                    scope.resolve<UserIdLookupLambda>(null, null, UserIdLookupLambda::class),
                    scope.resolve<JoinFlow>(null, null, JoinFlow::class),
                    scope.resolve<SnsJoinFlow>(null, null, SnsJoinFlow::class),
                    scope.resolve<SocialTokenFlow>(null, null, SocialTokenFlow::class),
                    scope.resolve<SocialLinkFlow>(null, null, SocialLinkFlow::class),
                    scope.resolve<CertificationCheck>(null, null, CertificationCheck::class),
                    scope.resolve<SnsLinkNotLoggedInLambda>(null, null, SnsLinkNotLoggedInLambda::class),
                    scope.resolve<ReplaceSnsAccount>(null, null, ReplaceSnsAccount::class),
                    scope.resolve<ErrorDialogShower>(null, null, ErrorDialogShower::class),
                    scope.resolve<LogoutFlow>(null, null, LogoutFlow::class)
                )
            }
            // JoinUiState is the only branch that uses neither the scope nor the parameters.
            22 -> JoinUiState()
            23 -> {
                val savedStateHandle = params.get<SavedStateHandle>(SavedStateHandle::class)
                ResetPasswordViewModel(
                    savedStateHandle,
                    scope.resolve<ResetPasswordFlow>(null, null, ResetPasswordFlow::class),
                    scope.resolve<ErrorDialogShower>(null, null, ErrorDialogShower::class)
                )
            }
            24 -> AccountViewModel(
                scope.resolve<CertificationCheck>(null, null, CertificationCheck::class),
                scope.resolve<ErrorDialogShower>(null, null, ErrorDialogShower::class)
            )
            25 -> SessionViewModel(scope.resolve<UseCaseParams>(null, null, UseCaseParams::class))
            26 -> TokenRefreshHandler(scope.resolve<TokenRefreshLambda>(null, null, TokenRefreshLambda::class))
            27 -> AccountSettingsViewModel(
                scope.resolve<AccountCheckFlow>(null, null, AccountCheckFlow::class),
                scope.resolve<AccountUnlinkFlow>(null, null, AccountUnlinkFlow::class),
                scope.resolve<ErrorDialogShower>(null, null, ErrorDialogShower::class)
            )
            // Kind 28 needs only the SavedStateHandle. Every kind not matched above, including 29,
            // falls through to the else branch. That branch resolves the Retrofit registered under
            // ModuleRegistry.retrofitQualifier and asks it for an SsoTokenApi implementation
            // through Retrofit.create.
            28 -> {
                val savedStateHandle = params.get<SavedStateHandle>(SavedStateHandle::class)
                FindAccountResultViewModel(savedStateHandle)
            }
            else -> (scope.resolve<Retrofit>(
                null,
                ModuleRegistry.retrofitQualifier,
                Retrofit::class
            )).create(SsoTokenApi::class.java)
        }
    }
}
