/*
 * Holds the sign-up form state and decides whether sign-up may proceed. The constructor reads the
 * login type, social token and optional email from SavedStateHandle and seeds every form field
 * with an empty or false default. It then wires seven of the state holders into enableLiveData,
 * whose value updateJoinEnabled computes from the current fields and checkState. postSuccess and
 * postFailure publish PROCEED and START_OVER on loginTypeEvent, and handleSnsJoin turns
 * account-link outcomes into joinResultLiveData events.
 */
package join;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.dorvira.altoolslogin.MelberaConfig;
import com.dorvira.altoolslogin.domain.entity.IamportCertInfo;
import com.dorvira.altoolslogin.domain.entity.SocialToken;

import account.api.LogoutFlow;
import melbera.login.model.Gender;
import melbera.login.model.JoinTerms;
import melbera.login.model.NoLoginType;
import melbera.login.model.SocialLogin;
import melbera.login.model.SocialProvider;
import app.auth.social.CertificationCheck;
import app.auth.social.ErrorDialogShower;
import app.auth.social.JoinFlow;
import app.auth.social.ReplaceSnsAccount;
import app.auth.social.SnsJoinFlow;
import app.auth.social.SnsLinkNotLoggedInLambda;
import repository.AuthApi;
import app.auth.social.UserIdLookupLambda;
import app.login2.FunctionObserver;
import app.login2.ResetCheckResult;
import kotlin.NoWhenBranchMatchedException;
import app.event.Event;
import livedata.StateLiveData;

public final class JoinViewModel extends ViewModel {
    public final MutableLiveData idCheckLiveData;
    public final StateLiveData loginTypeState;
    public final MutableLiveData joinResultLiveData;
    public final MutableLiveData emailCheckLiveData;
    public final MutableLiveData loginTypeEvent;
    /**
     * Same instance as loginTypeEvent, not a copy.
     */
    public final MutableLiveData loginTypeEventView;
    public final MutableLiveData linkAccountEvent;
    public final MutableLiveData accountDialogEvent;
    /**
     * Null when the saved state holds no token under join_sns_token_key; nothing in this class
     * checks it.
     */
    public final SocialToken socialToken;
    public final StateLiveData<String> emailState;
    public final StateLiveData nameState;
    public final StateLiveData idStatusState;
    public final StateLiveData idState;
    public final StateLiveData passwordState;
    public final StateLiveData marketingAgreedState;
    public final StateLiveData certInfoState;
    public final StateLiveData termsAgreedState;
    public final StateLiveData passwordConfirmState;
    public final StateLiveData privacyAgreedState;
    /**
     * Current agreement flags. Listeners replace the whole JoinTerms rather than mutating it, and
     * updateJoinEnabled reads this field, not checkLiveData.
     */
    public JoinTerms checkState;
    public final MutableLiveData checkLiveData;
    /**
     * Its sources are the seven holders added in the constructor, and its value is set only in
     * updateJoinEnabled.
     */
    public final MediatorLiveData enableLiveData;
    public final UserIdLookupLambda authRepository;
    public final JoinFlow emailRepository;
    public final SnsJoinFlow configRepository;
    public final AuthApi tokenRepository;
    public final AuthApi validator;
    public final CertificationCheck sessionStore;
    public final SnsLinkNotLoggedInLambda loginTypeStore;
    public final ReplaceSnsAccount signupRepository;
    public final ErrorDialogShower termsRepository;
    public final LogoutFlow networkMonitor;

    public JoinViewModel(SavedStateHandle savedStateHandle, MelberaConfig melberaConfig,
                         UserIdLookupLambda userIdLookupLambda,
                         JoinFlow joinFlow,
                         SnsJoinFlow snsJoinFlow,
                         AuthApi tokenRepository,
                         AuthApi validator,
                         CertificationCheck certificationCheck,
                         SnsLinkNotLoggedInLambda snsLinkNotLoggedInLambda,
                         ReplaceSnsAccount replaceSnsAccount,
                         ErrorDialogShower errorDialogShower,
                         LogoutFlow logoutFlow) {
        super();
        // A null handle throws NullPointerException here, before any field is set.
        savedStateHandle.getClass();
        this.authRepository = userIdLookupLambda;
        this.emailRepository = joinFlow;
        this.configRepository = snsJoinFlow;
        this.tokenRepository = tokenRepository;
        this.validator = validator;
        this.sessionStore = certificationCheck;
        this.loginTypeStore = snsLinkNotLoggedInLambda;
        this.signupRepository = replaceSnsAccount;
        this.termsRepository = errorDialogShower;
        this.networkMonitor = logoutFlow;
        this.joinResultLiveData = new MutableLiveData();
        this.emailCheckLiveData = new MutableLiveData();
        this.idCheckLiveData = new MutableLiveData();
        // Read under join_login_type_key; the cast fails if a value of another type was stored
        // there.
        LoginType loginType = (LoginType) savedStateHandle.get("join_login_type_key");
        // The login type is required: without it getClass() throws and no view model is built.
        loginType.getClass();
        // This mapping depends on the declaration order of LoginType. MELBERA maps to NoLoginType
        // and UNKNOWN_SNS to an UNKNOWN provider, so reordering LoginType silently changes the
        // mapped account type.
        int ordinal = loginType.ordinal();
        melbera.login.model.LoginType accountType;
        if (ordinal == 0) {
            accountType = NoLoginType.INSTANCE;
        } else if (ordinal == 1) {
            accountType = new SocialLogin(SocialProvider.UNKNOWN);
        } else if (ordinal == 2) {
            accountType = new SocialLogin(SocialProvider.KAKAO);
        } else if (ordinal == 3) {
            accountType = new SocialLogin(SocialProvider.NAVER);
        } else if (ordinal == 4) {
            accountType = new SocialLogin(SocialProvider.GOOGLE);
        } else if (ordinal == 5) {
            accountType = new SocialLogin(SocialProvider.APPLE);
        } else {
            // An unmapped ordinal fails construction.
            throw new NoWhenBranchMatchedException();
        }
        // Fixed here from the saved LoginType; updateJoinEnabled branches on this value.
        this.loginTypeState = new StateLiveData(accountType);
        this.loginTypeEvent = new MutableLiveData();
        this.loginTypeEventView = this.loginTypeEvent;
        // The sign-up screen observes the existing-account events under these names.
        this.linkAccountEvent = this.emailCheckLiveData;
        this.accountDialogEvent = this.idCheckLiveData;
        this.socialToken = (SocialToken) savedStateHandle.get("join_sns_token_key");
        String string = (String) savedStateHandle.get("join_email_key");
        // A missing email becomes an empty string, which the isBlank checks treat as not filled
        // in.
        this.emailState = new StateLiveData(string == null ? "" : string);
        this.nameState = new StateLiveData("");
        this.idStatusState = new StateLiveData(IdStatus.NONE);
        this.idState = new StateLiveData("");
        this.passwordState = new StateLiveData("");
        this.marketingAgreedState = new StateLiveData(false);
        // This all-empty certification value also means "not certified". updateJoinEnabled builds
        // an equal instance with the same seventeen arguments and compares against it, so all
        // three places must change together.
        this.certInfoState = new StateLiveData(new IamportCertInfo("", "", "", "", "", Gender.MALE, 0L, "", true, "", "", true, 0, "", "", "", true));
        this.termsAgreedState = new StateLiveData(false);
        this.passwordConfirmState = new StateLiveData(false);
        this.privacyAgreedState = new StateLiveData(false);
        this.checkState = new JoinTerms(false, false, false);
        // checkLiveData starts with the same JoinTerms instance as checkState.
        this.checkLiveData = new MutableLiveData<>(checkState);


        MediatorLiveData mediatorLiveData = new MediatorLiveData();
        // Each source gets a ResultHandler tagged 0 to 6, in this order. nameState, emailState,
        // termsAgreedState and privacyAgreedState are not among the sources. As with any
        // MediatorLiveData, the sources are only observed while the mediator has an active
        // observer.
        mediatorLiveData.addSource(this.idStatusState, new FunctionObserver(5, new ResultHandler(this, 0)));
        mediatorLiveData.addSource(this.idState, new FunctionObserver(5, new ResultHandler(this, 1)));
        mediatorLiveData.addSource(this.passwordState, new FunctionObserver(5, new ResultHandler(this, 2)));
        mediatorLiveData.addSource(this.marketingAgreedState, new FunctionObserver(5, new ResultHandler(this, 3)));
        mediatorLiveData.addSource(this.certInfoState, new FunctionObserver(5, new ResultHandler(this, 4)));
        mediatorLiveData.addSource(this.passwordConfirmState, new FunctionObserver(5, new ResultHandler(this, 5)));
        mediatorLiveData.addSource(this.checkLiveData, new FunctionObserver(5, new ResultHandler(this, 6)));
        this.enableLiveData = mediatorLiveData;

        // Started last, after every field is assigned, because the lambda receives this. The job
        // runs in viewModelScope and is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new JoinCheckSuspendLambda(this, null, 0)
        );
    }

    /**
     * LiveData.setValue must run on the main thread. A request ends (PROCEED: the sign-up screen's
     * observer hides the loading view) or starts (START_OVER: shows it).
     */
    public static final void postSuccess(JoinViewModel joinViewModel) {
        // postSuccess and postFailure are the only writers of loginTypeEvent in this class, and
        // each posts a fresh Event.
        joinViewModel.loginTypeEvent.setValue(new Event(ResetCheckResult.PROCEED));
    }

    public static final void postFailure(JoinViewModel joinViewModel) {
        joinViewModel.loginTypeEvent.setValue(new Event(ResetCheckResult.START_OVER));
    }

    /**
     * A plain account needs all of the following: isBlank false for name, id, password and email;
     * id status AVAILABLE_ID; marketingAgreedState and passwordConfirmState false; certification
     * set; and both age and document agreed. The third JoinTerms flag is not required.
     */
    public final void updateJoinEnabled() {
        boolean value;
        // Holds NoLoginType or a SocialLogin, as mapped from the saved LoginType.
        melbera.login.model.LoginType loginType = (melbera.login.model.LoginType) this.loginTypeState.getValue();
        if (loginType.equals(NoLoginType.INSTANCE)) {
            // The conditions short-circuit; for example, a blank name gives false without reading
            // the id status.
            if (!StringsKt.isBlank((CharSequence) this.nameState.getValue())
                    && this.idStatusState.getValue() == IdStatus.AVAILABLE_ID
                    && !StringsKt.isBlank((CharSequence) this.idState.getValue())
                    && !StringsKt.isBlank((CharSequence) this.passwordState.getValue())
                    && !((Boolean) this.marketingAgreedState.getValue()).booleanValue()
                    && !this.certInfoState.getValue().equals(new IamportCertInfo("", "", "", "", "", Gender.MALE, 0L, "", true, "", "", true, 0, "", "", "", true))
                    && !StringsKt.isBlank((CharSequence) this.emailState.getValue())
                    && !((Boolean) this.passwordConfirmState.getValue()).booleanValue()) {
                JoinTerms terms = this.checkState;
                // Example: terms (true, true, false) give true, so marketing may stay unchecked,
                // while (true, false, true) give false.
                value = terms.agreeAge && terms.agreeDocument;
            } else {
                // For example, an id whose status is UNAVAILABLE_ID gives false here even when
                // every other field passes.
                value = false;
            }
        } else if (loginType instanceof SocialLogin) {
            if (!this.certInfoState.getValue().equals(new IamportCertInfo("", "", "", "", "", Gender.MALE, 0L, "", true, "", "", true, 0, "", "", "", true))
                    && !StringsKt.isBlank((CharSequence) this.emailState.getValue())
                    && !((Boolean) this.passwordConfirmState.getValue()).booleanValue()) {
                JoinTerms terms = this.checkState;
                value = terms.agreeAge && terms.agreeDocument;
            } else {
                value = false;
            }
        } else {
            // Any other LoginType fails and leaves enableLiveData unchanged.
            throw new NoWhenBranchMatchedException();
        }
        this.enableLiveData.setValue(value);
    }

    /**
     * LINK_COMPLETED posts StateMarker.FIRST. REJOIN_RESTRICTED, SNS_EXPIRED and any ExistingAccountDialog post
     * StateMarker.SECOND. Any other type fails.
     */
    public final void handleSnsJoin(ScaleGestureListener scaleGestureListener) {
        Event event;
        scaleGestureListener.getClass();
        // SnsActionType declares no equals, so these are identity checks against its three shared
        // instances.
        if (scaleGestureListener.equals(SnsActionType.LINK_COMPLETED)) {
            event = new Event(StateMarker.FIRST);
        } else if (scaleGestureListener.equals(SnsActionType.REJOIN_RESTRICTED) ||
                scaleGestureListener.equals(SnsActionType.SNS_EXPIRED) ||
                scaleGestureListener instanceof ExistingAccountDialog) {
            // Any ExistingAccountDialog instance lands here, whatever its contents.
            event = new Event(StateMarker.SECOND);
        } else {
            // No event is posted on this path.
            throw new NoWhenBranchMatchedException();
        }
        // A new Event is set on every call, even when the marker is the same as the last one.
        this.joinResultLiveData.setValue(event);
    }
}
